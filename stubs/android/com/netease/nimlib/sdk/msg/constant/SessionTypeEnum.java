// Stand-in for the NetEase NIM IM SDK: kind of a conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    System,
    ChatRoom,
    SUPER_TEAM,
    /** Customer-service (Qiyu) session. */
    Ysf
}
