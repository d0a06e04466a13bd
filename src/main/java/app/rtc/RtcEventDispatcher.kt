/*
 * Fans the engine's callbacks out to a copy-on-write list of listeners, renaming channel events as
 * room events. A listener can add or remove itself during a dispatch, because each forEach walks a
 * snapshot of the list.
 */
package app.rtc

import io.agora.rtc.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The RTC engine's event handler: passes each engine event on to every registered
 * RtcEventListener.
 */
class RtcEventDispatcher : IRtcEngineEventHandler() {

    private val handlers = CopyOnWriteArrayList<RtcEventListener>()

    /**
     * Adding the same listener twice leaves one entry, so it is called once per event.
     */
    fun addHandler(listener: RtcEventListener) {
        if (!handlers.contains(listener)) handlers.add(listener)
    }

    fun removeHandler(listener: RtcEventListener) {
        handlers.remove(listener)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        handlers.forEach { it.onJoinRoomSuccess(channel, uid, elapsed) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        handlers.forEach { it.onUserJoinedRoom(uid, elapsed) }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        handlers.forEach { it.onFirstRemoteVideoDecoded(uid, width, height, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        handlers.forEach { it.onUserLeaveRoom(uid, reason) }
    }

    override fun onConnectionLost() {
        handlers.forEach { it.onConnectionLost() }
    }

    override fun onError(err: Int) {
        handlers.forEach { it.onError(err) }
    }

    /**
     * The stats are dropped, and every listener gets 0 as its onLeaveRoom argument.
     */
    override fun onLeaveChannel(stats: RtcStats?) {
        handlers.forEach { it.onLeaveRoom(0) }
    }

    override fun onNetworkTypeChanged(type: Int) {
        handlers.forEach { it.onNetworkTypeChanged(type) }
    }
}
