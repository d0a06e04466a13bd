/*
 * Holds the paged list of recommended vlog videos and sends like, follow, host-info and trigger
 * requests through ChatRepository. Every outcome is reported through LiveData with postValue.
 * refreshList and loadNextPage first set pageNum and then call loadVideos. RecommendListCallback
 * then clears or appends videoList on the main thread, and it rolls pageNum back when a load-more
 * page is empty or fails. loadHostInfo writes host info into an item already in videoList and
 * posts its index, so it depends on a page load having filled the list. The like, follow,
 * host-info and trigger requests are subscribed on the io scheduler with no observeOn, so their
 * callbacks post rather than set values.
 */
package com.elbevo.chat.uikit.vlog

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.user.AccountFollowingStatusEvent
import com.elbevo.chat.data.model.videos.VideosHostInfoModel
import com.elbevo.chat.data.model.videos.VideosVideoModel
import event.AppEventBus

/**
 * 【Vlog视频推荐列表】数据获取ViewModel
 */
class VLogRecommendViewModel(application: Application, private val repository: ChatRepository?): BaseViewModel<ChatRepository>(application, repository) {

    companion object {
        private val TAG = VLogRecommendViewModel::class.java.simpleName
    }

    /**
     * 1-based page number sent to the server. loadNextPage raises it before the request, and
     * RecommendListCallback lowers it again when a load-more page is empty or fails, so it stays
     * at the last page that returned data.
     */
    var pageNum: Int = 1
    var pageSize: Int = 20
    /**
     * Items accumulated across pages: cleared only by a successful mode 1 load and appended to by
     * any non-empty page. loadHostInfo indexes into it by list position.
     */
    var videoList: MutableList<VideosVideoModel> = mutableListOf()
    /**
     * Posts true after a page added items and false when a page came back empty.
     */
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var errorLiveData: MutableLiveData<ErrorModel> = MutableLiveData<ErrorModel>()
    /**
     * Index in videoList whose providerInfo loadHostInfo has just filled.
     */
    var providerUpdateLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Like state after a successful toggle, the inverse of the currentState that was sent.
     */
    var likeStateLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    var exitLiveData = MutableLiveData<Any>()
    /**
     * Carries the updated model, with followState flipped and curPosition set to the position it
     * was toggled at.
     */
    var followChangeLiveData = MutableLiveData<VideosVideoModel>()

    /**
     * 加载下一页
     */
    fun loadNextPage(mode: Int) {
        // The increment happens before the request, so from page 2 this asks for page 3. The
        // callback undoes it on an empty or failed result.
        pageNum++
        loadVideos(mode)
    }

    /**
     * 刷新数据
     */
    fun refreshList(mode: Int) {
        // Resetting pageNum does not clear videoList; only a successful callback in mode 1 does,
        // so a refresh that fails keeps the old items.
        pageNum = 1
        loadVideos(mode)
    }

    /**
     * 点赞/取消点赞
     */
    fun toggleLike(currentState: Int, videoId: String?) {
        // The server receives the current state, not the target one, and the callback derives the
        // new state from it.
        val observable = repository!!.submitUserState(currentState, videoId)
        observable?.subscribeOn(Schedulers.io())
            ?.subscribe(LikeResultCallback(currentState, this))

    }

    /**
     * 点赞/取消点赞 返回结果
     */
    private class LikeResultCallback(private val currentState: Int, private val viewModel: VLogRecommendViewModel) : MessageListCallback<NullModel?>() {
        override fun onFailure(errorCode: Int, errorMsg: String) {
            // 点赞/取消点赞操作 - 请求失败
            viewModel.errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
        }

        override fun onSuccess(response: NullModel?) {
            // Flip: a currentState of 1 gives 0, and any other value, such as 0, gives 1.
            var loadState = if (currentState == 1) 0 else 1
            viewModel.likeStateLiveData.postValue(loadState)
        }
    }


    /**
     * 用户关注/取消关注
     * @param position: 当前列表位置
     */
    fun toggleFollow(videosVideoModel: VideosVideoModel, position: Int) {
        showErrorMessage(null)
        val params = hashMapOf<String, String>()
        params.put("toUserId", videosVideoModel.userId.toString())
        // Sends the state before the toggle. The model changes only on success, so a failed
        // request leaves followState as it was.
        val observable = repository!!.submitStatus(videosVideoModel.userId, videosVideoModel.followState)
        observable
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<NullModel?>(){
                override fun onSuccess(response: NullModel?) {
                    hideLoading()
                    // 切换关注状态
                    videosVideoModel.followState = if (videosVideoModel.followState == 1) 0 else 1
                    // 列表刷新更新 - 标记当前元素
                    videosVideoModel.curPosition = position

                    followChangeLiveData.postValue(videosVideoModel)

                    // The event carries the new state as text, for example "1" after following, to
                    // other AppEventBus subscribers.
                    AppEventBus.getInstance().post(AccountFollowingStatusEvent(videosVideoModel.followState.toString()))

                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    hideLoading()
                    // 上报错误
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }

            })
    }

    /**
     * 加载主播信息
     */
    fun loadHostInfo(providerId: String?, position: Int) {
        // A blank id sends no request, so no update is posted for that position.
        if (StringUtils.isBlank(providerId)) {
            return
        }
        // Captured before the request so the response can check by identity that the same object
        // still sits at that index.
        val requestedVideo = videoList.getOrNull(position)
        val observable = repository!!.getVideosHostInfo(providerId)
        observable?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<VideosHostInfoModel?>() {
                override fun onSuccess(videosHostInfoModel: VideosHostInfoModel?) {
                    val currentVideo = videoList.getOrNull(position)
                    if (ObjectUtils.isNotEmpty(videosHostInfoModel) && currentVideo != null && currentVideo === requestedVideo) {
                        // position is an index into videoList when the response arrives; if a
                        // refresh has since changed the item at that index, the info is dropped.
                        currentVideo.providerInfo = videosHostInfoModel
                        providerUpdateLiveData.postValue(position)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    /**
     * 上报触发消息
     */
    fun triggerMsgEvent(videoId: String?, triggerNum: Int) {
        // A triggerNum of -1 sends no request. Any other value is sent as its decimal string, so 3
        // becomes "3".
        if (triggerNum == -1) {
            return
        }
        val observable = repository!!.submitRequest(videoId, triggerNum.toString())
        observable?.subscribeOn(Schedulers.io())
            ?.subscribe(TriggerMsgCallback())
    }

    /**
     * 触发消息 - 请求回调
     */
    private class TriggerMsgCallback : MessageListCallback<NullModel?>() {

        /**
         * The result is only logged, and nothing is posted to the UI either way.
         */
        override fun onSuccess(response: NullModel?) {
            Logger.logDebug(TAG, "-->triggerMsgEvent onSuccess")
        }

        override fun onFailure(errorCode: Int, errorMsg: String) {
            Logger.logWarning(TAG, "-->triggerMsgEvent onFailure errorCode:${errorCode},errorMsg:${errorMsg}")
        }

    }

    /**
     * 获取Vlog视频推荐信息
     * @param mode: 加载模式(【1：初始化/刷新】、【2：加载更多】)
     */
    private fun loadVideos(mode: Int) {
        val params = buildRequestParams()
        // Because of observeOn(mainThread), RecommendListCallback changes videoList on the main
        // thread.
        val observable = repository!!.getVideos(params as Map<String, String>)
        observable
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(RecommendListCallback(mode, this))
    }

    /**
     * 构建请求参数
     */
    private fun buildRequestParams(): Map<String, Any> {
        // Request shape: an empty map under the key "parmas", plus pageNum and pageSize at the top
        // level, for example {parmas={}, pageNum=2, pageSize=20}.
        val parmas = ArrayMap<String, Any>()
        val bodys = ArrayMap<String, Any>()
        parmas["parmas"] = bodys
        parmas.put("pageNum", pageNum)
        parmas.put("pageSize", pageSize)
        return parmas
    }

    /**
     * 网络请求回调
     */
    private class RecommendListCallback(private val mode: Int, private val viewModel: VLogRecommendViewModel): MessageListCallback<PageListModel<VideosVideoModel?>?>() {

        override fun onSuccess(pageListModel: PageListModel<VideosVideoModel?>?) {
            // Mode 1 replaces the list, clearing it even when the new page is empty. Mode 2
            // appends. Any other mode appends and never rolls pageNum back.
            if (mode == 1) {
                viewModel.videoList.clear()
            }
            if (ObjectUtils.isEmpty(pageListModel?.list)) {
                // 没有更多数据
                viewModel.loadingLiveData.postValue(false)
                // 加载到最后一页
                if (mode == 2) {
                    // Example: page 4 returned nothing, so pageNum drops back to 3 and the next
                    // loadNextPage asks for page 4 again.
                    viewModel.pageNum--
                }
            } else {
                viewModel.videoList.addAll(pageListModel?.list!! as List<VideosVideoModel>)
                // 加载成功
                viewModel.loadingLiveData.postValue(true)
            }
        }

        /**
         * A failed "load more" rolls pageNum back, so the next call asks for that page again.
         */
        override fun onFailure(errorCode: Int, errorMsg: String) {
            if (mode == 2) {
                viewModel.pageNum--
            }
            // 失败是可以向界面反馈不同的状态
            viewModel.errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
        }
    }

}
