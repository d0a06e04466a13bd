// Stand-in for the NetEase NIM IM SDK: direction of a message (received / sent).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
