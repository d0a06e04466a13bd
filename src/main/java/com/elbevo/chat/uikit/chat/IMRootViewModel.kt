package com.elbevo.chat.uikit.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * View model of the IM root tab (fragment_im_root): the tab hosts its pages and shows the unread
 * total of all conversations, counted again whenever a conversation changes.
 */
class IMRootViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    val unreadCountLiveData = MutableLiveData<Int>()

    private val recentObserver = Observer<List<RecentContact>> { countUnread() }

    fun observeUnread(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, register)
    }

    fun countUnread() {
        repository.getRecentContacts()?.setCallback(object : RequestCallback<MutableList<RecentContact>> {
            override fun onSuccess(param: MutableList<RecentContact>?) {
                unreadCountLiveData.postValue(param?.sumOf { it.unreadCount } ?: 0)
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        observeUnread(false)
    }
}
