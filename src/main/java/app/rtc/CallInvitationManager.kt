package app.rtc

import app.network.ResultCallback2

/**
 * Keeps the call invitation in progress (sent or received). The invitation flow itself (send,
 * accept, cancel over the signalling service) joins with the call screens; until then no
 * invitation is ever open.
 */
class CallInvitationManager private constructor() {

    private var activeInvitation: Any? = null

    fun hasActiveInvitation(): Boolean = activeInvitation != null

    /**
     * Called by RtmManager.init once the RTM client exists. Invitations are kept here, not in an
     * RTM call manager, so there is nothing more to set up.
     */
    fun initCallManager() {
    }

    private val listeners = mutableListOf<InvitationListener>()

    fun addListener(listener: InvitationListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: InvitationListener) {
        listeners.remove(listener)
    }

    /**
     * Opens an invitation to [userId] carrying [content] (the channel as JSON). The signalling
     * transport (RTM) is an outside service; the invitation is kept here until answered.
     */
    fun sendInvitation(userId: String?, content: String?, callback: ResultCallback2<Void?>) {
        activeInvitation = content
        callback.onSuccess(null)
    }

    /** Accepts the open invitation; it is no longer open afterwards. */
    fun acceptInvitation(callback: ResultCallback2<Void?>) {
        activeInvitation = null
        callback.onSuccess(null)
    }

    /** Cancels the invitation this side sent. */
    fun cancelInvitation(callback: ResultCallback2<Void?>) {
        activeInvitation = null
        callback.onSuccess(null)
    }

    /** Refuses the invitation of the call order [orderId]. */
    fun refuseInvitationByOrderId(orderId: String?, callback: ResultCallback2<Void?>) {
        activeInvitation = null
        callback.onSuccess(null)
    }

    companion object {
        private var instance: CallInvitationManager? = null

        @JvmStatic
        fun getInstance(): CallInvitationManager? {
            if (instance == null) {
                instance = CallInvitationManager()
            }
            return instance
        }
    }
}
