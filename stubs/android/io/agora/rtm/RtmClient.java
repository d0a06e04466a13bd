// Stand-in for the Agora RTM SDK (not served): io.agora.rtm.RtmClient. No signalling server is
// reached: login/logout succeed and only change the connection state reported to the listener.
package io.agora.rtm;

import android.content.Context;

public class RtmClient {
    /** Agora's connection states used here: 1 disconnected, 3 connected. */
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;

    private final RtmClientListener listener;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 0);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        if (listener != null) {
            listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 0);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
