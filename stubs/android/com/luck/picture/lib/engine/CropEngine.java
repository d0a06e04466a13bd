// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): the app's crop step; the picker's screen asks it to crop one picture and waits for the cropper's result.
package com.luck.picture.lib.engine;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface CropEngine {
    void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode);
}
