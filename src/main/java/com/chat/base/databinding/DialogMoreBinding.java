/*
 * ViewBinding whose FrameLayout root is held in a public mutable field; getRoot returns it as
 * assigned, or null if never set.
 */
package com.chat.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * viewBinding
 */
public final class DialogMoreBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
