// Stand-in for the NetEase NIM IM SDK: attachment of an image message.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {
    private String url;
    private String thumbPath;
    private String displayName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Writes only url and ignores send; the SDK's image attachment JSON carries more fields.
     */
    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + (url == null ? "null" : "\"" + url + "\"") + "}";
    }
}
