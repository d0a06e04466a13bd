/*
 * Feeds search-screen LiveData from repository requests. Each load method subscribes to a
 * repository Observable on RxJava's IO scheduler. Through a MessageListCallback, it posts the
 * result to its own LiveData, or posts an ErrorModel built from the failure code and message to
 * the shared errorLiveData. Results arrive asynchronously and in no fixed order.
 */
package com.elbevo.chat.uikit.lookfor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.message.MsgCallRecordsTabModel
import com.elbevo.chat.data.model.search.MatchInfoModel
import com.elbevo.chat.data.model.search.SearchModel
import com.elbevo.chat.data.model.search.SearchStateModel

class LookforiewModel(application: Application, repo: ChatRepository?) : BaseViewModel<ChatRepository?>(application, repo) {

    var searchLiveData = MutableLiveData<SearchModel>()
    var matchInfoLiveData = MutableLiveData<MatchInfoModel>()
    var searchStateLiveData = MutableLiveData<SearchStateModel>()
    /**
     * Every request in this class posts its failures here, so an observer cannot tell from the
     * stream alone which load failed.
     */
    var errorLiveData = MutableLiveData<ErrorModel>()
    var callRecordsLiveData = MutableLiveData<List<MsgCallRecordsTabModel>>()

    fun searchCallRecords(search: String?) {
        // `!!` throws NullPointerException if no repository was supplied. A null observable
        // instead makes the safe calls skip the request silently, posting neither data nor error.
        val observable = model!!.getCallRecordsTabs(search)
        // No observeOn is applied, so callbacks may run on a background thread. postValue hands
        // the value to the main thread, and if several posts land before it runs, only the last is
        // delivered.
        observable?.subscribeOn(Schedulers.io())?.subscribe(object :
            MessageListCallback<List<MsgCallRecordsTabModel?>?>() {
            override fun onSuccess(callRecords: List<MsgCallRecordsTabModel?>?) {
                callRecordsLiveData.postValue(callRecords as List<MsgCallRecordsTabModel>)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
            }

        })
    }

    fun loadSearchData() {
        val observable = model!!.getSearch()
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<SearchModel>() {
                override fun onSuccess(matchInfo: SearchModel) {
                    searchLiveData.postValue(matchInfo)
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }

            })
    }

    fun loadMatchInfo() {
        val observable = model!!.getMatchInfo()
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<MatchInfoModel>() {
                override fun onSuccess(matchInfo: MatchInfoModel) {
                    matchInfoLiveData.postValue(matchInfo)
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
    }

    fun loadSearchState() {
        // Passes the literal "2" unchanged, the same argument SearchViewModel.loadSearchState
        // sends.
        val observable = model!!.getSearchState("2")
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<SearchStateModel>() {
                override fun onSuccess(model: SearchStateModel?) {
                    searchStateLiveData.postValue(model)
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
                }

            })
    }

    /**
     * Starts two independent requests back to back without waiting. searchLiveData and
     * matchInfoLiveData may update in either order, and a failure in one does not stop the other.
     */
    fun loadAll() {
        this.loadSearchData()
        this.loadMatchInfo()
    }
}
