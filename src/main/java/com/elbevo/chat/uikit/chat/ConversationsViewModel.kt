/*
 * View model that holds the recent IM contacts for the conversations page. fetchRecentContacts
 * replaces the list from the repository, and the registered recent-contact observer merges changes
 * into it. Both paths sort by time and post refreshedLiveData, while failures post errorLiveData.
 */
package com.elbevo.chat.uikit.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.netease.nim.api.RecentContactsCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * View model of the conversations page (conversations_fragment): the IM recent contacts, latest
 * first, kept up to date from the IM service's recent-contact observer.
 */
class ConversationsViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    /** The list the page's adapter shows. */
    val recentContacts: MutableList<RecentContact> = ArrayList()

    /** Posted whenever recentContacts changed. */
    val refreshedLiveData = MutableLiveData<Boolean>()

    /**
     * A failure posts the IM code with no message; an exception posts -1 with the exception's
     * message.
     */
    val errorLiveData = MutableLiveData<ErrorModel>()

    val recentContactsCallback: RecentContactsCallback = RecentContactDigests(application)

    /** Changed conversations replace their old rows; new ones are added. */
    private val recentObserver = Observer<List<RecentContact>> { changed ->
        for (recent in changed) {
            // Matching is by contactId. With A (time 5) and B (time 3) held and B arriving with
            // time 9, the old B is dropped and the new one added, and showList then orders B
            // before A.
            recentContacts.removeAll { it.contactId == recent.contactId }
            recentContacts.add(recent)
        }
        showList()
    }

    fun fetchRecentContacts() {
        // If the repository returns a null request, nothing is sent, so neither live data is
        // posted.
        repository.getRecentContacts()?.setCallback(object : RequestCallback<MutableList<RecentContact>> {
            override fun onSuccess(param: MutableList<RecentContact>?) {
                recentContacts.clear()
                if (param != null) {
                    recentContacts.addAll(param)
                }
                showList()
            }

            override fun onFailed(code: Int) {
                errorLiveData.postValue(ErrorModel(code, null))
            }

            override fun onException(exception: Throwable?) {
                errorLiveData.postValue(ErrorModel(-1, exception?.message))
            }
        })
    }

    fun observeRecentContacts(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, register)
    }

    private fun showList() {
        // postValue works from any thread, so both the fetch callback and the observer can call
        // this.
        recentContacts.sortByDescending { it.time }
        refreshedLiveData.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the observer that the fragment registered, so it no longer updates this
        // list.
        observeRecentContacts(false)
    }
}
