// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): one picked file; after a crop, the cropped file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;

    public static LocalMedia generateLocalMedia(String path) {
        LocalMedia media = new LocalMedia();
        media.path = path;
        media.realPath = path;
        return media;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** The file to use: the cropped one when there is one. */
    public String getAvailablePath() {
        return cutPath != null ? cutPath : path;
    }
}
