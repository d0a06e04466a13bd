package com.netease.nim.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Parser of the app's custom IM attachments, registered by NimSessionManager.init. The
 * attachment types (com.netease.nim.attachment: call record, tip, gift) are not in the build yet:
 * until they are, no custom attachment is recognised.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String attach) {
        return null;
    }
}
