// Stand-in for the NetEase NIM IM SDK (not served): com.netease.nimlib.sdk.msg.model.RecentContact.
package com.netease.nimlib.sdk.msg.model;

/** One conversation of the IM recent-contact list. */
public interface RecentContact {
    /** Account of the other side (P2P) or the team id. */
    String getContactId();

    /** Text of the last message. */
    String getContent();

    com.netease.nimlib.sdk.msg.constant.MsgTypeEnum getMsgType();

    com.netease.nimlib.sdk.msg.constant.SessionTypeEnum getSessionType();

    com.netease.nimlib.sdk.msg.attachment.MsgAttachment getAttachment();
}
