package app.rtc

import com.elbevo.chat.data.model.call.ChannelModel
import com.chat.base.data.model.common.ErrorModel

/**
 * Steps of a call invitation (CallController / CallInvitationManager report them to the call
 * screens' view models).
 */
interface InvitationListener {
    /**
     * One listener serves both sides of a call. errorCode tells sent from received.
     */
    fun onAccepted()
    fun onCancelled()
    fun onInvitationReceived(channel: ChannelModel?)
    fun onChannelInfo(channel: ChannelModel?)
    fun onMessage(message: String?)
    fun onError(errorCode: Int, errorMsg: ErrorModel?)
}
