// Stand-in for PictureSelector v3 (com.luck.picture.lib, not on Maven Central): how the picker's screens load pictures.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
