package com.chat.base.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The web view of the web screens (js_web_activity, js_web_fragment) with a small JS bridge:
 * a page calls a registered object's @JavascriptInterface method through
 * {@code _jsbridge.call(method, arg, callbackName)} (the answer goes to {@code window[callbackName]}),
 * and native code calls the page's functions with {@link #callHandler}.
 */
public class JSWebView extends WebView {

  private static final String BRIDGE_NAME = "_jsbridge";
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private Object bridge;

  public JSWebView(Context context) {
    super(context);
  }

  public JSWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public JSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** Makes the @JavascriptInterface methods of {@code bridge} callable from the page; namespace is not used. */
  public void registerBridge(Object bridge, String namespace) {
    this.bridge = bridge;
    addJavascriptInterface(new Dispatcher(), BRIDGE_NAME);
  }

  /** Tells whether the page defines a global function {@code name}. */
  public void hasJavascriptMethod(String name, RouteHandler<Boolean> handler) {
    evaluateJavascript("typeof window[" + JSONObject.quote(name) + "] === 'function'",
        value -> handler.handle("true".equals(value)));
  }

  /** Calls the page's global function {@code name} with {@code args}; its result (as text) goes to {@code handler}. */
  public void callHandler(String name, Object[] args, RouteHandler<String> handler) {
    JSONArray array = new JSONArray();
    if (args != null) {
      for (Object arg : args) {
        array.put(arg);
      }
    }
    evaluateJavascript("window[" + JSONObject.quote(name) + "].apply(null, " + array + ")", value -> {
      if (handler != null) {
        handler.handle(unquote(value));
      }
    });
  }

  private static String unquote(String value) {
    if (value != null && value.length() >= 2 && value.startsWith("\"")) {
      try {
        return new JSONArray("[" + value + "]").getString(0);
      } catch (JSONException ignored) {
        return value;
      }
    }
    return value;
  }

  private void reply(String callbackName, String result) {
    if (callbackName == null) {
      return;
    }
    mainHandler.post(() -> evaluateJavascript("window[" + JSONObject.quote(callbackName) + "]("
        + JSONObject.quote(result) + ")", null));
  }

  private final class Dispatcher {
    @JavascriptInterface
    public String call(String method, String arg, String callbackName) {
      Object target = bridge;
      if (target == null) {
        return null;
      }
      try {
        for (Method m : target.getClass().getMethods()) {
          if (!m.getName().equals(method) || !m.isAnnotationPresent(JavascriptInterface.class)) {
            continue;
          }
          if (m.getParameterTypes().length == 2) {
            m.invoke(target, arg, (ValueCallback<String>) result -> reply(callbackName, result));
            return null;
          }
          Object result = m.invoke(target, arg);
          return result == null ? null : result.toString();
        }
      } catch (Exception e) {
        reply(callbackName, e.toString());
      }
      return null;
    }
  }
}
