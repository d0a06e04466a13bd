// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the kinds of media to pick.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
