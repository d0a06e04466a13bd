/*
 * Shows a full-width upgrade notice that back presses and outside taps cannot close. After
 * construction the caller sets the message, the upgrade URL and an optional listener. The OK
 * button reports a click event and opens the stored URL through DeviceInfo. The cancel button
 * reports a click event of its own, closes the dialog and then notifies the listener.
 */
package app.upgrade

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.nim.uikit.R

import app.util.DeviceInfo
import app.util.StringUtils
import app.event.EventReporter

class UpgradeDialog(private val mContext: Context) : Dialog(mContext, R.style.CenterDialogStyle), View.OnClickListener {

    private var upgradeUrl: String? = null
    private var messageView: TextView? = null
    private var listener: UpgradeListener? = null

    init {
        this.init()
    }

    private fun init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_upgrade)

        // With both of these off, the cancel button is the only path in this class that closes the
        // dialog.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        val window = this.window
        // Must run after setContentView, and the code assumes the window is present; the dialog
        // spans the full width and its height fits the content.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        //初始化界面内控件
        initViews()
    }

    private fun initViews() {
        messageView = findViewById(R.id.message)
        findViewById<View>(R.id.okBtn)!!.setOnClickListener(this)
        findViewById<View>(R.id.cancel)!!.setOnClickListener(this)
    }

    fun setCancelVisible(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.cancel)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.cancel)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Only stored here; it is read when OK is clicked, so it can be set at any time before that,
     * and a null URL is passed on as it is.
     */
    fun setUpgradeUrl(url: String?) {
        this.upgradeUrl = url
    }

    fun setMessage(message: String?) {
        // A null or blank message leaves the layout's current text in place instead of clearing
        // it.
        if (StringUtils.isNotBlank(message))
            messageView!!.text = message
    }

    fun setListener(upgradeListener: UpgradeListener) {
        listener = upgradeListener
    }

    override fun onClick(v: View) {
        if (v.id == R.id.okBtn) {
            EventReporter.getInstance().reportEvent("E00007", "click", null)
            // OK does not dismiss the dialog, so it stays on screen after the URL is opened.
            DeviceInfo.openUrl(mContext, upgradeUrl)
        } else if (v.id == R.id.cancel) {
            EventReporter.getInstance().reportEvent("E00008", "click", null)
            // The dialog is dismissed before onDismiss runs, so the listener sees it already
            // closed; with no listener set, cancel only closes it.
            this.dismiss()
            if (listener != null) {
                listener!!.onDismiss()
            }
        }
    }

    interface UpgradeListener {
        fun onDismiss()
    }
}
