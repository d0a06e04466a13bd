/*
 * Shows a bottom sheet with block-or-unblock, report and cancel actions, and passes taps to an
 * optional listener. The constructor's type picks the first label: 1 shows unblock, and any other
 * value shows block. That same type is handed back unchanged in onBlockClicked, so the caller
 * decides what it means. Every button dismisses the dialog, after the listener call when a
 * listener is set. With no listener set, block and report only dismiss.
 */
package app.ui.common

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.DisplayUtils
import com.chat.base.R

class BlockReportDialog(context: Context, val type: Int) : Dialog(context, R.style.ActionSheetDialogStyle2), View.OnClickListener {

    private var listener: OnBlockActionListener? = null

    init {
        setContentView(R.layout.dialog_more)
        val window = window
        if (window != null) {
            // Anchored at the bottom-start corner with zero offsets and the cached screen width,
            // so the sheet spans the bottom edge.
            window.setGravity(Gravity.START or Gravity.BOTTOM)
            val lp = window.attributes
            lp.x = 0
            lp.y = 0
            lp.width = DisplayUtils.getCachedScreenWidth()
            window.attributes = lp
        }
        initViews()
    }

    private fun initViews() {
        val blackTv = findViewById<TextView>(R.id.dialog_tv_black)!!
        blackTv.text = if (type == 1) context.resources.getString(R.string.unblock) else context.resources.getString(R.string.block)
        blackTv.setOnClickListener(this)
        val reportTv = findViewById<TextView>(R.id.dialog_tv_report)!!

        reportTv.setOnClickListener(this)

        val cancelTv = findViewById<TextView>(R.id.dialog_tv_cancel)!!
        cancelTv.setOnClickListener(this)
    }

    fun setListener(listener: OnBlockActionListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_tv_black -> {
                listener?.onBlockClicked(type)
                dismiss()
            }
            R.id.dialog_tv_report -> { listener?.onReportClicked()
                dismiss()
            }
            R.id.dialog_tv_cancel -> dismiss()
        }
    }


    interface OnBlockActionListener {
        fun onBlockClicked(blockType: Int)
        fun onReportClicked()
    }
}
