package com.netease.nim.attachment;

import com.netease.nim.entity.AVModel;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.util.GsonUtils;

/**
 * Custom IM attachment of a call record (the texts and icons both sides show for an audio/video
 * call). JSON: {"avModel": {...}}.
 */
public class AVChatAttachment implements MsgAttachment {
    private final AVModel avModel;

    public AVChatAttachment(AVModel avModel) {
        this.avModel = avModel;
    }

    public AVModel getAvModel() {
        return avModel;
    }

    @Override
    public String toJson(boolean send) {
        // Serialises the attachment itself, so the model sits under the "avModel" key; renaming
        // the field changes the JSON.
        return GsonUtils.toJson(this);
    }
}
