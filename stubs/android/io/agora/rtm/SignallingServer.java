// Stand-in for the Agora servers and the device on the other end of a call: routes invitations and peer messages to the clients logged in here, and plays the other side as the run chooses.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The other side answers an outgoing invitation as {@code agora.peer.answer} says ("accept",
 * "refuse" or "refuse:REASON"; unset or "none": it lets it ring) after {@code agora.peer.delay.ms}
 * (default 1000), joins every RTC channel this device joins, and leaves it after
 * {@code agora.peer.leave.ms} when set. A test or RunApp may instead call {@link #setAnswer},
 * {@link #accept}, {@link #refuse}, {@link #leave}, {@link #invite}. All
 * events reach the app on the main looper, as the SDK's callbacks would reach its handlers.
 */
public final class SignallingServer {

    /** What the app's backend hears from the other side's device (its own API calls). */
    public interface ServerListener {
        void onInvitationAnswered(String callerId, String calleeId, String content, boolean accepted);
    }

    private static final Map<String, RtmClient> clients = new ConcurrentHashMap<>();
    private static final List<ServerListener> serverListeners = new CopyOnWriteArrayList<>();
    private static String answer;
    private static RtmCallManager ringingManager;
    private static LocalInvitation ringing;
    private static IRtcEngineEventHandler rtcHandler;
    private static int peerUid;

    private SignallingServer() {
    }

    public static void addServerListener(ServerListener listener) {
        serverListeners.add(listener);
    }

    public static void removeServerListener(ServerListener listener) {
        serverListeners.remove(listener);
    }

    /** How the other side answers outgoing invitations from now on (null: as the setting says). */
    public static synchronized void setAnswer(String how) {
        answer = how;
    }

    static void loggedIn(String userId, RtmClient client) {
        clients.put(userId, client);
    }

    static void loggedOut(RtmClient client) {
        clients.values().remove(client);
    }

    /** The invitation is on its way: a callee logged in here gets it, else the peer's device rings. */
    static synchronized void ring(RtmCallManager from, LocalInvitation invitation) {
        RtmClient callee = clients.get(String.valueOf(invitation.getCalleeId()));
        if (callee != null) {
            // When the callee is logged in here, the caller never gets
            // onLocalInvitationReceivedByPeer, which the SDK sends once the peer has the
            // invitation.
            post(0, () -> callee.getRtmCallManager().deliver(new RemoteInvitation(callerOf(from), invitation.getContent())));
            return;
        }
        ringingManager = from;
        ringing = invitation;
        post(0, () -> from.listener().onLocalInvitationReceivedByPeer(invitation));
        String how = answer != null ? answer : System.getProperty("agora.peer.answer", "none");
        if (how.equals("accept")) {
            post(delay(), SignallingServer::accept);
        } else if (how.startsWith("refuse")) {
            String reason = how.contains(":") ? how.substring(how.indexOf(':') + 1) : "1";
            post(delay(), () -> refuse(reason));
        }
    }

    static synchronized void cancelled(LocalInvitation invitation) {
        if (invitation == ringing) {
            ringing = null;
        }
    }

    /** The other side accepts the invitation ringing there. */
    public static synchronized void accept() {
        LocalInvitation invitation = ringing;
        RtmCallManager manager = ringingManager;
        if (invitation == null) {
            return;
        }
        ringing = null;
        tellServer(manager, invitation, true);
        post(0, () -> manager.listener().onLocalInvitationAccepted(invitation, ""));
    }

    /** The other side refuses the invitation ringing there; reason "1" is a plain decline. */
    public static synchronized void refuse(String reason) {
        LocalInvitation invitation = ringing;
        RtmCallManager manager = ringingManager;
        if (invitation == null) {
            return;
        }
        ringing = null;
        tellServer(manager, invitation, false);
        String response;
        try {
            response = new JSONObject().put("orderId", field(invitation.getContent(), "orderId")).put("reason", reason).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        post(0, () -> manager.listener().onLocalInvitationRefused(invitation, response));
    }

    /** The other side calls a user logged in here; content is the call as JSON. */
    public static synchronized boolean invite(String callerId, String calleeId, String content) {
        RtmClient client = clients.get(calleeId);
        if (client == null) {
            return false;
        }
        RemoteInvitation invitation = new RemoteInvitation(callerId, content);
        RtmCallManager manager = client.getRtmCallManager();
        post(0, () -> manager.deliver(invitation));
        return true;
    }

    /** A server message to a user logged in here; false when that user is not. */
    public static boolean sendMessageToPeer(String userId, String text) {
        RtmClient client = clients.get(userId);
        if (client == null) {
            return false;
        }
        RtmMessage message = new RtmMessage();
        message.setText(text);
        post(0, () -> client.deliver(message, "server"));
        return true;
    }

    /** This device joined an RTC channel: the other side is in it and its video comes in. */
    public static synchronized void joined(IRtcEngineEventHandler handler, int uid) {
        rtcHandler = handler;
        peerUid = uid + 1;
        int remote = peerUid;
        post(delay() / 2, () -> {
            if (rtcHandler == handler) {
                handler.onUserJoined(remote, 0);
                handler.onFirstRemoteVideoDecoded(remote, 640, 480, 0);
            }
        });
        long leaveMs = Long.getLong("agora.peer.leave.ms", -1L);
        if (leaveMs >= 0) {
            post(leaveMs, () -> {
                if (rtcHandler == handler) {
                    leave();
                }
            });
        }
    }

    /** This device left its RTC channel. */
    public static synchronized void left(IRtcEngineEventHandler handler) {
        if (rtcHandler == handler) {
            rtcHandler = null;
        }
    }

    /** The other side leaves the RTC channel (hangs up). */
    public static synchronized void leave() {
        IRtcEngineEventHandler handler = rtcHandler;
        rtcHandler = null;
        int remote = peerUid;
        if (handler != null) {
            post(0, () -> handler.onUserOffline(remote, 0));
        }
    }

    private static void tellServer(RtmCallManager manager, LocalInvitation invitation, boolean accepted) {
        for (ServerListener l : serverListeners) {
            l.onInvitationAnswered(callerOf(manager), invitation.getCalleeId(), invitation.getContent(), accepted);
        }
    }

    private static String callerOf(RtmCallManager manager) {
        for (Map.Entry<String, RtmClient> e : clients.entrySet()) {
            if (e.getValue().getRtmCallManager() == manager) {
                return e.getKey();
            }
        }
        return null;
    }

    private static String field(String json, String name) {
        try {
            return json == null ? "" : new JSONObject(json).optString(name, "");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    private static long delay() {
        return Long.getLong("agora.peer.delay.ms", 1000L);
    }

    private static void post(long delayMs, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
