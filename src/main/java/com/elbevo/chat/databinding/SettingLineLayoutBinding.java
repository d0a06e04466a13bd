/*
 * Exposes the root of the setting line layout, typed as a plain View, through getRoot.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code R.layout.setting_line_layout}
 */
public final class SettingLineLayoutBinding implements ViewBinding {

    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
