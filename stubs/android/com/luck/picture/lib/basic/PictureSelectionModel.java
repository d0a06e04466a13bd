// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): a picker's settings; forResult hands back the chosen files, each through the crop engine when one is set.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Context context;
    private int maxSelectNum = 9;
    private CropEngine cropEngine;

    PictureSelectionModel(Context context) {
        this.context = context;
    }

    public PictureSelectionModel setCropEngine(CropEngine engine) {
        this.cropEngine = engine;
        return this;
    }

    /**
     * This stub ignores the engine because it shows no picker screen, whereas the real library
     * loads its thumbnails and previews through it.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The real library opens a picker screen for the user; this stub returns at once the preset
     * files from PictureSelector.chosenFiles(), capped at maxSelectNum.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        List<String> files = PictureSelector.chosenFiles();
        for (int i = 0; i < files.size() && i < maxSelectNum; i++) {
            result.add(LocalMedia.generateLocalMedia(new File(files.get(i)).getAbsolutePath()));
        }
        if (result.isEmpty()) {
            listener.onCancel();
        } else if (cropEngine == null) {
            listener.onResult(result);
        } else {
            CropHost host = new CropHost();
            host.media = result;
            host.cropEngine = cropEngine;
            host.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(host, "PictureSelector").commitNow();
            host.cropNext();
        }
    }

    /** The picker's screen: asks the crop engine for each picture in turn and takes each cropper's output. */
    public static final class CropHost extends Fragment {
        ArrayList<LocalMedia> media;
        CropEngine cropEngine;
        OnResultCallbackListener<LocalMedia> listener;
        private int next;

        void cropNext() {
            if (next < media.size()) {
                cropEngine.onStartCrop(this, media.get(next), media, next);
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.onResult(media);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != next) return;
            Uri output = data == null ? null : data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (resultCode != Activity.RESULT_OK || output == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                listener.onCancel();
                return;
            }
            media.get(next++).setCutPath(output.getPath());
            cropNext();
        }
    }
}
