/*
 * Caches screen metrics from the application's DisplayMetrics in object fields and converts dp and
 * sp to pixels with the cached densities. The init block fills the size and density fields on
 * first use of the object. updateDisplayMetrics also refreshes the status bar and navigation bar
 * heights. getStatusBarHeight keeps its first nonzero result, so later calls reuse it.
 */
package app.util

import android.content.Context
import com.chat.base.basic.BasicApplication

object DisplayUtils {
    /**
     * 获取屏幕的宽度像素
     */
    var screenWidth = 0
        private set

    /**
     * 获取屏幕高度像素
     */
    var screenHeight = 0
        private set

    /**
     * 获取屏幕密度
     */
    private var density = 0f
    private var scaledDensity = 0f
    private var statusBarHeight = 0

    /**
     * 获取导航栏高度
     */
    var navigationBarHeight = 0
        private set

    /**
     * Refreshes every cached field, including both bar heights; a null context leaves all fields
     * unchanged.
     */
    fun updateDisplayMetrics(context: Context?) {
        if (context == null) {
            return
        }
        val dm = context.applicationContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        density = dm.density
        scaledDensity = dm.scaledDensity
        // The status bar height is cached once it is nonzero, so after the first success this call
        // does not measure it again.
        statusBarHeight = getStatusBarHeight(context)
        navigationBarHeight = computeNavigationBarHeight(context)
    }



    fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (dp * density + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // Reads the density from the given context instead of the cached field, so no earlier
        // metrics update is needed.
        val density = context.getResources().getDisplayMetrics().density
        return (dp * density + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        return (sp * scaledDensity + 0.5f).toInt()
    }



    /**
     * Runs once, on first access of the object, so screen size and both densities are set before
     * any conversion. The bar heights stay 0 until updateDisplayMetrics or getStatusBarHeight
     * runs.
     */
    init {
        updateBasicDisplayMetrics(BasicApplication.getInstance())
    }

    fun updateBasicDisplayMetrics(context: Context?) {
        if (context == null) return
        val dm = context.applicationContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        density = dm.density
        scaledDensity = dm.scaledDensity
    }

    fun getStatusBarHeight(context: Context): Int {
        if (statusBarHeight == 0) {
            try {
                // Uses reflection on the internal dimen class to get the status bar resource ID.
                // Any failure leaves the height at 0 for the fallback below.
                val c = Class.forName("com.android.internal.R\$dimen")
                val o = c.newInstance()
                val field = c.getField("status_bar_height")
                val x = field[o] as Int
                statusBarHeight = context.resources.getDimensionPixelSize(x)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (statusBarHeight == 0) {
            // The default is 25 dp converted with the cached density, used when the lookup gives
            // nothing.
            statusBarHeight = dpToPx(25f)
        }
        return statusBarHeight
    }

    fun getCachedScreenWidth(): Int {
        return screenWidth
    }

    // 宽度尚未取得时先刷新显示参数
    fun obtainScreenWidth(): Int {
        // A width of 0 means no metrics have been read yet, so a full refresh runs before
        // returning.
        if (screenWidth == 0) {
            updateDisplayMetrics(BasicApplication.getInstance())
        }
        return screenWidth
    }

    fun computeNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform dimen by name. An ID of 0 means the resource is absent, and the
        // height is reported as 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
