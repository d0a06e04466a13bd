package app.activity

import android.app.Activity
import android.view.View

/**
 * Status bar text colour of a screen: dark text for light screens, light text for dark ones.
 */
object ActivityUtils {

    @JvmStatic
    fun setDarkStatusBarText(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setLightStatusBarText(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
