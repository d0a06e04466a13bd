// Stand-in for the NetEase NIM IM SDK: MessageBuilder (makes image and anchor messages for the local IM service).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;

public class MessageBuilder {
    /** An image message of a local file; the file's URI is its url (no upload server). */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setThumbPath(file.getPath());
        if (file.exists()) {
            attachment.setUrl(file.toURI().toString());
        }
        attachment.setDisplayName(displayName);
        message.setAttachment(attachment);
        return message;
    }

    /** An empty message at a time: the anchor of a history query (queryMessageListEx). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, MsgTypeEnum.undef);
        message.setTime(time);
        return message;
    }
}
