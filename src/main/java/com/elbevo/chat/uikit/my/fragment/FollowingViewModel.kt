/*
 * Loads the current user's follow list page by page from the repository into the shared `follows`
 * list, and signals each result through `hasData` or `errorLiveData`. `page` is the only paging
 * state, and `loadNextPage` and `refresh` both change it before calling `loadPage`. A load type of
 * 2 rolls `page` back when the fetch brings nothing, so the next call asks for the same page
 * again.
 */
package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.user.MyFollowModel
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.util.ObjectUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class FollowingViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    /**
     * One-based page number of the last requested page. For example, at page 3 `loadNextPage(2)`
     * requests page 4; if that fails or comes back empty, `page` returns to 3.
     */
    var page = 1
    private val pageSize = 20
    /**
     * This is a plain list, not LiveData, so observers of `hasData` read it after each successful
     * load.
     */
    val follows: MutableList<MyFollowModel> = mutableListOf()
    val hasData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorModel>()

    fun loadNextPage(loadType: Int) {
        page++
        loadPage(loadType)
    }

    fun refresh(loadType: Int) {
        page = 1
        loadPage(loadType)
    }

    fun loadPage(loadType: Int) {
        repository.getMyFollows(page, pageSize)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : MessageListCallback<PageListModel<MyFollowModel?>?>() {
                override fun onSuccess(model: PageListModel<MyFollowModel?>?) {
                    // loadType 为 1 时先清空列表；为 2 且没有新数据时回退页码
                    if (loadType == 1) follows.clear()
                    // `hasData` is false on an empty or null list, and the existing entries are
                    // left untouched unless load type 1 already cleared them.
                    if (ObjectUtils.isEmpty(model?.list)) {
                        hasData.postValue(false)
                        if (loadType == 2) page--
                    } else {
                        // Null entries in the page are dropped before they are appended.
                        follows.addAll(model?.list!!.filterNotNull())
                        hasData.postValue(true)
                    }
                }

                // On failure the list is never cleared, even for load type 1.
                override fun onFailure(code: Int, errorMsg: String) {
                    if (loadType == 2) page--
                    errorLiveData.postValue(ErrorModel(code, errorMsg))
                }
            })
    }
}
