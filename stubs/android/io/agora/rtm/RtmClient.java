// Stand-in for Agora RTM's RtmClient: logs in and out locally (reporting the connection state);
// SignallingServer routes invitations and peer messages to the user logged in.
package io.agora.rtm;

import android.content.Context;

/**
 * Login is local and synchronous: any non-empty user id gets in, token unchecked, straight to
 * connected; the SDK checks the token with its servers and first reports connecting.
 */
public class RtmClient {
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 5;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager();

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(3, "invalid user id"));
            }
            return;
        }
        SignallingServer.loggedIn(userId, this);
        listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        SignallingServer.loggedOut(this);
        listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Hands a peer message to the listener, as the signalling service would. */
    public void deliver(RtmMessage message, String peerId) {
        listener.onMessageReceived(message, peerId);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }
}
