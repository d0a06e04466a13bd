/*
 * Custom layout that inflates a web loading and error overlay and switches between an error panel
 * and a progress frame. The two switchable views are collected in stateViews during initView, and
 * every show method goes through showOnlyView, which makes one of them visible and hides the rest.
 */
package com.chat.base.core.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.chat.base.R
import java.util.ArrayList

class WebStateView : RelativeLayout {

    private var webStateWrap: View? = null
    private var errorImage: ImageView? = null
    private var progressFrame: LinearLayout? = null
    /**
     * Only views in this list are toggled; anything else in the inflated layout keeps its
     * visibility.
     */
    private val stateViews: MutableList<View?> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.js_web_state_layout, this)
        webStateWrap = findViewById(R.id.web_state_wrap)
        errorImage = findViewById(R.id.web_error_iv)
        findViewById<ProgressBar>(R.id.progress_bar)

        progressFrame = findViewById(R.id.llt_progress_frame)
        stateViews.add(webStateWrap)
        stateViews.add(progressFrame)
    }


    fun showErrorState() {
        showOnlyView(webStateWrap)
        // The error panel is shown first, then its image is set.
        errorImage!!.setImageResource(R.mipmap.ic_error)
    }


    fun showErrorView() {
        showOnlyView(webStateWrap)
        errorImage!!.setImageResource(R.mipmap.ic_error)
    }

    fun showErrorPage() {
        showOnlyView(webStateWrap)
        errorImage!!.setImageResource(R.mipmap.ic_error)
    }

    fun reset() {

    }

    /**
     * Matches by identity; a view not in stateViews leaves every listed view gone.
     */
    fun showOnlyView(showView: View?) {
        for (view in stateViews) {
            if (view === showView) {
                view!!.visibility = VISIBLE
            } else {
                view!!.visibility = GONE
            }
        }
    }

    fun showProgress() {
        // Hides the error panel while loading.
        showOnlyView(progressFrame)
    }


}
