/*
 * Serves as the typed base for the language setting item's data binding. Its constructor takes two
 * TextViews but passes only the root and field count to ViewDataBinding.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSettingLanguageBinding extends ViewDataBinding {

    public ItemSettingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView divider, TextView itemName) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
