/*
 * Shows the page given by the "url" argument in a WebView, with a state view on top for progress
 * and errors, and links the page's bridge to WebViewModel. onPreCreate reads the url; onViewReady
 * clears the cache on a new web version, configures the WebView, shows progress and loads.
 * pageClient records failures in hasError and errorState at start and on error, then picks content
 * or an error view at finish. Bridge and notify events arrive through the view model's LiveData
 * and are answered through UrlOpener or JsBridge.
 */
package com.chat.base.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import app.jsbridge.JsBridge
import app.jsbridge.JsEvent
import com.chat.base.R
import com.chat.base.basic.AppViewModelFactory
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.home.WebNotifyEventModel
import com.chat.base.databinding.JsWebFragmentBinding
import com.chat.base.web.jsondata.ResultModel
import app.ui.common.ConfirmCancelDialog
import handler.BridgeCallback
import web.UrlOpener
import storage.AppContext
import storage.KeyValueStore
import app.util.Logger
import app.util.DeviceInfo
import app.util.GsonUtils
import app.util.StringUtils

class WebFragment : BaseFragment<JsWebFragmentBinding, WebViewModel?>() {
    private var url: String? = null
    /**
     * The url without its query string, used as the page key in every tracking call; stays null
     * when url is blank.
     */
    private var baseUrl: String? = null
    /**
     * Set when the current load fails; reset at each page start and read when the page finishes.
     */
    private var hasError = false
    /**
     * Error view chosen for the current load: 0 none, 2 general or offline, 3 file not found, 4
     * connection failure, matching showState's values.
     */
    private var errorState = 0
    /**
     * Created on the first SSL error and reused; its listeners are rebound for each new handler.
     */
    private var sslDialog: ConfirmCancelDialog? = null
    private var pageStartTime: Long = 0

    private val pageClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Time from onPageStarted to finish, sent with the error flag as tracking event
            // E00320.
            val loadTime = System.currentTimeMillis() - pageStartTime
            trackClick(
                "E00320",
                GsonUtils.mapToJson(buildLoadParams(loadTime, hasError))
            )
            dismissDialog()
            // hasError is checked first, so a recorded error shows state 2 before errorState is
            // consulted; otherwise 0 reveals the page.
            if (hasError) {
                showState(2)
            } else {
                when (errorState) {
                    2 -> showState(2)
                    3 -> showState(3)
                    4 -> showState(4)
                    else -> showContent()
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            pageStartTime = System.currentTimeMillis()
            hasError = false
            errorState = 0
            // Being offline at start already marks the load as failed, before any error callback.
            if (!DeviceInfo.isNetworkConnected) {
                errorState = 2
                hasError = true
            }
        }

        override fun onReceivedError(
            view: WebView, errorCode: Int,
            description: String, failingUrl: String,
        ) {
            hasError = true
            errorState = when (errorCode) {
                WebViewClient.ERROR_FILE_NOT_FOUND -> 3
                WebViewClient.ERROR_CONNECT -> 4
                else -> 2
            }
        }

        // The load waits on the handler until the user proceeds or cancels in the dialog.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            showSslDialog(handler)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val urlInfo = UrlOpener.WebUrl(request.url.toString(), 2)
            val path = urlInfo.uri.path
            val routeType = urlInfo.type
            var handled = false
            // Type below 1 lets the WebView load the url itself; type 1 is taken over only when
            // its path matches, and type 2 or more always goes to UrlOpener. Returning true stops
            // the WebView loading it.
            if (routeType >= 1 && (routeType != 1 || UrlOpener.matchesPath(path, 1))) {
                UrlOpener.open(view.context, request.url.toString(), null)
                handled = true
            }
            return handled
        }
    }

    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    /**
     * js事件处理
     *
     * @param jsEvent js事件实体
     */
    private fun onJsEvent(jsEvent: JsEvent) {
        // Opens the event's args through UrlOpener and sends the result, as JSON, back to the page
        // through the event's handler; events without a handler get no reply.
        UrlOpener.openForResult(context, jsEvent.args, object : BridgeCallback {
            override fun respond(data: ResultModel) {
                val result = data.toJsonStr()
                Logger.logDebug(TAG, "-->jsEvent:$result")
                val callback = jsEvent.handler
                if (callback != null) {
                    callback.accept(result)
                }
            }
        })
    }

    /**
     * 接收通知事件
     *
     * @param notifyEvent 事件
     */
    private fun onNotifyEvent(notifyEvent: WebNotifyEventModel<*>?) {
        val notifyData = GsonUtils.toJson(notifyEvent)
        JsBridge.notify((binding as JsWebFragmentBinding).webView, notifyData)
    }

    private fun onSslAffirm(handler: SslErrorHandler, view: View) {
        // sslDialog is non-null here because these listeners are only attached after showSslDialog
        // creates it.
        sslDialog!!.dismiss()
        handler.proceed()
    }

    private fun onSslCancel(handler: SslErrorHandler, view: View) {
        sslDialog!!.dismiss()
        handler.cancel()
    }

    /**
     * 版本号更新则清除缓存
     */
    private fun clearWebCacheIfVersionChanged() {
        // The stored version is rewritten after clearing, so the cache is cleared once per new
        // version; a blank new version never clears it.
        val version = KeyValueStore.read(AppContext.h5VersionKey())
        val newVer = CommonParams.h5Version
        if (StringUtils.isNotBlank(newVer) && newVer != version) {
            clearWebCache((binding as JsWebFragmentBinding).webView)
            KeyValueStore.write(AppContext.h5VersionKey().withValue(newVer))
        }
    }

    /**
     * 清除缓存
     *
     * @param webView web视图
     */
    private fun clearWebCache(webView: WebView) {
        // true also removes the disk cache files, not only memory.
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
    }

    /**
     * 构建页面参数
     */
    private fun buildPageParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["url"] = baseUrl
        return params
    }

    /**
     * 构建页面加载时长参数
     */
    private fun buildLoadParams(loadTime: Long, hasError: Boolean): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["url"] = baseUrl
        params["loadTime"] = loadTime
        params["isError"] = hasError
        return params
    }

    override fun createViewModel(): WebViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(BasicApplication.getInstance())
        ).get(WebViewModel::class.java)
    }

    /**
     * Values 1 to 4 pick progress or one of the error views; any other value only makes the state
     * view visible.
     */
    private fun showState(state: Int) {
        (binding as JsWebFragmentBinding).stateView.visibility = View.VISIBLE
        when (state) {
            1 -> (binding as JsWebFragmentBinding).stateView.showProgress()
            2 -> (binding as JsWebFragmentBinding).stateView.showErrorState()
            3 -> (binding as JsWebFragmentBinding).stateView.showErrorView()
            4 -> (binding as JsWebFragmentBinding).stateView.showErrorPage()
        }
    }

    private fun showSslDialog(handler: SslErrorHandler) {
        // requireContext would throw when the fragment is not attached, so the dialog is skipped
        // then.
        if (!isAdded) {
            return
        }
        if (sslDialog == null) {
            sslDialog = ConfirmCancelDialog(requireContext())
            sslDialog!!.setContentById(R.string.web_ssl_error)
        }
        sslDialog!!.setAffirmClickListener { v -> onSslAffirm(handler, v) }
        sslDialog!!.setCancelClickListener { v -> onSslCancel(handler, v) }
        // Repeated SSL errors reuse the open dialog, which then answers the latest handler.
        if (!sslDialog!!.isShowing) {
            sslDialog!!.show()
        }
    }

    private fun showContent() {
        // Clears the error flag, then swaps the state overlay for a transparent WebView.
        hasError = false
        (binding as JsWebFragmentBinding).webView.setBackgroundColor(0)
        (binding as JsWebFragmentBinding).webView.visibility = View.VISIBLE
        (binding as JsWebFragmentBinding).stateView.visibility = View.GONE
        (binding as JsWebFragmentBinding).stateView.reset()
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.js_web_fragment
    }

    override fun onViewReady() {
        // Runs before any load so a cache from an older web version is not used.
        clearWebCacheIfVersionChanged()

        (binding as JsWebFragmentBinding).webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        (binding as JsWebFragmentBinding).webView.getSettings().setDomStorageEnabled(true)
        (binding as JsWebFragmentBinding).webView.getSettings().setSaveFormData(false)
        (binding as JsWebFragmentBinding).webView.getSettings().setSavePassword(false)
        (binding as JsWebFragmentBinding).webView.getSettings().setJavaScriptEnabled(true)
        (binding as JsWebFragmentBinding).webView.setWebViewClient(pageClient)
        (binding as JsWebFragmentBinding).webView.setWebChromeClient(chromeClient)
        (binding as JsWebFragmentBinding).webView.registerBridge(JsBridge(viewModel!!), null)
        // Progress stays until onPageFinished replaces it with content or an error view.
        showState(1)
        val pageUrl = url
        if (pageUrl != null) {
            (binding as JsWebFragmentBinding).webView.loadUrl(pageUrl)
        }
    }

    override fun onPreCreate() {
        // The query string is stripped for tracking: "page?x=1" gives baseUrl "page"; a url
        // without '?' is kept whole.
        url = requireArguments().getString("url")
        if (StringUtils.isNotBlank(url)) {
            val filter = "?"
            val index = url!!.indexOf(filter)
            baseUrl = if (index != -1) url!!.substring(0, index) else url
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers use the fragment as owner, so events are delivered only while it is
        // started.
        viewModel!!.jsEventLiveData.observe(this) { jsEvent: JsEvent -> onJsEvent(jsEvent) }
        viewModel!!.notifyLiveData.observe(this) { notifyEvent: WebNotifyEventModel<*>? ->
            onNotifyEvent(
                notifyEvent
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // binding is checked because pause and resume can run without a view; the bridge is paused
        // and the page leave tracked under the same page code used on resume.
        if (binding != null) {
            JsBridge.pause((binding as JsWebFragmentBinding).webView)
            trackPageForward("P00031", buildPageParams())
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding != null) {
            JsBridge.resume((binding as JsWebFragmentBinding).webView)
            trackPageLoad("P00031", buildPageParams())
        }
    }

    companion object {
        private val TAG = WebFragment::class.java.simpleName
        /**
         * Stores the url as the "url" argument that onPreCreate reads.
         */
        fun newInstance(url: String?): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
