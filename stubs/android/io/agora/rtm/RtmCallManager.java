// Stand-in for Agora RTM's RtmCallManager: sent invitations go to SignallingServer (which plays
// the other side); received ones come from deliver().
package io.agora.rtm;

public class RtmCallManager {
    private RtmCallEventListener listener;

    RtmCallManager() {
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    /**
     * Succeeds at once; an unanswered invitation rings on, where the SDK ends it with
     * onLocalInvitationFailure after a timeout.
     */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        SignallingServer.ring(this, invitation);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        SignallingServer.cancelled(invitation);
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (listener != null) {
            listener.onLocalInvitationCanceled(invitation);
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (listener != null) {
            listener.onRemoteInvitationAccepted(invitation);
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        if (listener != null) {
            listener.onRemoteInvitationRefused(invitation);
        }
    }

    /** Hands an invitation from another user to the listener, as the signalling service would. */
    public void deliver(RemoteInvitation invitation) {
        if (listener != null) {
            listener.onRemoteInvitationReceived(invitation);
        }
    }

    /**
     * SignallingServer's way to the listener; the SDK's call manager has no such method.
     */
    RtmCallEventListener listener() {
        return listener;
    }
}
