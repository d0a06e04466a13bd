/*
 * Exposes the NetEase NIM MsgService through the ImLocalApi interface, giving access to the
 * recent-contact list and to local message insertion. Each method forwards straight to the SDK and
 * returns its InvocationFuture for the caller to observe. A lazily created, process-wide instance
 * is offered through getInstance.
 */
package api

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

import app.api.ImLocalApi

class NimMessageRepo(
    val msgService: MsgService,
    val msgServiceObserve: MsgServiceObserve
) : ImLocalApi {

    companion object {
        @Volatile
        private var instance: NimMessageRepo? = null

        // Lazily created, double-checked singleton.
        fun getInstance(msgService: MsgService, msgServiceObserve: MsgServiceObserve): NimMessageRepo? {
            // The unlocked check skips the lock once the instance exists. Later arguments are
            // ignored.
            if (instance == null) {
                synchronized(NimMessageRepo::class.java) {
                    if (instance == null) {
                        instance = NimMessageRepo(msgService, msgServiceObserve)
                    }
                }
            }
            return instance
        }
    }

    override fun getRecentContacts(): InvocationFuture<MutableList<RecentContact>> {
        return msgService.queryRecentContacts()
    }

    override fun insertLocalMessage(
        message: IMMessage?,
        sessionId: String?
    ): InvocationFuture<Void> {
        // The message and session id go to the SDK as given, nulls included.
        return msgService.insertLocalMessage(message, sessionId)
    }
}
