package com.netease.nim.api;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * What a recent-contacts list asks its screen for: the one-line digest of a conversation whose
 * last message is a tip or carries a custom attachment, and the contact's online state text.
 */
public interface RecentContactsCallback {
    /**
     * The returned text is shown as the conversation's digest; attachment is the one its last
     * message carries.
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);

    /** The online state to show beside the contact's name, or null for none. */
    String getOnlineState(String account);
}
