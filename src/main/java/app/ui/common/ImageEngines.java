package app.ui.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

import app.util.ActivityUtils2;

/**
 * The picture picker's image loading, through Glide.
 */
public final class ImageEngines {
    private ImageEngines() {
    }

    public static ImageEngine create() {
        return (Context context, String url, ImageView imageView) -> {
            if (ActivityUtils2.INSTANCE.isContextAlive(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        };
    }
}
