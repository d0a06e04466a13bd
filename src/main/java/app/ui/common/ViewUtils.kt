/*
 * Collects view helpers for resources, the keyboard, touch hit-testing, colors, the status bar and
 * a toast that suppresses repeats. Resource helpers without a context parameter read from the
 * BasicApplication instance. Only showToast keeps state, in lastMessage and lastMessageTime, which
 * this singleton holds.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.activity.ActivityUtils
import app.util.TimeUtils
import com.chat.base.basic.BasicApplication

object ViewUtils {

    fun getColorValue(context: Context, colorId: Int): Int {
        return context.getResources().getColor(colorId)
    }

    fun getResources2(): Resources {
        return BasicApplication.getInstance().resources
    }

    fun getStringById(resId: Int): String {
        return BasicApplication.getInstance().getString(resId)
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    fun hideKeyboardForView(view: View) {
        var imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        var flag = false
        if (view != null) {
            val location = IntArray(2) { 0 }
            // The bounds are in window coordinates while event.x and event.y are used as given, so
            // the test matches only when both share that frame. Edges count as outside: with left
            // 100 and width 50, an x of 100 or 150 returns true. A null view returns false.
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // 点击的位置是否处于 view 以外
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                flag = false
            } else {
                flag = true
            }
        }
        return flag
    }

    fun parseColor(colorString: String?): Int? {
        var color: Int?
        try {
            // Any failure, such as a null string or an unknown color name, yields null instead of
            // throwing.
            color = Color.parseColor(colorString)
        } catch (ignore: Throwable) {
            color = null
        }
        return color
    }

    fun createGradientDrawable(
        colors: IntArray?, orientation: GradientDrawable.Orientation?,
        gradientType: Int, radius: Int
    ): Drawable {
        val gradientDrawable = GradientDrawable(orientation, colors)
        gradientDrawable.setCornerRadius(radius.toFloat())
        gradientDrawable.setGradientType(gradientType)
        return gradientDrawable
    }

    fun setStatusBarMode(activity: Activity?, dark: Boolean) {
        if (dark) {
            ActivityUtils.setDarkStatusBarText(activity)
        } else {
            ActivityUtils.setLightStatusBarText(activity)
        }
    }

    /**
     * 打开键盘
     */
    fun showKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so the input method has a focused view to attach to.
        v.requestFocus()
        imm.showSoftInput(v, 0)
    }

    private var lastMessage: String? = null
    private var lastMessageTime: Long = 0

    fun showToast(message: String?) {
        // Null is mapped to an empty string, so null and empty count as the same message for
        // repeat suppression.
        val msg = message ?: ""

        // 相同的提示 3 秒内不重复弹出
        if (msg != lastMessage || TimeUtils.isOutsideWindow(lastMessageTime, 3000L)) {
            lastMessage = msg
            lastMessageTime = System.currentTimeMillis()

            if (msg.length > 30) {
                ToastUtils.show(msg)

            } else {
                ToastUtils.show(msg)

            }
        }
    }
}
