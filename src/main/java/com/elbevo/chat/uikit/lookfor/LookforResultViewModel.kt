/*
 * Backs the match result screen: each load method calls one ChatRepository endpoint through
 * SchedulerHelper.transformer() and posts the result into its own LiveData, while every failure
 * goes to the shared errorData. It also listens for RTM signalling, registered in onInitData and
 * removed in onWindowTypeChanged, and forwards only RTC_MATCH_NOTIFY events, compared
 * case-insensitively, to notifyData. postValue lets the callbacks update observers from whatever
 * thread they run on.
 */
package com.elbevo.chat.uikit.lookfor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.call.SignallingNotifyModel
import com.elbevo.chat.data.model.search.HeaderModel
import com.elbevo.chat.data.model.search.MatchInfoModel
import com.elbevo.chat.data.model.search.SearchQueueModel
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.rtc.RtmManager
import app.rtc.SignallingListener
import app.util.ObjectUtils

class LookforResultViewModel(
    application: Application,
    private val repository: ChatRepository?
    ) : BaseViewModel<ChatRepository>(application, repository), SignallingListener{

    /**
     * Shared by all four requests, so an observer cannot tell which request failed, only the code
     * and message.
     */
    val errorData = MutableLiveData<ErrorModel>()

    val notifyData = MutableLiveData<SignallingNotifyModel<Any>>()

    val searchQueueData = MutableLiveData<SearchQueueModel>()

    val headerData = MutableLiveData<List<HeaderModel>>()

    /**
     * Set to true when cancelMatch finishes, whether it succeeded or failed.
     */
    val resultFlag = MutableLiveData<Boolean>()// 请求完成

    val matchInfoData = MutableLiveData<MatchInfoModel>()// 匹配信息

    override fun onSignallingNotify(model: SignallingNotifyModel<*>?) {
        // A null model returns early; any other event type falls through the when and is ignored.
        if (ObjectUtils.isEmpty(model)) return
        when {
            "RTC_MATCH_NOTIFY".equals(model!!.eventType, true) -> { // 匹配结果通知
                // The cast from the wildcard type is unchecked; generics are erased, so it cannot
                // fail at runtime here.
                @Suppress("UNCHECKED_CAST")
                notifyData.postValue(model as SignallingNotifyModel<Any>)
            }
        }
    }

    /**
     * 查询头部图片
     */
    fun loadHeaders() {
        repository!!.getHeaders(
            "speed_match_header_image",
            4
        )?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<List<HeaderModel?>>(){
            override fun onSuccess(model: List<HeaderModel?>?) {
                // A null or empty list posts nothing, so headerData keeps its previous value; the
                // cast drops item nullability without checking the items.
                if (ObjectUtils.isEmpty(model)) return
                headerData.postValue(model as List<HeaderModel>)
            }

            override fun onFailure(code: Int, message: String) {
                errorData.postValue(ErrorModel(code, message))
            }

        })
    }

    /**
     * 排队信息
     */
    fun loadSearchQueue() {
        repository!!.getSearchQueue()?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<SearchQueueModel>(){
            override fun onSuccess(model: SearchQueueModel?) {
                if (ObjectUtils.isEmpty(model)) return
                searchQueueData.postValue(model)
            }

            override fun onFailure(code: Int, message: String) {
                errorData.postValue(ErrorModel(code, message))
            }

        })
    }

    /**
     * 匹配信息
     */
    fun loadMatchInfo() {
        repository!!.getMatchInfo()?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<MatchInfoModel>(){
            override fun onSuccess(model: MatchInfoModel?) {

                // Unlike the other loaders, this posts even a null model, so observers of
                // matchInfoData must handle null.
                matchInfoData.postValue(model)
            }

            override fun onFailure(code: Int, message: String?) {
                errorData.postValue(ErrorModel(code, message))
            }
        })
    }

    override fun onInitData() {
        // Must be paired with onWindowTypeChanged, or RtmManager keeps holding this view model as
        // a listener.
        RtmManager.getOrCreate()!!.addListener(this)
    }

    override fun onWindowTypeChanged() {
        RtmManager.getOrCreate()!!.removeListener(this)
    }

    /**
     * 取消匹配
     */
    fun cancelMatch(matchId: String?) {
        repository!!.submitSingle(matchId)?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<NullModel>(){
            override fun onSuccess(model: NullModel?) {
                resultFlag.postValue(true)
            }

            override fun onFailure(code: Int, message: String) {
                errorData.postValue(ErrorModel(code, message))

                // Posted in both branches so resultFlag means the request ended, not that it
                // succeeded; errorData carries the failure.
                resultFlag.postValue(true)
            }

        })
    }
}
