// Stand-in for the NetEase NIM IM SDK: the SDK's message type as received messages have it (every IMMessage the local IM service makes is one).
package com.netease.nimlib.sdk.msg.model;

public interface NIMMessage extends IMMessage {
}
