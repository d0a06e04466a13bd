// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): path kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
