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

    /** The conversation: for P2P the other side's account. */
    String getSessionId();

    String getContent();

    void setContent(String content);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    MsgTypeEnum getMsgType();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    /** Send or receive time, in ms. */
    long getTime();

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    /** The message's environment tag (routes server-side copies). */
    void setEnv(String env);

    String getEnv();

    /** The app's own subtype of the message. */
    void setSubtype(int subtype);

    int getSubtype();
}
