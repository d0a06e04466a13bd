/*
 * Loads a provider's call records page by page from ChatRepository and hands each result to the
 * page through LiveData, with failures reported through errorLiveData. It also loads the
 * call-record tabs and a recommended host, resolved in two chained requests. It fetches online
 * status for a window of records and writes it back into both the given list and records. From
 * onInitData until onWindowTypeChanged, it forwards RTC call-record events from AppEventBus.
 * setProviderId must run before refreshLoadData or loadMoreData, because loadData sends providerId
 * with each request; the tab and recommendation calls take the id as an argument instead.
 */
package com.elbevo.chat.uikit.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import io.reactivex.schedulers.Schedulers
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.message.MsgCallRecordsModel
import com.elbevo.chat.data.model.message.MsgCallRecordsTabModel
import com.elbevo.chat.data.model.message.MsgOnlineModel
import com.elbevo.chat.data.model.message.MsgRecommendHostInfoModel
import com.elbevo.chat.data.model.message.MsgRecommendHostModel
import com.elbevo.chat.data.model.message.MsgRtcCallRecordsModel
import event.DisposableUtils
import event.AppEventBus
import app.util.Logger
import app.util.ObjectUtils
import io.reactivex.disposables.Disposable
import app.repository.ChatRepository

class IMRecordsViewModel : BaseViewModel<ChatRepository> {

    private var rtcSubscription: Disposable? = null
    /**
     * Sent by loadData on every page request; set it through setProviderId before the first load.
     */
    private var providerId: String = ""
    /**
     * One-based page cursor: refreshLoadData resets it to 1, loadMoreData advances it before
     * requesting, and an empty load-more page steps it back.
     */
    private var pageNum: Int = 1

    private var pageSize: Int = 20
    /**
     * Grows only in the type 1 branch of loadData, and applyOnlineStates overwrites items by
     * index, so its order must match the list passed to fetchOnlineStatus.
     */
    val records: MutableList<MsgCallRecordsModel> = ArrayList()
    /**
     * 获取请求返回值(刷新数据)
     */
    val refreshRecordsLiveData = MutableLiveData<List<MsgCallRecordsModel>>()
    /**
     * 获取请求返回值(加载更多数据)
     */
    val loadMoreRecordsLiveData = MutableLiveData<List<MsgCallRecordsModel>>()
    /**
     * 获取被推荐主播信息
     */
    val recommendHostInfoLiveData = MutableLiveData<MsgRecommendHostInfoModel>()

    /**
     * 获取通话记录tab数据
     */
    val callRecordTabsLiveData: MutableLiveData<List<MsgCallRecordsTabModel>> = MutableLiveData()
    /**
     * 获取请求返回数据(异常)
     */
    val errorLiveData: MutableLiveData<ErrorModel> = MutableLiveData()
    /**
     * 获取联系人在线状态
     */
    private val onlineUpdatedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * 获取收到的RTC回调数据
     */
    val rtcCallRecordsLiveData: MutableLiveData<MsgRtcCallRecordsModel> = MutableLiveData()

    constructor(application: Application, repository: ChatRepository) : super(application, repository)
    /**
     * Read from BaseViewModel on each access; every request call applies !! to it, so a null model
     * throws before any request is made.
     */
    private val mRepository get() = model

    /**
     * Events are forwarded with postValue, so they can be published from whatever thread the bus
     * emits on.
     */
    override fun onInitData() {
        super.onInitData()
        /**
         * 监听RTC回调物
         */
        rtcSubscription = AppEventBus
            .getInstance()
            .toObservable(MsgRtcCallRecordsModel::class.java)
            .subscribe {
                rtcCallRecordsLiveData.postValue(it)
            }
        DisposableUtils.add(rtcSubscription)
    }

    override fun onWindowTypeChanged() {
        super.onWindowTypeChanged()
        // After this, RTC events stop reaching rtcCallRecordsLiveData until onInitData subscribes
        // again.
        DisposableUtils.dispose(rtcSubscription)
    }

    fun setProviderId(providerId: String) {
        this.providerId = providerId
    }

    fun getPageNum(): Int {
        return pageNum
    }

    fun setPageNum(pageNum: Int) {
        this.pageNum = pageNum
    }

    /**
     * 加载最近的消息数据
     */
    fun loadData(type: Int) {
        // type 1 means refresh and type 2 means load more; any other value still sends the request
        // but drops the result. The callback uses setValue, which LiveData accepts only on the
        // main thread.
        mRepository!!.getCallRecords(providerId, pageNum, pageSize)
            ?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<PageListModel<MsgCallRecordsModel?>>() {

                override fun onSuccess(model: PageListModel<MsgCallRecordsModel?>?) {
                    when (type) {
                        1 -> {
                            // A page with items is appended to records. Either way the refresh
                            // observer gets the page, or an empty list when the model or its list
                            // is null.
                            if (ObjectUtils.isNotEmpty(model?.list)) {
                                records.addAll(model?.list!! as List<MsgCallRecordsModel>)
                            }
                            refreshRecordsLiveData.setValue(model?.list.orEmpty() as List<MsgCallRecordsModel>)
                        }
                        2 -> {
                            // Unlike type 1, a null model or list here throws. The page reaches
                            // records through the adapter, which was built over that list.
                            loadMoreRecordsLiveData.setValue(model!!.list!! as List<MsgCallRecordsModel>)
                            // For example, loadMoreData moves pageNum from 2 to 3; if page 3 comes
                            // back empty it returns to 2, so the next load more asks for page 3
                            // again.
                            if (ObjectUtils.isEmpty(model.list)) {
                                pageNum -= 1
                            }
                        }
                        else -> {}
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    /**
     * 加载通话记录tab列表数据
     */
    fun loadCallRecordTabs(providerId: String) {
        // Only subscribeOn is applied here, so the callbacks may run on an io thread; that is why
        // they use postValue rather than setValue.
        mRepository!!.getCallRecordsTabs(providerId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<List<MsgCallRecordsTabModel?>?>() {

                override fun onSuccess(list: List<MsgCallRecordsTabModel?>?) {
                    callRecordTabsLiveData.postValue(list as List<MsgCallRecordsTabModel>)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    /**
     * 刷新最近的消息数据
     */
    fun refreshLoadData(type: Int) {
        pageNum = 1
        loadData(type)
    }

    /**
     * 加载更多最近的消息数据
     */
    fun loadMoreData(type: Int) {
        pageNum += 1
        loadData(type)
    }

    /**
     * 加载推荐主播
     */
    fun loadRecommendHost(providerId: String) {
        mRepository!!.getRecommendHost(providerId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<MsgRecommendHostModel>() {

                override fun onSuccess(recommendProvider: MsgRecommendHostModel) {
                    // A null or blank id ends the chain with error code 4014 on errorLiveData.
                    // Otherwise recommendHostInfoLiveData fires only after this request and
                    // loadRecommendHostInfo have both succeeded.
                    if (recommendProvider.providerId.isNullOrBlank()) {
                        errorLiveData.postValue(ErrorModel(4014, "No recommended anchors"))
                    } else {
                        recommendProvider.providerId?.let { loadRecommendHostInfo(it) }
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    /**
     * 加载推荐主播信息
     */
    private fun loadRecommendHostInfo(providerId: String) {
        mRepository!!.getRecommendHostInfo(providerId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<MsgRecommendHostInfoModel>() {

                override fun onSuccess(recommendProviderInfo: MsgRecommendHostInfoModel) {
                    recommendHostInfoLiveData.postValue(recommendProviderInfo)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    fun fetchOnlineStatus(videoRecordInfoList: List<MsgCallRecordsModel>, startIndex: Int, endIndex: Int) {
        // Returns without a request for an empty list, a negative startIndex, an endIndex of zero
        // or less, or an endIndex past the list size.
        if (ObjectUtils.isEmpty(videoRecordInfoList) || startIndex <= -1 || endIndex <= 0) {
            return
        }
        if (videoRecordInfoList.size < endIndex) {
            return
        }
        // Collects endIndex - startIndex ids in list order. For example, startIndex 5 and endIndex
        // 10 on a 12-item list gives the ids at positions 5 to 9.
        val providerIds = getProviderIds(videoRecordInfoList, startIndex, endIndex)
        mRepository!!.getOnlineStatus(providerIds)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<List<MsgOnlineModel?>>() {
                override fun onSuccess(onlineStates: List<MsgOnlineModel?>?) {
                    if (ObjectUtils.isNotEmpty(onlineStates)) {
                        // Statuses are matched by position: the i-th state is applied to the
                        // record whose id was sent i-th.
                        applyOnlineStates(videoRecordInfoList, onlineStates as List<MsgOnlineModel>, startIndex, endIndex)
                        // Serves only as a signal that the statuses changed; observers reach it
                        // through getOnlineUpdatedLiveData.
                        onlineUpdatedLiveData.postValue(true)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    // Failures are only logged, so errorLiveData never hears about them and no
                    // status is changed.
                    Logger.logWarning(tag, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                }
            })
    }

    private fun applyOnlineStates(
        videoRecordInfoList: List<MsgCallRecordsModel>,
        onlineStates: List<MsgOnlineModel>,
        startIndex: Int,
        endIndex: Int
    ) {
        if (videoRecordInfoList.size < endIndex) {
            return
        }
        // Walks the same index sequence as getProviderIds, which keeps each state aligned with the
        // id it was fetched for.
        var actualIndex = startIndex
        val size = endIndex - startIndex
        for (i in 0 until size) {
            // 索引到达列表末尾时从头开始
            if (actualIndex == videoRecordInfoList.size) {
                actualIndex = 0
            }
            val onlineState = onlineStates[i]
            videoRecordInfoList[actualIndex].onlineStatus = onlineState.onlineState
            // Copies the updated item into records at the same position, so records needs at least
            // as many items as the highest index written.
            records[actualIndex] = videoRecordInfoList[actualIndex]
            actualIndex += 1
        }
    }

    /**
     * Returns the private field itself, so callers receive the mutable type.
     */
    fun getOnlineUpdatedLiveData(): MutableLiveData<Boolean> {
        return onlineUpdatedLiveData;
    }

    private fun getProviderIds(
        videoRecordInfoList: List<MsgCallRecordsModel>,
        startIndex: Int,
        endIndex: Int
    ): List<String?> {
        var actualIndex = startIndex
        val size = endIndex - startIndex
        val providerIds: MutableList<String?> = ArrayList()
        // These debug lines log under the literal "TAG", not the companion tag.
        Logger.logDebug("TAG","startIndex: $startIndex endIndex: $endIndex")
        Logger.logDebug("TAG","size: $size recentContactList size: ${videoRecordInfoList.size}")
        for (i in 0 until size) {
            // 索引到达列表末尾时从头开始
            if (actualIndex == videoRecordInfoList.size) {
                actualIndex = 0
            }
            val recentChatContact = videoRecordInfoList[actualIndex]
            providerIds.add(recentChatContact.providerId)
            actualIndex += 1
        }
        return providerIds
    }

    companion object {
        /**
         * Used as the log tag for the online-status failure warning.
         */
        private val tag = IMRecordsViewModel::class.java.simpleName
    }

}
