/*
 * Holds only the root FrameLayout of the loading layout and returns it from getRoot; it declares
 * no child view fields.
 */
package com.elbevo.chat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code R.layout.room_video_loading_layout}
 */
public final class RoomVideoLoadingLayoutBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
