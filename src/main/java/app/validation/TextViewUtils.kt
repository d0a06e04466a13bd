package app.validation

import android.widget.TextView

/**
 * Reads the text a view shows.
 */
object TextViewUtils {
    @JvmStatic
    fun getText(view: TextView): CharSequence = view.text
}
