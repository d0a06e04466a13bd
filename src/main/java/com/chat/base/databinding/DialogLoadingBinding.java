/*
 * ViewBinding whose LinearLayout root sits in a public, non-final field; getRoot returns it as
 * assigned, or null if never set.
 */
package com.chat.base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * viewBinding
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
