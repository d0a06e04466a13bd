/*
 * Loads a host's profile into hostInfoLiveData, then uses that cached model for the follow and
 * block toggles and for the status queries. Each request goes through
 * SchedulerHelper.transformer(), and results reach the screen through postValue on LiveData. Any
 * failure is wrapped in an ErrorModel on errorLiveData. toggleFollow, loadHostStatus and the
 * success handler of updateBlackStatus all read hostInfoLiveData.value, so loadHostInfo must
 * deliver a model first. toggleFollow and loadHostStatus check for a missing model; the
 * updateBlackStatus handler assumes one is there.
 */
package com.elbevo.chat.uikit.my

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.ui.common.ViewUtils
import app.util.ObjectUtils
import com.elbevo.chat.R
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.user.AccountFollowingStatusEvent
import com.elbevo.chat.data.model.user.HostInfoModel
import event.AppEventBus

class UserHomeViewModel(application: Application, private val mRepository: ChatRepository) : BaseViewModel<ChatRepository>(application, mRepository) {

    var hostInfoLiveData: MutableLiveData<HostInfoModel> = MutableLiveData()

    //个人页是否已关注 (0:未关注 1：已关注 2：已加入黑名单,3:未加入黑名单)
    var followStatusLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Shared by every request here except the two status queries: each onFailure wraps the code
     * and message into an ErrorModel.
     */
    var errorLiveData: MutableLiveData<ErrorModel> = MutableLiveData()

    /**
     * 请求主页会员信息
     * @param userId 被查询会员id
     */
    fun loadHostInfo(userId: String) {
        // Request parameters with a single entry; toUserId carries the id of the member being
        // viewed.
        val map: MutableMap<String, String> = ArrayMap()
        map["toUserId"] = userId
        // Because of the ?. chain, a null Observable from the repository means no request is sent
        // and nothing is posted.
        mRepository.getHostInfo(map)?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<HostInfoModel?>() {
            override fun onSuccess(model: HostInfoModel?) {
                // postValue hands the model to observers on the main thread; a null model is
                // posted as is.
                hostInfoLiveData.postValue(model);
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }
        })
    }

    /**
     * 加入黑名单
     * @param blackUserId 拉入黑名单会员id
     */
    fun updateBlackStatus(initBlackStatus: Int, blackUserId: String?) {
        mRepository.submitUserState(initBlackStatus, blackUserId)?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<NullModel?>() {
            override fun onSuccess(model: NullModel?) {
                // The new status is derived from the argument, not from the model: initBlackStatus
                // 1 gives 0, and any other value gives 1. The model is changed in place, so
                // hostInfoLiveData observers are not notified.
                hostInfoLiveData.value!!.blackStatus = if (initBlackStatus == 1) 0 else 1
                // blackStatus 1 is reported as 2 (blacklisted) and 0 as 3 (not blacklisted) on
                // followStatusLiveData.
                if (hostInfoLiveData.value!!.blackStatus == 1) {
                    //黑名单
                    followStatusLiveData.postValue(2);
                } else {
                    followStatusLiveData.postValue(3);
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }
        })
    }

    /**
     * 关注处理
     */
    fun toggleFollow() {
        // Without a loaded profile there is no userId or followStatus to send, so a generic
        // network error string is shown instead.
        if (ObjectUtils.isEmpty(hostInfoLiveData.value)) {
            showMessage(ViewUtils.getStringById(R.string.net_error_code_999999))
            return
        }
        showErrorMessage(null)
        // The current followStatus is sent unchanged; the local value flips only after the request
        // succeeds.
        mRepository.submitStatus(hostInfoLiveData.value!!.userId, hostInfoLiveData.value!!.followStatus)?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<NullModel?>() {
            override fun onSuccess(model: NullModel?) {
                // Flip on success: 1 becomes 0, and 0 or any other value becomes 1 (for example 2
                // becomes 1). followStatusLiveData then receives the same 1 or 0.
                hostInfoLiveData.value!!.followStatus = if (hostInfoLiveData.value!!.followStatus == 1) 0 else 1
                if (hostInfoLiveData.value!!.followStatus == 1) {
                    followStatusLiveData.postValue(1);
                } else {
                    followStatusLiveData.postValue(0);
                }
                // Broadcasts the new status as text, for example "1", to AppEventBus subscribers.
                AppEventBus.getInstance().post(AccountFollowingStatusEvent(hostInfoLiveData.value!!.followStatus.toString()))
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }
        })
    }

    /**
     * Does nothing until hostInfoLiveData has a value, because both queries read its userId.
     */
    fun loadHostStatus() {
        if (ObjectUtils.isEmpty(hostInfoLiveData.value)) {
            return
        }
        queryFollowing()
        queryFans()
    }

    /**
     * 查询关注列表
     */
    private fun queryFollowing() {
        // BlankNullCallback ignores the outcome, so neither a result nor an error reaches any
        // LiveData.
        mRepository.submitRequest(hostInfoLiveData.value!!.userId, "0")?.compose(SchedulerHelper.transformer())?.subscribe(BlankNullCallback())
    }

    /**
     * 查询粉丝列表
     */
    private fun queryFans() {
        // QuietNullCallback discards the outcome; failures here do not reach errorLiveData.
        mRepository.submitRequestAlt(hostInfoLiveData.value!!.userId, "0")?.compose(SchedulerHelper.transformer())?.subscribe(QuietNullCallback())
    }
}
