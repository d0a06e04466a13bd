// Stand-in for the NetEase NIM IM SDK: the SDK's message type that every IMMessage it hands out is.
package com.netease.nimlib.sdk.msg.model;

public interface NIMMessage extends IMMessage {
}
