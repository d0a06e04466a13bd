// Stand-in for the NetEase NIM IM SDK: one chat message (members are added as their callers come in).
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
