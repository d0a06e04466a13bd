// Stand-in for the NetEase NIM IM SDK (not served): com.netease.nimlib.sdk.msg.model.RecentContact.
package com.netease.nimlib.sdk.msg.model;

/** One conversation of the IM recent-contact list. */
public interface RecentContact {
    /** Account of the other side (P2P) or the team id. */
    String getContactId();

    /** Sender of the last message. */
    String getFromAccount();

    /** Text of the last message. */
    String getContent();

    com.netease.nimlib.sdk.msg.constant.MsgTypeEnum getMsgType();

    com.netease.nimlib.sdk.msg.constant.SessionTypeEnum getSessionType();

    com.netease.nimlib.sdk.msg.attachment.MsgAttachment getAttachment();

    /** Messages received in the conversation since it was last read. */
    int getUnreadCount();

    /** Time of the last message, in ms. */
    long getTime();
}
