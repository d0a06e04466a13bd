package com.netease.nim.api;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat screen's message panel asks of the screen that hosts it (the chat view model):
 * sending a message, and the input panel's state.
 */
public interface ModuleProxy {
    /** Sends the message; true when it was handed on. */
    boolean sendMessage(IMMessage message);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    /**
     * Both message callbacks pass the message of the row concerned.
     */
    void onItemFooterClick(IMMessage message);

    void onReplyMessage(IMMessage message);
}
