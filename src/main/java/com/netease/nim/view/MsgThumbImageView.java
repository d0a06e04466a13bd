package com.netease.nim.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The picture of an image message: a rounded thumbnail of the given size, loaded from a local path
 * or a URL, or a resource while there is no picture yet.
 */
public class MsgThumbImageView extends AppCompatImageView {
    private static final int CORNER_RADIUS_DP = 8;

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads a local file path or a URL into a width x height rounded thumbnail. */
    public void loadAsPath(String path, int width, int height) {
        setSize(width, height);
        // Corner radius in pixels: 8 dp at density 2.0 gives 16 px.
        int radius = (int) (CORNER_RADIUS_DP * getResources().getDisplayMetrics().density);
        Glide.with(getContext()).load(path)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)).override(width, height))
                .into(this);
    }

    public void loadAsResource(int resId, int width, int height) {
        setSize(width, height);
        // Clears any pending Glide load first, so a late path load cannot replace the resource
        // image.
        Glide.with(getContext()).clear(this);
        setImageResource(resId);
    }

    private void setSize(int width, int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Layout is requested only when the size changes. A view without layout params keeps its
        // current size.
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
