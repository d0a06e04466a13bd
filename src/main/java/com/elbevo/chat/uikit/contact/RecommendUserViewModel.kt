/*
 * Loads data for a recommended-host view. loadHeaders fetches headers for a fixed key.
 * loadRecommendHost fetches a recommended provider and then chains into loadHostInfo for that
 * provider's details. Requests run on the io scheduler and their results are posted to LiveData.
 * In the chain, an empty result becomes ErrorModel 40044 "no data" on errorData, the same LiveData
 * that carries server failures, so observers tell the two apart only by the code.
 */
package com.elbevo.chat.uikit.contact

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.message.MsgRecommendHostInfoModel
import com.elbevo.chat.data.model.message.MsgRecommendHostModel
import com.elbevo.chat.data.model.search.HeaderModel
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.util.ObjectUtils
import app.util.StringUtils
import io.reactivex.schedulers.Schedulers

class RecommendUserViewModel(
    application: Application,
    private val repository: ChatRepository
) : BaseViewModel<ChatRepository>(application, repository) {

    val recommendInfoData by lazy {
        MutableLiveData<MsgRecommendHostInfoModel>()
    }
    val headerListData by lazy {
        MutableLiveData<List<HeaderModel>>()
    }
    val errorData by lazy {
        MutableLiveData<ErrorModel>()
    }

    fun loadHeaders() {
        // The fixed key and the number 10 are passed unchanged to getHeaders.
        repository.getHeaders("rtc_match_girl_header", 10)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<List<HeaderModel?>?>() {
                override fun onSuccess(res: List<HeaderModel?>?) {
                    // A null result is posted as an empty list.
                    headerListData.postValue(res.orEmpty() as List<HeaderModel>)
                }

                // Failures are dropped, so headerListData keeps whatever it held before.
                override fun onFailure(errorCode: Int, errorMsg: String) {
                }
            })
    }

    fun loadHostInfo(providerId: String?) {
        repository.getRecommendHostInfo(providerId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<MsgRecommendHostInfoModel?>() {
                override fun onSuccess(res: MsgRecommendHostInfoModel?) {
                    // An empty result is reported as error 40044, and recommendInfoData is left
                    // unchanged.
                    if (ObjectUtils.isEmpty(res)) {
                        val error = ErrorModel(40044, "no data")
                        errorData.postValue(error)
                        return
                    }
                    recommendInfoData.postValue(res)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    val error = ErrorModel(errorCode, errorMsg)
                    errorData.postValue(error)
                }
            })
    }

    fun loadRecommendHost(type: String?) {
        repository.getRecommendHost(type)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<MsgRecommendHostModel?>() {
                override fun onSuccess(recommendProvider: MsgRecommendHostModel?) {
                    // For example, a provider whose providerId is blank produces error 40044, and
                    // no info request is made.
                    if (ObjectUtils.isEmpty(recommendProvider) || StringUtils.isBlank(recommendProvider!!.providerId)) {
                        val error = ErrorModel(40044, "no data")
                        errorData.postValue(error)
                        return
                    }
                    // Chains the second request, so a successful call ends in recommendInfoData
                    // or, on failure, in errorData.
                    loadHostInfo(recommendProvider!!.providerId)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    val error = ErrorModel(errorCode, errorMsg)
                    errorData.postValue(error)
                }
            })
    }

}
