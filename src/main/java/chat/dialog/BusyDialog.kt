/*
 * Shows a full-width notice that a user is busy, with their name filled into a string resource and
 * an optional avatar. The confirm button is the only way out: it dismisses the dialog and then
 * notifies the registered callback. Views are bound in the constructor, so showUser can be called
 * right after construction.
 */
package chat.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageRequestOptions
import app.ui.common.ImageLoader
import app.util.StringUtils
import com.netease.nim.uikit.R

class BusyDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle), View.OnClickListener {

    var avatarView: ImageView? = null
    var messageView: TextView? = null

    private var listener: ClickCallback? = null

    init {
        initView()
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.base_busy_dialog)
        // Back and outside touches are both disabled, so the dialog closes only through the
        // confirm button or an explicit dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val dialogWindow = window!!
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        avatarView = findViewById(R.id.busy_acatar)
        messageView = findViewById(R.id.busy_message)
        val confirm = findViewById<TextView>(R.id.busy_confirm)
        confirm!!.setOnClickListener(this)
    }

    fun setListener(listener: ClickCallback?) {
        this.listener = listener
    }

    /**
     * The literal "UserName" in the resource text is replaced with the name, or with "The user"
     * when the name is blank. For example, a template "UserName is busy" with a blank name becomes
     * "The user is busy". The avatar loads only for a non-blank URL; otherwise the view keeps what
     * the layout gives it.
     */
    fun showUser(userName: String?, avatarUrl: String?) {
        val display = if (StringUtils.isBlank(userName)) { "The user" } else userName
        val text = context.getString(R.string.base_busy)
        val text1 = text.replace("UserName", display!!, false)
        messageView!!.text = text1
        if (StringUtils.isBlank(avatarUrl)) {
            return
        }
        val avatar = avatarView
        if (null == avatar) {
            return
        }
        val imageRequestOptions = ImageRequestOptions.defaultOptions()
        ImageLoader.loadUrlWith(avatar, avatarUrl, imageRequestOptions)
    }

    /**
     * Dismisses first, then calls onConfirm only if a listener was set.
     */
    override fun onClick(v: View) {
        dismiss()
        listener?.onConfirm()
    }

    interface ClickCallback {
        fun onConfirm()
    }
}
