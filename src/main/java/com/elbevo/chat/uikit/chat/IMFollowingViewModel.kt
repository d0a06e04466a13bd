package com.elbevo.chat.uikit.chat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.util.Logger
import app.util.ObjectUtils
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.IMMsgRelationModel
import com.elbevo.chat.data.model.message.MsgOnlineModel
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nim.api.RecentContactsCallback

/**
 * Recent IM contacts of the user narrowed to the ones the user follows, with the online state of
 * the rows shown (IMFollowingFragment).
 */
class IMFollowingViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    /** The list the screen's adapter shows: all recent contacts, then only the followed ones. */
    val recentContacts: MutableList<RecentContact> = ArrayList()

    /** Online state per contact id, as the server last reported it. */
    val onlineStates: MutableMap<String, String?> = HashMap()

    /** Posted when the recent contacts were (re)loaded. */
    val refreshedLiveData = MutableLiveData<Boolean>()

    /** Posted after the follow check: true when at least one followed contact is left. */
    val hasFollowingLiveData = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<ErrorModel>()

    /** Posted when online states of a range of rows arrived. */
    val onlineStatusLiveData = MutableLiveData<Boolean>()

    /** Digests of the rows whose last message is a tip or a custom attachment, and their online states. */
    val recentContactsCallback: RecentContactsCallback = RecentContactDigests(application, onlineStates)

    /**
     * Loads the recent contacts from the IM service into recentContacts.
     */
    fun fetchRecentContacts() {
        // If the repository gives no request, nothing is loaded and nothing is posted.
        repository.getRecentContacts()?.setCallback(object : RequestCallback<MutableList<RecentContact>> {
            override fun onSuccess(param: MutableList<RecentContact>?) {
                recentContacts.clear()
                if (param != null) {
                    recentContacts.addAll(param)
                }
                refreshedLiveData.postValue(true)
            }

            override fun onFailed(code: Int) {
                errorLiveData.postValue(ErrorModel(code, null))
            }

            override fun onException(exception: Throwable?) {
                // -1 marks an exception rather than a failure code.
                errorLiveData.postValue(ErrorModel(-1, exception?.message))
            }
        })
    }

    /**
     * Asks the server for the relation to each contact and keeps only the contacts the user
     * follows (follow == 1).
     */
    fun checkFollowingStatus(contactIds: List<String>) {
        // Narrows recentContacts in place. Nothing changes on failure or when the repository gives
        // no request.
        repository.getImMsgRelations(contactIds)
            ?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<List<IMMsgRelationModel?>?>() {
                override fun onSuccess(relations: List<IMMsgRelationModel?>?) {
                    // Only relations with follow == 1 count. Null entries and other values drop
                    // the contact.
                    val followed = HashSet<String?>()
                    relations?.forEach { if (it != null && it.follow == 1) followed.add(it.toUserId) }
                    // Contacts missing from the reply are dropped too, so a null or empty reply
                    // empties the list and posts false.
                    recentContacts.retainAll { followed.contains(it.contactId) }
                    hasFollowingLiveData.postValue(recentContacts.isNotEmpty())
                }

                override fun onFailure(code: Int, message: String?) {
                    errorLiveData.postValue(ErrorModel(code, message))
                }
            })
    }

    /**
     * Loads the online state of the contacts at positions startIndex until endIndex (exclusive).
     * An empty list or a range outside the list makes no request.
     */
    fun loadOnlineStatus(contacts: List<RecentContact>, startIndex: Int, endIndex: Int) {
        // Example: with 10 contacts, start 5 and end 10 load rows 5 to 9. End 11, or start equal
        // to end, makes no request.
        if (ObjectUtils.isEmpty(contacts) || startIndex < 0 || endIndex <= startIndex || endIndex > contacts.size) {
            return
        }
        val ids = contacts.subList(startIndex, endIndex).map { it.contactId }
        repository.getOnlineStatus(ids)
            ?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<List<MsgOnlineModel?>?>() {
                override fun onSuccess(states: List<MsgOnlineModel?>?) {
                    // A null or empty reply leaves onlineStates as it was and posts nothing.
                    if (ObjectUtils.isEmpty(states)) return
                    // Entries without providerId are skipped. A newer report overwrites an older
                    // one, and ids absent from the reply keep their last state.
                    states!!.forEach { if (it?.providerId != null) onlineStates[it.providerId!!] = it.onlineState }
                    onlineStatusLiveData.postValue(true)
                }

                override fun onFailure(code: Int, message: String?) {
                    // The failure is only logged: onlineStates is left as it was and nothing is
                    // posted.
                    Logger.logWarning(TAG, "-->errorCode = $code, errorMsg = $message")
                }
            })
    }

    companion object {
        private val TAG = IMFollowingViewModel::class.java.simpleName
    }
}
