package app.rtc

/**
 * A screen's view of the RTC engine's events (RtcManager.addListener), in the app's terms.
 */
interface RtcEventListener {
    fun onJoinRoomSuccess(roomId: String?, uid: Int, elapsed: Int)
    fun onUserJoinedRoom(uid: Int, elapsed: Int)
    fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int)
    fun onUserLeaveRoom(uid: Int, reason: Int)
    fun onConnectionLost()
    fun onError(error: Int)
    fun onLeaveRoom(reason: Int)
    fun onNetworkTypeChanged(type: Int)
}
