/*
 * Holds only the root FrameLayout of the language save layout and returns it from getRoot, with no
 * child view fields.
 */
package com.elbevo.chat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code R.layout.setting_language_save_layout}
 */
public final class SettingLanguageSaveLayoutBinding implements ViewBinding {

    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
