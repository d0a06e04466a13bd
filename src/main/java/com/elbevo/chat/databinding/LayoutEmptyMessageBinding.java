/*
 * Serves as the typed base for the empty message layout's data binding. Its constructor takes an
 * ImageView and two TextViews but forwards only the root and local field count to ViewDataBinding.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutEmptyMessageBinding extends ViewDataBinding {

    public LayoutEmptyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView anchorTag, TextView message, TextView yourInfoForMatchTagHint) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
