/*
 * Data-binding base for the shared toolbar layout. It holds the back image, divider line, title
 * text and root frame in final fields that the constructor sets once. The subclass supplies these
 * views from its mapped binding slots, and JsWebActivityBinding nests this binding as its toolBar.
 */
package com.chat.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonToolBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView commonHeaderBack;

    @NonNull
    public final View commonHeaderLine;

    @NonNull
    public final TextView commonHeaderTitle;

    @NonNull
    public final FrameLayout headerRoot;

    public CommonToolBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView commonHeaderBack, View commonHeaderLine, TextView commonHeaderSubtitle, TextView commonHeaderTitle, FrameLayout headerRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonHeaderBack = commonHeaderBack;
        this.commonHeaderLine = commonHeaderLine;
        this.commonHeaderTitle = commonHeaderTitle;
        this.headerRoot = headerRoot;
    }
}
