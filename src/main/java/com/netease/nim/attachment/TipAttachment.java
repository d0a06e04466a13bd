package com.netease.nim.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import app.util.GsonUtils;

/**
 * Custom IM attachment of a tip message (a line of notice text shown in the chat).
 * JSON: {"tipModel": {"msg": ...}}.
 */
public class TipAttachment implements MsgAttachment {
    private final TipModel tipModel;

    public TipAttachment(TipModel tipModel) {
        this.tipModel = tipModel;
    }

    public TipModel getTipModel() {
        return tipModel;
    }

    @Override
    public String toJson(boolean send) {
        // Serialises the attachment itself, giving {"tipModel": {"msg": ...}}; the field names
        // tipModel and msg are the JSON keys.
        return GsonUtils.toJson(this);
    }

    /** The tip as the attachment JSON carries it. */
    public static class TipModel implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
