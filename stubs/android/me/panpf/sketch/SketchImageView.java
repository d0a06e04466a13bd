// Stand-in for Sketch's image view (me.panpf:sketch, not on Maven Central): displayImage loads through Glide.
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SketchImageView extends ImageView {

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture at uri (http(s) URL or local path). */
    public void displayImage(String uri) {
        Glide.with(this).load(uri).into(this);
    }
}
