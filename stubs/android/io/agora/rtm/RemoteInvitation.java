// Stand-in for Agora RTM's RemoteInvitation: a call invitation another user sent here.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String content;

    public RemoteInvitation(String callerId, String content) {
        this.callerId = callerId;
        this.content = content;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return content;
    }
}
