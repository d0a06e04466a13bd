/*
 * Keeps only the root ConstraintLayout of the setting item layout and returns it from getRoot; no
 * child views are bound.
 */
package com.elbevo.chat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code R.layout.setting_item_layout}
 */
public final class SettingItemLayoutBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
