package app.rtc

/**
 * Keeps the call invitation in progress (sent or received). The invitation flow itself (send,
 * accept, cancel over the signalling service) joins with the call screens; until then no
 * invitation is ever open.
 */
class CallInvitationManager private constructor() {

    private var activeInvitation: Any? = null

    fun hasActiveInvitation(): Boolean = activeInvitation != null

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
