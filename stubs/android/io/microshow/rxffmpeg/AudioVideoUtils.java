// Stand-in for RxFFmpeg (io.microshow.rxffmpeg, served only by JitPack): a video's size, read from its metadata.
package io.microshow.rxffmpeg;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class AudioVideoUtils {
    public static int[] getVideoWidthAndHeight(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return new int[] {number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))};
        } finally {
            retriever.release();
        }
    }

    private static int number(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }
}
