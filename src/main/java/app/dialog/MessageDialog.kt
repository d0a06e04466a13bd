/*
 * Confirmation dialog whose message, optional neutral text and confirm label all come from one
 * delimited string that setContent splits. Only the confirm button has a click handler: it
 * notifies the ConfirmListener and then dismisses. Back presses and outside taps cannot close the
 * dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.util.StringUtils
import com.netease.nim.uikit.R

class MessageDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle) {

    interface ConfirmListener {
        fun onConfirm()
    }

    var messageView: TextView? = null

    var neutralView: TextView? = null

    var confirmView: TextView? = null

    var confirmListener: ConfirmListener? = null

    init {
        initLayout()
    }

    fun initLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_message)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Stretches the dialog to full width while its height follows the content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bindViews()
    }

    fun bindViews() {
        messageView = findViewById(R.id.message_tv)
        neutralView = findViewById(R.id.neutral_view)
        confirmView = findViewById(R.id.confirm_view)
        findViewById<View>(R.id.confirm_button)!!.setOnClickListener { view -> onConfirmClick(view) }
    }

    // Content parts are separated by "&&": message, then an optional middle text, then the last text
    fun setContent(content: String?) {
        if (StringUtils.isBlank(content)) return
        // The pattern has no regex metacharacters, so it splits literally. For example,
        // "Delete?&&Keep&&Remove" yields three parts, which show the neutral view with "Keep" and
        // label confirm "Remove". "Delete?&&OK" leaves the neutral view untouched and labels
        // confirm "OK". Any parts past the third are ignored.
        val array = content!!.split("&&".toRegex()).toTypedArray()
        if (array.size == 1) {
            messageView!!.text = array[0]
            // When there is no separator, the confirm text view is hidden, although the confirm
            // button stays clickable.
            confirmView!!.visibility = View.GONE
            return
        }
        val three = array.size > 2
        for (i in array.indices) {
            when (i) {
                0 -> messageView!!.text = array[i]
                1 -> if (three) {
                    neutralView!!.visibility = View.VISIBLE
                    neutralView!!.text = array[1]
                } else {
                    confirmView!!.text = array[1]
                }
                2 -> confirmView!!.text = array[2]
            }
        }
    }

    fun setOnClickListener(listener: ConfirmListener?) {
        confirmListener = listener
    }

    private fun onConfirmClick(view: View) {
        // If no listener is set, the click only dismisses the dialog.
        confirmListener?.onConfirm()
        dismiss()
    }
}
