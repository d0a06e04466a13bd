/*
 * Modal login dialog that collects an account and a password. The login button reports a click
 * event and shows a toast if either field is blank. Otherwise it hands both strings to the
 * registered LoginListener. The close button reports its own event and then dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.event.EventReporter
import app.ui.common.ViewUtils
import app.util.StringUtils
import com.netease.nim.uikit.R

class LoginDialog(mContext: Context) : Dialog(mContext, R.style.CenterDialogStyle), View.OnClickListener {

    interface LoginListener {
        fun onLogin(account: String, password: String)
    }

    var accountInput: EditText? = null

    var passwordInput: EditText? = null

    var cancelView: TextView? = null

    var loginView: TextView? = null

    var loginListener: LoginListener? = null

    /**
     * This block must stay below the field declarations, because property initializers run in
     * source order and would otherwise reset the bound views to null.
     */
    init {
        initViews()
    }

    fun initViews() {
        // Android requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_login)
        // Back presses and outside taps cannot close the dialog, and a successful login does not
        // dismiss it either.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        accountInput = findViewById(R.id.account_input)
        passwordInput = findViewById(R.id.password_input)
        cancelView = findViewById(R.id.close_tv)
        loginView = findViewById(R.id.login_view)
        cancelView?.setOnClickListener(this)
        loginView?.setOnClickListener(this)
    }

    fun notifyLogin(account: String, password: String) {
        loginListener?.onLogin(account, password)
    }

    fun setOnLoginListener(listener: LoginListener?) {
        loginListener = listener
    }

    override fun onClick(v: View) {
        if (v.id == R.id.close_tv) {
            EventReporter.getInstance().reportEvent("E00105", "click", null)
            dismiss()
        } else if (v.id == R.id.login_view) {
            EventReporter.getInstance().reportEvent("E00106", "click", null)
            // The account is checked first, so when both fields are blank only the account tip
            // appears.
            val account = accountInput!!.text.toString()
            val password = passwordInput!!.text.toString()
            if (StringUtils.isBlank(account)) {
                ViewUtils.showToast(ViewUtils.getStringById(R.string.login_account_number_tip))
                return
            }
            if (StringUtils.isBlank(password)) {
                ViewUtils.showToast(ViewUtils.getStringById(R.string.login_account_password_tip))
                return
            }
            notifyLogin(account, password)
        }
    }
}
