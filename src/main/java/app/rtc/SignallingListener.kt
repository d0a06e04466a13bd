package app.rtc

import com.elbevo.chat.data.model.call.SignallingNotifyModel

/**
 * Receives the server's signalling messages that RtmManager parsed (match, sales call, recharge,
 * VIP notices).
 */
interface SignallingListener {
    fun onSignallingNotify(model: SignallingNotifyModel<*>?)
}
