// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the picker's entry; no gallery UI, a run chooses the file (system property app.picture.path).
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public Model openGallery(int mimeType) {
        return new Model();
    }

    /** One selection: its settings, then the result. */
    public class Model {
        private int maxSelectNum = 1;

        public Model setCropEngine(CropEngine engine) {
            return this;
        }

        public Model setImageEngine(ImageEngine engine) {
            return this;
        }

        public Model setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        /** The file the run chose (if it exists) is the selection; without one the picker is cancelled. */
        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            String path = System.getProperty("app.picture.path");
            if (path == null || !new File(path).isFile() || maxSelectNum < 1) {
                listener.onCancel();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(new LocalMedia(path));
            listener.onResult(result);
        }
    }
}
