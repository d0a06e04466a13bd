// Stand-in for the Agora RTM SDK (not served): io.agora.rtm.RtmClientListener.
package io.agora.rtm;

import java.util.Map;

/** Events of the RTM client: connection state, peer messages, token expiry. */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onPeersOnlineStatusChanged(Map<String, Integer> status);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();
}
