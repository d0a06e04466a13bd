/*
 * ViewBinding whose RelativeLayout root sits in a public, non-final field; getRoot returns it as
 * assigned, or null if never set.
 */
package com.chat.base.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * viewBinding
 */
public final class JsWebStateLayoutBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
