/*
 * Passes WebView progress and title updates straight to the default WebChromeClient handling,
 * adding no behaviour of its own.
 */
package com.chat.base.web

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebActivityChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }
}
