/*
 * Data-binding base for the web fragment layout. It holds a JSWebView and its WebStateView in
 * final fields set by the constructor; only the subclass keeps the root FrameLayout.
 */
package com.chat.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chat.base.core.web.WebStateView;
import com.chat.base.web.jsbridge.JSWebView;

public abstract class JsWebFragmentBinding extends ViewDataBinding {
    @NonNull
    public final WebStateView stateView;

    @NonNull
    public final JSWebView webView;

    public JsWebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, WebStateView stateView, JSWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateView = stateView;
        this.webView = webView;
    }
}
