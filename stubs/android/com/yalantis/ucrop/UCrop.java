// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector v3's fork; not on Maven Central): no crop screen; start() crops the picture, centred, to the set aspect ratio and hands the file back as the crop screen's result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * No crop screen: start crops the picture's middle to the aspect ratio at once and calls the
 * fragment's onActivityResult itself, where uCrop opens its crop activity for the user.
 */
public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
    }

    /** Crops, then delivers the result to the fragment as the crop screen would. */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            crop(context);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (IOException e) {
            // A failed crop comes back as RESULT_CANCELED with no error extra; uCrop reports
            // errors with its RESULT_ERROR code.
            resultCode = Activity.RESULT_CANCELED;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    private void crop(Context context) throws IOException {
        Bitmap picture;
        try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) throw new IOException("not a picture: " + source);
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (options.ratioX > 0 && options.ratioY > 0) {
            if (width * options.ratioY > height * options.ratioX) {
                width = Math.round(height * options.ratioX / options.ratioY);
            } else {
                height = Math.round(width * options.ratioY / options.ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        File out = new File(destination.getPath());
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    public static class Options {
        float ratioX;
        float ratioY;

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }
    }
}
