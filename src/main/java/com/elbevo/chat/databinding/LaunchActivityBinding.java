/*
 * Serves as the base for the launch screen's data binding. Its constructor takes a TextView and an
 * ImageView but forwards only the root and field count to ViewDataBinding.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LaunchActivityBinding extends ViewDataBinding {

    public LaunchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView desText, ImageView light) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
