package app.ui.common

import android.widget.Toast
import com.chat.base.basic.BasicApplication

/**
 * Short toasts shown on the application context.
 */
object ToastUtils {
    @JvmStatic
    fun show(message: String) {
        Toast.makeText(BasicApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
