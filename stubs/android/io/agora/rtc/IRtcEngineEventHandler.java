// Stand-in for the Agora RTC SDK (IRtcEngineEventHandler): engine event callbacks.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    /**
     * RtcStats holds only totalDuration, left 0; the SDK's holds many statistics.
     */
    public static class RtcStats {
        public int totalDuration;
    }
}
