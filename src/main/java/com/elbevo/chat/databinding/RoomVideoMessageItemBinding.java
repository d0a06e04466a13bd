/*
 * Holds only the root LinearLayout of the message item layout and hands it back from getRoot, with
 * no child view fields.
 */
package com.elbevo.chat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code R.layout.room_video_message_item}
 */
public final class RoomVideoMessageItemBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
