/*
 * Shows a non-dimming loading dialog with a spinner and optional text. Show and dismiss are
 * skipped whenever AppUtils reports the context's activity as not alive. Calling
 * setHideProgressBar(true) before show hides the spinner once the dialog is shown.
 */
package app.ui.common

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.util.AppUtils
import com.chat.base.R

class LoadingDialog(context: Context) :
    Dialog(context, R.style.LoadingDialogTheme) {
    private var hideProgressBar = false
    var progressBar: ProgressBar? = null
    var loadingText: TextView? = null
    fun initView() {
        //设置弹窗布局
        setContentView(R.layout.dialog_loading)
        progressBar = findViewById(R.id.progress_bar)
        loadingText = findViewById(R.id.tv_dialog_loading)

        //背景不变暗
        window!!.setDimAmount(0f)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setHideProgressBar(hideProgressBar: Boolean) {
        this.hideProgressBar = hideProgressBar
    }

    override fun dismiss() {
        val context = context
        if (AppUtils.isActivityAlive(context)) {
            super.dismiss()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // A null or empty title hides the text view rather than showing a blank line.
        if (TextUtils.isEmpty(title)) {
            loadingText!!.visibility = View.GONE
        } else {
            loadingText!!.visibility = View.VISIBLE
            loadingText!!.text = title
        }
    }

    override fun show() {
        if (AppUtils.isActivityAlive(context)) {
            super.show()
            if (hideProgressBar) {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    /**
     * Runs after the property initializers above, so the views found in initView are not reset to
     * null. The no-title feature is requested before setContentView.
     */
    init {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
    }
}
