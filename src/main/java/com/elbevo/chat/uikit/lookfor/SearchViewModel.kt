/*
 * Loads headers, search state, search data and the search queue into LiveData for a search screen.
 * Each method subscribes to a repository Observable on RxJava's IO scheduler and publishes through
 * postValue, which accepts calls from background threads. Failures of the state, header and search
 * requests become ErrorModel values on errorLiveData, while queue failures are only logged. Every
 * method returns Unit despite its nullable Unit? type.
 */
package com.elbevo.chat.uikit.lookfor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.util.Logger
import app.util.ObjectUtils
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.search.HeaderModel
import com.elbevo.chat.data.model.search.SearchModel
import com.elbevo.chat.data.model.search.SearchQueueModel
import com.elbevo.chat.data.model.search.SearchStateModel

class SearchViewModel(application: Application, repo: ChatRepository?) : BaseViewModel<ChatRepository?>(application, repo) {

    companion object{
        /**
         * Simple class name, used as the tag for the warning logged by loadSearchQueue.
         */
        val logTag = SearchViewModel::class.java.simpleName
    }

    var headerLiveData = MutableLiveData<List<HeaderModel>>()
    var stateLiveData = MutableLiveData<SearchStateModel>()
    var searchLiveData = MutableLiveData<SearchModel>()
    var queueLiveData = MutableLiveData<SearchQueueModel>()
    var errorLiveData = MutableLiveData<ErrorModel>()

    fun loadSearchQueue(): Unit? {
        // `!!` throws if the repository is null. A null observable means the request is skipped,
        // with nothing posted or logged.
        val observable = model!!.getSearchQueue()
        observable?.subscribeOn(Schedulers.io())?.subscribe(object :
            MessageListCallback<SearchQueueModel>() {
            override fun onSuccess(model: SearchQueueModel?) {
                // When ObjectUtils.isEmpty reports the model empty, nothing is posted and
                // queueLiveData keeps its previous value rather than being cleared.
                if (ObjectUtils.isEmpty(model)) return
                queueLiveData.postValue(model)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                // Unlike the other loads, a queue failure never reaches errorLiveData; only this
                // warning is recorded.
                Logger.logWarning(logTag, "-->errorCode:$errorCode，errorMsg:$errorMsg")
            }
        })
        return Unit
    }

    fun loadSearchState(): Unit? {
        val observable = model!!.getSearchState("2")
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<SearchStateModel>() {
            override fun onSuccess(model: SearchStateModel?) {
                stateLiveData.postValue(model)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
            }

        })
        return Unit
    }

    fun loadHeaders(): Unit? {
        // Both arguments are passed as literals. The returned list is posted only when
        // ObjectUtils.isEmpty does not report it empty, so an empty response leaves headerLiveData
        // unchanged.
        val observable = model!!.getHeaders("speed_match_header_image", 4)
        observable?.subscribeOn(Schedulers.io())?.subscribe(object :
            MessageListCallback<List<HeaderModel?>?>() {
            override fun onSuccess(model: List<HeaderModel?>?) {
                if (ObjectUtils.isEmpty(model)) return
                headerLiveData.postValue(model as List<HeaderModel>)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
            }
        })
        return Unit
    }

    fun loadSearchData(): Unit? {
        val observable = model!!.getSearch()
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<SearchModel>() {
            // A null model is posted as is, so observers of searchLiveData must handle null.
            override fun onSuccess(model: SearchModel?) {
                searchLiveData.postValue(model)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
            }

        })
        return Unit
    }
}
