/*
 * Data-binding base for the web activity layout. A LinearLayout root holds the nested toolbar
 * binding, a JSWebView and a WebStateView, all assigned once in the constructor. Because the
 * toolbar is a full CommonToolBarLayoutBinding, the subclass also passes invalidation, pending
 * checks and the lifecycle owner down to it.
 */
package com.chat.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chat.base.core.web.WebStateView;
import com.chat.base.web.jsbridge.JSWebView;

public abstract class JsWebActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final WebStateView stateView;

    @NonNull
    public final JSWebView webView;

    @NonNull
    public final CommonToolBarLayoutBinding toolBar;

    public JsWebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, CommonToolBarLayoutBinding toolBar, WebStateView stateView, JSWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.stateView = stateView;
        this.webView = webView;
    }
}
