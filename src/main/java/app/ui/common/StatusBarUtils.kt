package app.ui.common

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * The screens' status bar: transparent, with the content drawn beneath it; a given view (the
 * screen's top bar) is padded down by the status bar's height.
 */
object StatusBarUtils {

    @JvmStatic
    @JvmOverloads
    fun applyStatusBar(activity: Activity, topView: View? = null) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        topView?.setPadding(
            topView.paddingLeft,
            topView.paddingTop + statusBarHeight(activity),
            topView.paddingRight,
            topView.paddingBottom
        )
    }

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
