package com.netease.nim.session;

import com.netease.nim.attachment.AVChatAttachment;
import com.netease.nim.attachment.GiftAttachment;
import com.netease.nim.attachment.TipAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.GsonUtils;

/**
 * Parser of the app's custom IM attachments, registered by NimSessionManager.init. The attachment
 * JSON is what each attachment's toJson writes: a call record carries "avModel", a tip "tipModel",
 * a gift its gift fields ("svgaUrl"). Anything else is not a custom attachment (null).
 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String attach) {
        if (attach == null) {
            return null;
        }
        try {
            // Keys are checked in this order, so JSON holding both "avModel" and "tipModel" parses
            // as a call record. Text that is not a JSON object gives null instead of throwing.
            JSONObject json = new JSONObject(attach);
            if (json.has("avModel")) {
                return GsonUtils.fromJson(attach, AVChatAttachment.class);
            }
            if (json.has("tipModel")) {
                return GsonUtils.fromJson(attach, TipAttachment.class);
            }
            if (json.has("svgaUrl")) {
                // A gift's JSON is the bare gift info, so it is parsed as GiftInfo and then
                // wrapped.
                return new GiftAttachment(GsonUtils.fromJson(attach, GiftAttachment.GiftInfo.class));
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
