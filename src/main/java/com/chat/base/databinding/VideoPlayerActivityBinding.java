/*
 * View binding for the video player screen: getRoot returns the FrameLayout held in the
 * flPipContainer field.
 */
package com.chat.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerActivityBinding implements ViewBinding {
    @NonNull
    public FrameLayout flPipContainer;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.flPipContainer;
    }
}
