/*
 * Hosts a web page in a WebView for the URL passed in the launch intent, and links the page to the
 * native screen through a JS bridge. The window type and theme are picked in setTheme from the
 * URL's windowType query value. onLayoutReady then configures the WebView, shows an initial
 * loading state and loads the page. The page client records load timing and errors, and on finish
 * swaps the loading or error state for the page. View-model LiveData carries page requests (title,
 * colours, back handling, window type, events) into the toolbar and window. The pause, resume,
 * back and result events are relayed to the page.
 */
package com.chat.base.web

import app.jsbridge.JsBridge
import app.jsbridge.JsEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.chat.base.R
import com.chat.base.basic.AppViewModelFactory
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.home.WebNotifyEventModel
import com.chat.base.databinding.JsWebActivityBinding
import com.chat.base.web.jsondata.ResultModel
import app.util.BundleParser
import app.util.GsonUtils
import app.util.DeviceInfo
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ViewUtils
import handler.BridgeCallback
import web.UrlOpener
import storage.AppContext
import storage.KeyValueStore
import app.activity.ActivityUtils

class WebActivity : BaseActivity<JsWebActivityBinding, WebViewModel>() {

    /**
     * Full URL from the intent, query included; onLayoutReady loads it and onDestroy removes it
     * from the whitelist again, so both expect it to be non-null.
     */
    private var originUrl: String? = null
    /**
     * Per-load error flags, reset in onPageStarted and read in onPageFinished; errorType holds the
     * showState code to display.
     */
    private var hasError = false
    private var pageFinished = false
    private var errorType = 0
    private var fullTransparent = false
    private var fullScreen = false
    private var sslDialog: ConfirmCancelDialog? = null
    private var sslHandler: SslErrorHandler? = null
    /**
     * originUrl without its query string; used as the "url" value in tracking parameters.
     */
    private var currentUrl: String? = null
    private var pageStartTime: Long = 0

    private val pageClient: WebViewClient = object : WebViewClient() {
        // Reports load time and error flag, then shows state 2 when hasError is set; otherwise
        // errorType chooses the state, and 0 restores the web view through resetState.
        override fun onPageFinished(view: WebView, url: String) {
            val loadTime = java.lang.System.currentTimeMillis() - pageStartTime
            trackClick("E00319", GsonUtils.mapToJson(this@WebActivity.createPageInfo(loadTime, this@WebActivity.hasError)))
            this@WebActivity.dismissDialog()
            this@WebActivity.pageFinished = true
            if (this@WebActivity.hasError) {
                this@WebActivity.showState(2)
            } else {
                when (this@WebActivity.errorType) {
                    2 -> this@WebActivity.showState(2)
                    3 -> this@WebActivity.showState(3)
                    4 -> this@WebActivity.showState(4)
                    else -> this@WebActivity.resetState()
                }
            }
        }

        // Starts the timer for onPageFinished and clears the previous load's errors; being offline
        // already marks the load as error type 2.
        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            this@WebActivity.pageStartTime = java.lang.System.currentTimeMillis()
            this@WebActivity.hasError = false
            this@WebActivity.errorType = 0
            if (!DeviceInfo.isNetworkConnected) {
                this@WebActivity.errorType = 2
                this@WebActivity.hasError = true
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, url: String) {
            this@WebActivity.hasError = true
            // ERROR_FILE_NOT_FOUND maps to state 3, ERROR_CONNECT to state 4, and any other code
            // to state 2.
            this@WebActivity.errorType = when (errorCode) {
                ERROR_FILE_NOT_FOUND -> 3
                ERROR_CONNECT -> 4
                else -> 2
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            this@WebActivity.showSslDialog(handler)
        }

        // Returning true stops the WebView from loading the URL and hands it to UrlOpener instead.
        // For example, type 0 returns false and loads in place, and type 1 with a non-matching
        // path also loads in place. Type 2 or higher is always opened through UrlOpener.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val webUrl = UrlOpener.WebUrl(request.url.toString(), 2)
            val path = webUrl.uri.path
            val urlType = webUrl.type
            var handled = false
            if (urlType >= 1) {
                if (urlType != 1 || UrlOpener.matchesPath(path, 1)) {
                    UrlOpener.open(view.context, request.url.toString(), null)
                    handled = true
                }
            }
            return handled
        }
    }

    private val chromeClient: WebChromeClient = WebActivityChromeClient()

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.js_web_activity
    }

    override fun getVariableId(): Int {
        return 0
    }

    fun getOptionsMenuId(): Int {
        return 0
    }

    override fun onLayoutReady() {
        // Runs before the WebView settings are applied, so a stale cache is cleared before the
        // first load.
        checkH5Version()
        binding!!.webView.settings.cacheMode = -1
        binding!!.webView.settings.domStorageEnabled = true
        binding!!.webView.settings.saveFormData = false
        binding!!.webView.settings.savePassword = false
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.webViewClient = pageClient
        binding!!.webView.webChromeClient = chromeClient
        val jsBridge = JsBridge(viewModel!!)
        binding!!.webView.registerBridge(jsBridge, null)
        // The flags come from setTheme; fullTransparent takes precedence when both could apply.
        when {
            fullTransparent -> showState(5)
            fullScreen -> showState(6)
            else -> showState(1)
        }
        binding!!.webView.loadUrl(originUrl!!)
        // Adds the entry that onDestroy removes.
        UrlTracker.addWhitelistUrl(originUrl!!)
    }

    override fun initArguments() {
        originUrl = BundleParser.getBundleString(intent.extras, "url")
        if (StringUtils.isNotBlank(originUrl)) {
            // keep the url without its query part
            val startPnt = originUrl?.indexOf("?")
            currentUrl = if (startPnt == -1) originUrl
            else originUrl?.substring(0, startPnt!!)
        }
    }

    /**
     * Clears the WebView cache, history and form data once whenever the stored version differs
     * from CommonParams.h5Version, then stores the new version so the next start skips the clear.
     * A blank current version never triggers a clear.
     */
    private fun checkH5Version() {
        val sp = KeyValueStore.read(AppContext.h5VersionKey())
        val lastVersion = CommonParams.h5Version
        if (StringUtils.isNotBlank(lastVersion) && lastVersion != sp) {
            clearWebCache(binding!!.webView)
            KeyValueStore.write(AppContext.h5VersionKey().withValue(lastVersion))
        }
    }

    fun clearWebCache(wv: WebView) {
        wv.clearCache(true)
        wv.clearHistory()
        wv.clearFormData()
    }

    fun getOriginUrl(): String? {
        return originUrl
    }

    fun getCurrentUrl(): String? {
        return currentUrl
    }

    override fun createViewModel(): WebViewModel {

        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)
            .get(WebViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Routes each view-model stream to the handler that updates the toolbar, window or page.
        viewModel!!.jsEventLiveData.observe(this, Observer { onJsEvent(it) })
        viewModel!!.notifyLiveData.observe(this, Observer { onNotifyEvent(it) })
        viewModel!!.navConfig.title.observe(this, Observer { navTitle -> onTitleChanged(navTitle) })
        viewModel!!.navConfig.backgroundColor.observe(this, Observer { navColor -> onBackgroundColorChanged(navColor) })
        viewModel!!.navConfig.titleColor.observe(this, Observer { navColor -> onTitleColorChanged(navColor) })
        viewModel!!.navConfig.hideBack.observe(this, Observer { visibility -> onToolbarVisibilityChanged(visibility!!) })
        viewModel!!.navConfig.windowType.observe(this, Observer { winType -> onWindowTypeChanged(winType) })
        binding!!.toolBar.commonHeaderBack.setOnClickListener { onBackClicked(it) }
    }

    private fun onJsEvent(jsEvent: JsEvent) {
        // UrlOpener runs the command in jsEvent.args; its result goes back as JSON through the
        // event's handler, and is dropped when the event carries none.
        UrlOpener.dispatch(this@WebActivity, jsEvent.args, object : BridgeCallback {
            override fun respond(rm: ResultModel) {
                val result = rm.toJsonStr()
                val callback = jsEvent.handler
                if (callback != null) {
                    callback.accept(result)
                }
            }
        })
    }

    private fun onNotifyEvent(evModel: WebNotifyEventModel<*>) {
        val json = GsonUtils.toJson(evModel)
        // Pushes native notifications to the page as JSON.
        JsBridge.notify(binding!!.webView, json)
    }

    private fun onTitleChanged(navTitle: String?) {
        if (!TextUtils.isEmpty(navTitle)) {
            binding!!.toolBar.commonHeaderTitle.text = navTitle
        }
    }

    private fun onBackgroundColorChanged(navColor: String?) {
        val color = ViewUtils.parseColor(navColor)
        if (color != null) {
            binding!!.toolBar.headerRoot.setBackgroundColor(color)
        }
    }

    private fun onTitleColorChanged(navColor: String?) {
        val color = ViewUtils.parseColor(navColor)
        if (color != null) {
            binding!!.toolBar.commonHeaderTitle.setTextColor(color)
        }
    }

    private fun onToolbarVisibilityChanged(visibility: Boolean) {
        // true hides the back button; INVISIBLE keeps its space so the title does not shift.
        binding!!.toolBar.commonHeaderBack.visibility = if (visibility) View.INVISIBLE else View.VISIBLE
    }

    private fun onWindowTypeChanged(winType: String?) {
        // Empty restores the toolbar; values other than "fullScreen" and "fullTrans" change
        // nothing.
        if (TextUtils.isEmpty(winType)) {
            binding!!.toolBar.root.visibility = View.VISIBLE
        } else {
            when (winType) {
                "fullScreen" -> {
                    ActivityUtils.initWindow(this)
                    ViewUtils.setStatusBarMode(this, true)
                    binding!!.toolBar.root.visibility = View.GONE
                }
                "fullTrans" -> {
                    binding!!.toolBar.root.visibility = View.GONE
                    setTransparentStatusBar(this)
                    // Clears every background layer so content behind the transparent theme shows
                    // through.
                    binding!!.webView.setBackgroundColor(0)
                    binding!!.rootLayout.setBackgroundColor(0)
                    binding!!.root.setBackgroundColor(0)
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private val baseParams: Map<String, Any?>
        get() {
            val params = HashMap<String, Any?>()
            params["url"] = currentUrl
            return params
        }

    private fun createPageInfo(loadTime: Long, isError: Boolean): Map<String, Any?> {
        val params = HashMap<String, Any?>()
        params["url"] = currentUrl
        params["loadTime"] = loadTime
        params["isError"] = isError
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Falls back to this activity's own intent when the result carries no data; a non-empty
        // markUpdateType is forwarded to the page.
        val retData = data ?: intent
        val result = BundleParser.getIntentString(retData, "markUpdateType")
        if (!TextUtils.isEmpty(result)) {
            JsBridge.updateType(binding!!.webView, result)
        }
    }

    override fun onBackPressed() {
        // Order matters: without a nav config the default runs. Otherwise hideBack swallows the
        // key, interceptBack lets the page handle it, web history is stepped back next, and only
        // then is the activity closed.
        if (ObjectUtils.isEmpty(viewModel!!.navConfig)) {
            super.onBackPressed()
        } else {
            val helper = BundleParser
            val hideBack = helper.toBoolean(viewModel!!.navConfig.hideBack.value, false)
            val interceptBack = helper.toBoolean(viewModel!!.navConfig.interceptBack.value, false)
            if (hideBack) {
                return
            } else {
                if (interceptBack) {
                    JsBridge.intercept(binding!!.webView) { result -> result!! }
                } else if (binding!!.webView.canGoBack()) {
                    binding!!.webView.goBack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        UrlTracker.removeWhitelistUrl(originUrl!!)
        super.onDestroy()
    }

    /**
     * Pause and resume are paired with tracking events and page notifications under the same page
     * id and URL.
     */
    override fun onPause() {
        super.onPause()
        JsBridge.pause(binding!!.webView)
        trackPageForward("P00025", baseParams)
    }

    override fun onResume() {
        super.onResume()
        JsBridge.resume(binding!!.webView)
        trackPageLoad("P00025", baseParams)
    }

    /**
     * Reads the URL here as well, because the theme must be chosen from the windowType query value
     * before the layout exists. "fullTrans" selects the transparent theme and state 5, and
     * "fullScreen" sets the flag for state 6.
     */
    override fun setTheme(resid: Int) {
        val url = BundleParser.getBundleString(intent.extras, "url")
        originUrl = url
        val uri = Uri.parse(url)
        val params = UrlTracker.getQueryParamMap(uri) as Map<String, java.io.Serializable>
        val winType = BundleParser.getMapString(params, "windowType")
        if ("fullTrans" == winType) {
            fullTransparent = true
            super.setTheme(R.style.TransparentTheme)
        } else {
            if ("fullScreen" == winType) {
                fullScreen = true
            }
            super.setTheme(R.style.AppTheme)
        }
    }

    private fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        // Lets the content lay out under the status bar while the bar stays visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * State 5 hides the web view, header and state view and uses a loading dialog instead. Every
     * other state keeps the web view hidden behind the state view until resetState runs. State 6
     * also hides the header while showing progress.
     */
    private fun showState(state: Int) {
        if (state == 5) {
            binding!!.toolBar.headerRoot.visibility = View.GONE
            binding!!.webView.visibility = View.GONE
            binding!!.stateView.visibility = View.GONE
            setupDialogListener()
            return
        }
        binding!!.stateView.visibility = View.VISIBLE
        binding!!.webView.visibility = View.GONE
        when (state) {
            1 -> binding!!.stateView.showProgress()
            2 -> binding!!.stateView.showErrorState()
            3 -> binding!!.stateView.showErrorView()
            4 -> binding!!.stateView.showErrorPage()
            6 -> {
                binding!!.toolBar.headerRoot.visibility = View.GONE
                binding!!.stateView.showProgress()
            }
        }
    }

    private fun showSslDialog(handler: SslErrorHandler) {
        // A single dialog is reused. sslHandler is replaced on every call so the buttons answer
        // the latest error, and isShowing prevents stacking. Cancel also closes the activity.
        if (isDestroyed) return
        sslHandler = handler
        if (sslDialog == null) {
            sslDialog = ConfirmCancelDialog(this@WebActivity)
            sslDialog!!.setAffirmClickListener(View.OnClickListener {
                sslDialog!!.dismiss()
                sslHandler?.proceed()
            })
            sslDialog!!.setCancelClickListener(View.OnClickListener {
                sslDialog!!.dismiss()
                sslHandler?.cancel()
                finish()
            })
            sslDialog!!.setContentById(R.string.web_ssl_error)
        }
        if (!sslDialog!!.isShowing()) sslDialog!!.show()
    }

    fun setupDialogListener() {
        showLoadingDialog()
        // back key closes the page while it is still loading
        loadingDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && loadingDialog != null && loadingDialog.isShowing && !pageFinished) {
                dismissDialog()
                finish()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Shows the loaded page; called only from onPageFinished when no error state applies.
     */
    private fun resetState() {
        hasError = false
        binding!!.webView.setBackgroundColor(Color.TRANSPARENT)
        binding!!.webView.visibility = View.VISIBLE
        binding!!.stateView.visibility = View.GONE
        binding!!.stateView.reset()
    }

    companion object {

        @JvmOverloads
        fun launch(context: Context, url: String, params: HashMap<String, String>? = null) {
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(
                context,
                WebActivity::class.java
            )
            intent.putExtra("url", url)
            if (params != null) intent.putExtra("params", params)
            if (context is Activity) {
                context.startActivityForResult(intent, 10005)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
