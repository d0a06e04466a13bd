package app.activity

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Status bar text colour of a screen: dark text for light screens, light text for dark ones.
 */
object ActivityUtils {

    /**
     * The light-status-bar flag draws dark icons and text. Other visibility flags are kept.
     */
    @JvmStatic
    fun setDarkStatusBarText(activity: Activity?) {
        // Does nothing for a null activity or one without a window.
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setLightStatusBarText(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        // Clears only the light-status-bar flag, giving light text. All other flags stay as they
        // were.
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Full-screen window for a picture browser: the content is laid out behind a transparent status bar. */
    @JvmStatic
    fun initWindow(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        // The content goes under the status bar. LAYOUT_STABLE keeps insets steady when system
        // bars change.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
