// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the picker's entry point; it picks the files a run chose (see README).
package com.luck.picture.lib.basic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {
    /** The files the next pickers return: set by a test ({@link #choose}), else -Dpicture.selector.files=a.jpg,b.jpg. */
    private static List<String> chosen;

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** What the user picks from now on; no paths: the user backs out of the picker. */
    public static void choose(String... paths) {
        chosen = new ArrayList<>(Arrays.asList(paths));
    }

    static List<String> chosenFiles() {
        if (chosen != null) return chosen;
        List<String> files = new ArrayList<>();
        for (String path : System.getProperty("picture.selector.files", "").split(",")) {
            if (!path.isBlank()) files.add(path.trim());
        }
        return files;
    }

    /**
     * The media kind is ignored here; PictureSelector shows only media of that kind.
     */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context);
    }

    /** The camera takes one picture: the first chosen file. */
    public PictureSelectionModel openCamera(int selectMimeType) {
        return new PictureSelectionModel(context).setMaxSelectNum(1);
    }
}
