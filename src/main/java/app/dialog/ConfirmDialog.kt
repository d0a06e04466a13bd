/*
 * Shows a fixed-layout confirm dialog whose views are looked up once in init. setContent fills the
 * icon, message and confirm label. The click listeners set in init read the callback field at
 * click time, so setCallback works whether it is called before or after show.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.netease.nim.uikit.R

/**
 * A message with an icon, one confirm button and an optional close button. The confirm label may be
 * HTML (a countdown in colour). Clicks only reach the callback: without one nothing happens.
 */
class ConfirmDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle) {

    interface Callback {
        fun onConfirm()
        fun onClose()
    }

    private var callback: Callback? = null
    private val iconView: ImageView
    private val messageView: TextView
    private val confirmView: TextView
    private val closeView: View

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)
        // Back press and outside touches are both ignored, so the dialog never closes by itself,
        // and the buttons only reach the callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Spans the full screen width, with the height of the content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        iconView = findViewById(R.id.confirm_icon)!!
        messageView = findViewById(R.id.confirm_message)!!
        confirmView = findViewById(R.id.confirm_text)!!
        closeView = findViewById(R.id.confirm_close)!!
        confirmView.setOnClickListener { callback?.onConfirm() }
        closeView.setOnClickListener { callback?.onClose() }
    }

    fun setContent(iconRes: Int, text: String?, confirmText: String?, html: Boolean) {
        iconView.setImageResource(iconRes)
        messageView.text = text
        setConfirmText(confirmText, html)
    }

    fun setConfirmText(text: String?, html: Boolean) {
        // With html, a null text is parsed as an empty string, and markup such as a coloured
        // countdown is rendered. Without html, the text is shown as it is.
        confirmView.text = if (html) Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY) else text
    }

    fun setCloseEnabled(enabled: Boolean) {
        // GONE also frees the close button's space in the layout.
        closeView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
