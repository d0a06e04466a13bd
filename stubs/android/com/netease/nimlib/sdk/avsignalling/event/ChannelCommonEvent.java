// Stand-in for the NetEase NIM IM SDK: a signalling channel event.
package com.netease.nimlib.sdk.avsignalling.event;

public class ChannelCommonEvent {
    private int eventType;

    public int getEventType() {
        return eventType;
    }
}
