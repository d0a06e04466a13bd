/*
 * Wraps a LinearLayout as a ViewBinding. getRoot returns null until rootView is assigned.
 */
package com.elbevo.chat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CallLabelItemBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
