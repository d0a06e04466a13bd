/*
 * Single-action dialog with a close icon and a confirm text view, both of which dismiss it by
 * default. The back press also closes it, but outside taps do not.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.StringUtils
import com.netease.nim.uikit.R

class SingleButtonDialog(mContext: Context) : Dialog(mContext, R.style.CenterDialogStyle), View.OnClickListener {

    var confirmView: TextView? = null

    init {
        initViews()
    }

    fun initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_single_button)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val contentView = findViewById<TextView>(R.id.content_tv)
        findViewById<ImageView>(R.id.close_iv)!!.setOnClickListener(this)
        confirmView = findViewById(R.id.confirm_tv)
        confirmView?.setOnClickListener(this)
    }

    /**
     * Blank text keeps the layout's label. A non-null listener replaces this dialog as the confirm
     * click handler, so confirm no longer dismisses unless that listener does so.
     */
    fun setConfirm(text: String?, listener: View.OnClickListener?) {
        if (!StringUtils.isBlank(text)) confirmView!!.text = text
        if (listener != null) confirmView!!.setOnClickListener(listener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm_tv -> dismiss()
            R.id.close_iv -> dismiss()
        }
    }
}
