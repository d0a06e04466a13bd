package com.chat.base.web.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web screens (js_web_activity, js_web_fragment). Only what the layouts
 * need so far: it is built from XML.
 */
public class JSWebView extends WebView {

  public JSWebView(Context context) {
    super(context);
  }

  public JSWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
