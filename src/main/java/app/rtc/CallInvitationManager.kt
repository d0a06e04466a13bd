package app.rtc

import app.network.ResultCallback2
import app.util.GsonUtils
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InvitationEventModel
import event.AppEventBus
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the call invitation in progress (sent or received) over the RTM call manager and tells the
 * registered InvitationListeners what happens to it: accepted (sent or received) is onAccepted; the
 * other events are errors 1002 cancelled, 1003 refused (message: the response), 1004 failed (code:
 * the SDK's) for a sent one and 2002 refused, 2003 cancelled, 2004 failed for a received one, the
 * codes the call screens handle. The invitation content is the ChannelModel as
 * JSON; a received one is also posted as InvitationEventModel 70005 (the home screen opens the
 * incoming call screen).
 */
class CallInvitationManager private constructor() {

    /**
     * Non-null while a sent or a received invitation is in progress.
     */
    private var activeInvitation: Any? = null
    private var localInvitation: LocalInvitation? = null
    private var remoteInvitation: RemoteInvitation? = null
    private var callManager: RtmCallManager? = null
    /**
     * Copy-on-write, so a listener may remove itself while being notified.
     */
    private val listeners = CopyOnWriteArrayList<InvitationListener>()

    private val callEventListener = object : RtmCallEventListener {
        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation) {}

        override fun onLocalInvitationAccepted(invitation: LocalInvitation, response: String?) {
            clearLocal()
            listeners.forEach { it.onAccepted() }
        }

        // The refusal's response (a RejectReasonModel as JSON) is the message of error 1003.
        override fun onLocalInvitationRefused(invitation: LocalInvitation, response: String?) {
            clearLocal()
            listeners.forEach { it.onError(1003, ErrorModel(0, response)) }
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation) {
            clearLocal()
            listeners.forEach { it.onError(1002, ErrorModel(0, "invitation cancelled")) }
        }

        // The SDK's failure code (1 peer offline, 2 no response, 3 expired, 4 not logged in).
        override fun onLocalInvitationFailure(invitation: LocalInvitation, errorCode: Int) {
            clearLocal()
            listeners.forEach { it.onError(1004, ErrorModel(errorCode, "local invitation failed")) }
        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation) {
            remoteInvitation = invitation
            activeInvitation = invitation
            // The content may fail to parse. Listeners then get null and nothing is posted.
            val channel = GsonUtils.fromJson(invitation.content, ChannelModel::class.java)
            listeners.forEach { it.onInvitationReceived(channel) }
            if (channel != null) {
                AppEventBus.getInstance().post(InvitationEventModel(70005, channel))
            }
        }

        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation) {
            clearRemote()
            listeners.forEach { it.onAccepted() }
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation) {
            clearRemote()
            listeners.forEach { it.onError(2002, ErrorModel(0, "invitation refused")) }
        }

        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation) {
            clearRemote()
            listeners.forEach { it.onError(2003, ErrorModel(0, "invitation cancelled by the caller")) }
        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation, errorCode: Int) {
            clearRemote()
            listeners.forEach { it.onError(2004, ErrorModel(errorCode, "remote invitation failed")) }
        }
    }

    /**
     * True while either a sent or a received invitation is pending.
     */
    fun hasActiveInvitation(): Boolean = activeInvitation != null

    /** Binds to the RTM client's call manager; RtmManager.init calls it once the client exists. */
    fun initCallManager() {
        // Throws if RtmManager gives no instance. Without a client, callManager stays null and
        // every call reports error -1.
        callManager = RtmManager.getOrCreate()!!.getRtmClient()?.rtmCallManager
        callManager?.setEventListener(callEventListener)
    }

    fun addListener(listener: InvitationListener) {
        // Adding the same listener twice is ignored, so each event reaches it once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: InvitationListener) {
        listeners.remove(listener)
    }

    fun sendInvitation(userId: String?, content: String?, callback: ResultCallback2<Void?>) {
        // Without a call manager, the callback gets error -1 and nothing is sent.
        val manager = callManager ?: return callback.onError(notReady())
        val invitation = manager.createLocalInvitation(userId)
        invitation.content = content
        localInvitation = invitation
        activeInvitation = invitation
        // A failed send clears the sent invitation at once. No SDK event follows to clear it.
        manager.sendLocalInvitation(invitation, forward(callback) { clearLocal() })
    }

    fun cancelInvitation(callback: ResultCallback2<Void?>) {
        val manager = callManager ?: return callback.onError(notReady())
        val invitation = localInvitation ?: return callback.onError(ErrorModel(-2, "no invitation sent"))
        // On success, the cancel arrives later as onLocalInvitationCanceled. A failure leaves the
        // invitation in place.
        manager.cancelLocalInvitation(invitation, forward(callback) {})
    }

    fun acceptInvitation(callback: ResultCallback2<Void?>) {
        val manager = callManager ?: return callback.onError(notReady())
        val invitation = remoteInvitation ?: return callback.onError(ErrorModel(-2, "no invitation received"))
        // On success, onRemoteInvitationAccepted clears the invitation. A failure keeps it so
        // accepting can be retried.
        manager.acceptRemoteInvitation(invitation, forward(callback) {})
    }

    /** Refuses the received invitation from this caller or for this order. */
    fun refuseInvitationByOrderId(id: String?, callback: ResultCallback2<Void?>) {
        val manager = callManager ?: return callback.onError(notReady())
        // Matches when the id is the caller's or the order id in the invitation content. Otherwise
        // error -2.
        val invitation = remoteInvitation?.takeIf {
            it.callerId == id || GsonUtils.fromJson(it.content, ChannelModel::class.java)?.orderId == id
        } ?: return callback.onError(ErrorModel(-2, "no invitation received"))
        manager.refuseRemoteInvitation(invitation, forward(callback) {})
    }

    private fun clearLocal() {
        localInvitation = null
        // The active invitation stays while a received one is still pending.
        if (remoteInvitation == null) activeInvitation = null
    }

    private fun clearRemote() {
        remoteInvitation = null
        // The active invitation stays while a sent one is still pending.
        if (localInvitation == null) activeInvitation = null
    }

    private fun notReady() = ErrorModel(-1, "call manager not ready")

    /**
     * Maps the SDK callback onto ResultCallback2. Success passes null; failure runs onFailure
     * first, then reports the SDK's code.
     */
    private fun forward(callback: ResultCallback2<Void?>, onFailure: () -> Unit) =
        object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                callback.onSuccess(null)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                onFailure()
                callback.onError(ErrorModel(errorInfo.errorCode, errorInfo.errorDescription))
            }
        }

    companion object {
        /**
         * Created on the first getInstance call and kept for the process.
         */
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
