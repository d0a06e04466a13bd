// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the media kinds a picker shows.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
