/*
 * Connects a WebView page and the app in both directions. Instances expose nativeEnv, call and
 * request to page JavaScript. Call and request hand JSON strings to the WebViewModel and report
 * any thrown error to the page's callback as a failure result. The companion drives the page. It
 * first checks whether a named JavaScript method exists, so pages lacking notify, onPause or
 * onResume are skipped, and a page lacking jsCall gets "false" passed to the handler.
 */
package app.jsbridge

import android.webkit.JavascriptInterface
import app.util.BundleParser
import app.util.GsonUtils
import app.util.Logger
import com.chat.base.web.WebViewModel
import com.chat.base.web.jsbridge.JSWebView
import com.chat.base.web.jsbridge.RouteHandler as ReturnValue
import com.chat.base.web.jsbridge.ValueCallback
import com.chat.base.web.jsondata.EnvModel
import com.chat.base.web.jsondata.ResultModel

/**
 * 注入到 WebView 中供 JavaScript 调用的对象；伴生对象中是调用页面 JavaScript 方法的入口。
 */
internal class JsBridge(private val model: WebViewModel) {
    @JavascriptInterface
    fun nativeEnv(msg: Any): String {
        return GsonUtils.GsonToString(EnvModel())
    }

    @JavascriptInterface
    fun call(json: Any?, callback: ValueCallback<String>?) {
        // A null callback becomes a no-op, so the catch block can always report without a null
        // check.
        val callback = callback ?: EMPTY_CALLBACK
        try {
            // Non-string arguments are ignored and no callback is made for them.
            if (json is String) {
                model.dispatchJsEvent(json, callback)
            }
        } catch (e: Throwable) {
            // The error goes back to the page as a failure string built from the exception text
            // instead of propagating out of the bridge call.
            callback.accept(ResultModel.failStr(e.toString()))
        }
    }

    @JavascriptInterface
    fun request(json: Any?, callback: ValueCallback<String>?) {
        val callback = callback ?: EMPTY_CALLBACK
        try {
            if (json is String) {
                model.sendHttpRequest(json, callback)
            }
        } catch (e: Throwable) {
            callback.accept(ResultModel.failStr(e.toString()))
        }
    }

    companion object {
        private val TAG = JsBridge::class.java.simpleName
        private val EMPTY_CALLBACK = ValueCallback<String> {}

        /**
         * The reply is parsed as a boolean defaulting to false, so a page without jsCall, which
         * yields "false", gives false.
         */
        fun intercept(webView: JSWebView, fn: ReturnValue<Boolean>?) = callJs(webView, "/intercept") {
            val intercept = BundleParser.toBoolean(it, false)
            fn?.handle(intercept)
        }

        /**
         * With no handler, the page's reply is dropped; for example, type "video" sends
         * "/update?type=video".
         */
        fun updateType(webView: JSWebView, type: String) = callJs(webView, "/update?type=$type", null)

        fun notify(webView: JSWebView, json: String) = webView.hasJavascriptMethod("notify") {
            sendNotify(webView, it, json)
        }

        fun pause(webView: JSWebView) = webView.hasJavascriptMethod("onPause") {
            sendOnPause(webView, it)
        }

        fun resume(webView: JSWebView) = webView.hasJavascriptMethod("onResume") {
            sendOnResume(webView, it)
        }

        // 页面存在 jsCall 方法时把 args 交给它，否则直接回调 "false"
        fun callJs(webView: JSWebView, args: String, fn: ReturnValue<String>?) {
            // hasJavascriptMethod reports through its callback whether jsCall is defined, and args
            // is passed as the single argument.
            webView.hasJavascriptMethod("jsCall") {
                if (it) {
                    webView.callHandler("jsCall", arrayOf(args), fn)
                } else {
                    fn?.handle("false")
                }
            }
        }

        /**
         * isInit is the existence result from hasJavascriptMethod, and the page's reply is only
         * logged.
         */
        private fun sendNotify(webView: JSWebView, isInit: Boolean, json: String) {
            if (isInit) {
                webView.callHandler("notify", arrayOf(json), ReturnValue<String> {
                    Logger.logDebug(TAG, "matchState return $it")
                })
            }
        }

        private fun sendOnResume(webView: JSWebView, isInit: Boolean) {
            if (isInit) {
                webView.callHandler("onResume", null, ReturnValue<String> {
                    Logger.logDebug(TAG, "onResume return $it")
                })
            }
        }

        private fun sendOnPause(webView: JSWebView, isInit: Boolean) {
            if (isInit) {
                webView.callHandler("onPause", null, ReturnValue<String> {
                    Logger.logDebug(TAG, "onPause return $it")
                })
            }
        }
    }
}
