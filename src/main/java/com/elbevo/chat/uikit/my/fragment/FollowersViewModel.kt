/*
 * Loads the fans list page by page from the repository into one list that the fragment's adapter
 * reads. page holds the last requested page and is moved only by refresh, loadNextPage and the
 * callback's rollbacks. Every request asks for pageSize rows. Success is reported through
 * loadingState and failure through errorState, both posted as LiveData.
 */
package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.user.MyFansModel
import app.network.MessageListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.util.ObjectUtils

class FollowersViewModel(application: Application, repository: ChatRepository?) : BaseViewModel<ChatRepository>(application, repository) {
    private var page: Int = 1
    private val pageSize: Int = 20
    private val fans = ArrayList<MyFansModel>()
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val errorState: MutableLiveData<ErrorModel> = MutableLiveData()
    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getFans(): MutableList<MyFansModel> {
        return fans
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getErrorState(): MutableLiveData<ErrorModel> {
        return errorState
    }

    /**
     * Example: after pages 1 and 2 are loaded, page is 2. This call makes it 3 before the request,
     * and the callback sets it back to 2 if page 3 comes back empty or fails.
     */
    fun loadNextPage(mode: Int) {
        page++
        fetchPage(mode)
    }

    fun refresh(mode: Int) {
        page = 1
        fetchPage(mode)
    }

    fun fetchPage(mode: Int) {
        // Subscribes on the IO scheduler and answers on the main thread, where the list is read.
        model.getMyFans(page, pageSize)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FetchCallback(mode))
    }

    /**
     * Mode 1 replaces the list and mode 2 appends to it. The list is cleared before the empty
     * check, so a refresh that returns nothing leaves the list empty.
     */
    private inner class FetchCallback(private val mode: Int) : MessageListCallback<PageListModel<MyFansModel?>?>() {
        override fun onSuccess(model: PageListModel<MyFansModel?>?) {
            if (mode == 1) {
                fans.clear()
            }
            if (ObjectUtils.isEmpty(model?.list)) {
                loadingState.postValue(false)
                // An empty next page keeps the page counter on the last loaded page
                if (mode == 2) {
                    setPage(getPage() - 1)
                }
            } else {
                fans.addAll(model?.list!!.filterNotNull())
                // true means rows were added and false means the page was empty; the fragment
                // redraws for either value.
                loadingState.postValue(true)
            }
        }

        override fun onFailure(errorCode: Int, errorMsg: String) {
            // A failed load-more steps the page counter back, so the next attempt asks for the
            // same page again.
            if (mode == 2) {
                setPage(getPage() - 1)
            }
            errorState.postValue(ErrorModel(errorCode, errorMsg))
        }
    }
}
