// Stand-in for the Agora RTM SDK (not served): io.agora.rtm.RtmMessage.
package io.agora.rtm;

/** A peer-to-peer signalling message; the app only reads its text. */
public class RtmMessage {
    private String text;

    public RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
