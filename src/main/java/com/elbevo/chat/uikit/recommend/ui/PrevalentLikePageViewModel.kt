/*
 * Loads users who liked the current user, page by page, through ChatRepository.getLikeMeList into
 * likeMeList. refresh and loadNextPage set pageNum and call loadData. loadData sends the page and
 * size with an empty nested parameter map and hands the result to LikePageCallback on the main
 * thread. The callback replaces the list for mode 1, appends for mode 2, and reports through
 * loadingLiveData or errorLiveData.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.pervalent.PerLikeMeModel
import app.network.MessageListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.util.ObjectUtils
import java.util.ArrayList

class PrevalentLikePageViewModel
    constructor(application: Application, repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    companion object

    var pageNum = 1
    private var pageSize = 20
    // The fragment's adapter holds this same list, so it is only changed in place.
    val likeMeList: MutableList<PerLikeMeModel> = ArrayList<PerLikeMeModel>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorModel>()

    internal class LikePageCallback(mode: Int, vm: PrevalentLikePageViewModel) : MessageListCallback<PageListModel<PerLikeMeModel?>?>() {

        private val mode: Int
        private val viewModel: PrevalentLikePageViewModel

        init {
            this.mode = mode
            this.viewModel = vm
        }

        override fun onSuccess(responseData: PageListModel<PerLikeMeModel?>?) {
            // The list is cleared before the emptiness check, so a mode-1 load that returns
            // nothing leaves the grid empty.
            if (mode == 1) {
                viewModel.likeMeList.clear()
            }
            // An empty page posts false. For mode 2, it also lowers pageNum, so a request for page
            // 4 with no data leaves pageNum at 3.
            if (ObjectUtils.isEmpty(responseData?.list)) {
                viewModel.loadingLiveData.postValue(false)
                if (mode == 2) {
                    viewModel.pageNum -= 1
                }
            } else {
                // Null entries are dropped before the page is appended.
                viewModel.likeMeList.addAll(responseData?.list!!.filterNotNull())
                viewModel.loadingLiveData.postValue(true)
            }
        }

        // A failed load-more rolls pageNum back, so a retry asks for the same page.
        override fun onFailure(errorCode: Int, errorMsg: String) {
            if (mode == 2) {
                viewModel.pageNum -= 1
            }
            viewModel.errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
        }
    }

    fun placeholder(mode: Int) {
    }

    fun loadNextPage(mode: Int) {
        pageNum = pageNum + 1
        loadData(mode)
    }

    fun refresh(mode: Int) {
        pageNum = 1
        loadData(mode)
    }

    // The request has the shape {parmas={}, pageNum, pageSize}, and the inner map never holds
    // filters here.
    fun loadData(mode: Int) {
        val parmas = ArrayMap<String, Any>()
        val params = ArrayMap<String, Any>()
        parmas["parmas"] = params
        parmas["pageNum"] = pageNum
        parmas["pageSize"] = pageSize
        @Suppress("UNCHECKED_CAST") model.getLikeMeList(parmas as Map<String, String>)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(PrevalentLikePageViewModel.LikePageCallback(mode, this))
    }
}
