// Stand-in for the NetEase NIM IM SDK: one chat message (members are added as their callers come in).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    /** The message's unique id. */
    default String getUuid() {
        return null;
    }

    String getContent();

    void setContent(String content);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    MsgTypeEnum getMsgType();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    // chat screen
    String getSessionId();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    String getEnv();

    void setEnv(String env);

    int getSubtype();

    void setSubtype(int subtype);
}
