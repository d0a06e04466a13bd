package com.netease.nim.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import app.util.GsonUtils;

/**
 * Custom IM attachment carrying a sent gift; the screens play the gift's SVGA animation.
 */
public class GiftAttachment implements MsgAttachment {
    private final GiftInfo giftModel;

    public GiftAttachment(GiftInfo giftModel) {
        this.giftModel = giftModel;
    }

    public GiftInfo getGiftModel() {
        return giftModel;
    }

    @Override
    public String toJson(boolean send) {
        // Unlike the tip and call attachments, the gift is serialised directly, so its fields are
        // top-level JSON keys with no wrapper.
        return GsonUtils.toJson(giftModel);
    }

    /** The gift as the attachment JSON carries it. */
    public static class GiftInfo implements Serializable {
        /**
         * The field name is the JSON key.
         */
        private String svgaUrl;

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public void setSvgaUrl(String svgaUrl) {
            this.svgaUrl = svgaUrl;
        }
    }
}
