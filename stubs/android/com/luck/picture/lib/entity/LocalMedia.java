// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): one picked media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    public String getRealPath() {
        return realPath;
    }
}
