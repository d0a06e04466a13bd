package app.rtc

import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.call.ChannelModel

/**
 * A call screen's view of a call invitation (CallController / CallInvitationManager): sent,
 * received, accepted, cancelled, the channel to join, or an error with its step code.
 */
interface InvitationListener {
    fun onAccepted()
    fun onCancelled()
    fun onInvitationReceived(channel: ChannelModel?)
    fun onChannelInfo(channel: ChannelModel?)
    fun onMessage(message: String?)
    fun onError(errorCode: Int, errorMsg: ErrorModel?)
}
