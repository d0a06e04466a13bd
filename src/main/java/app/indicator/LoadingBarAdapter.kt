/*
 * Contract for loading views kept per page position: add one to a layout, then start it, set its
 * progress, show failure or hide it.
 */
package app.indicator

import android.view.View
import android.widget.FrameLayout

/**
 * 加载指示器切换器
 */
interface LoadingBarAdapter {

    fun startLoading(position: Int)

    fun onFailed(position: Int)

    fun setProgress(position: Int, progress: Int)

    fun hideLoading(position: Int)

    fun addLoadingView(position: Int, layout: FrameLayout?)

    fun getLoadingView(position: Int): View
}
