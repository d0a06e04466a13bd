/*
 * Runs Google and Facebook sign-in on a settings screen, passes the provider token to
 * SettingLoginViewModel and reacts to the result. A button click records loginType and starts the
 * matching helper, onActivityResult routes results back to the helpers, and the helpers' callbacks
 * send the token to the view model. On success the login model is saved in the user session and
 * the screen is finished. Error codes choose between a dialog and a toast, and several paths call
 * startLogin, which signs out of whichever provider loginType records.
 */
package com.elbevo.chat.uikit.my.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.dialog.MessageDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.util.Logger
import app.util.ObjectUtils
import app.nim.InitDataStore
import session.UserSessionManager
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.data.model.user.AccountFBUUserModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentSettingLoginBinding
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.netease.nim.uikit.R
import app.login.FacebookLoginHelper
import app.login.GoogleSignInHelper

class SettingLoginFragment : BaseFragment<FragmentSettingLoginBinding, SettingLoginViewModel>(), View.OnClickListener {
    private val logTag = SettingLoginFragment::class.java.simpleName
    private var googleLoginHelper : GoogleSignInHelper? = null
    private var facebookLoginHelper : FacebookLoginHelper? = null
    /**
     * These values match the login-type arguments that SettingLoginViewModel sends: 1 for Google
     * and 2 for Facebook.
     */
    private val googleLoginType = 1
    private val facebookLoginType = 2
    /**
     * This stays 0 until a provider button is clicked; while it is 0, startLogin signs out of
     * nothing.
     */
    private var loginType = 0

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_setting_login
    }

    override fun createViewModel(): SettingLoginViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance())).get(
            SettingLoginViewModel::class.java
        )
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(requireActivity(),null)
    }

    override fun onViewReady() {
        bindClickListeners()
        initSignIn()

        bindLogo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Results from both providers arrive here. The model is stored in the session before the
        // screen is finished, and lgModel!! throws if a null model was posted.
        viewModel!!.loginResult.observe(this){lgModel->
            dismissDialog()
            val userSession = UserSessionManager.getInstance()
            userSession.saveLoginModel(lgModel!!)
            viewModel!!.finish()
        }

        viewModel!!.loginError.observe(this){
            dismissDialog()
            // Codes 6104, 6100 and 6102 open dialogs, code 400 signs out at once and shows the
            // server message, and any other code only shows the message.
            when(it.errorCode) {
                6104 -> {
                    val dialog = ConfirmCancelDialog(requireContext())
                    dialog.setContent(getString(R.string.register_device_tips_visitors))
                    // The "YES" label is on the cancel button, and its handler signs out; the "NO"
                    // affirm button only closes the dialog.
                    dialog.setCancel("YES") {
                        dialog.dismiss()
                        startLogin()
                    }
                    dialog.setAffirm("NO") { dialog.dismiss() }
                    dialog.show()
                }
                6100->{
                    val dialog = MessageDialog(requireContext())
                    dialog.setOnClickListener(object : MessageDialog.ConfirmListener{
                        override fun onConfirm() {
                            startLogin()
                        }
                    })
                    dialog.setContent(it.errorMessage)
                    dialog.show()
                }
                6102->{
                    val dialog = MessageDialog(requireContext())
                    dialog.setOnClickListener(object : MessageDialog.ConfirmListener{
                        override fun onConfirm() {
                            startLogin()
                        }
                    })
                    dialog.setContent(getString(R.string.register_device_tips_account))
                    dialog.show()
                }
                400->{
                    startLogin()
                    showToast(it.errorMessage)
                }
                else->{
                    showToast(it.errorMessage)
                }
            }

        }
    }

    fun initSignIn(){
        initGoogleLogin()
        initFacebookLogin()
    }


    fun bindLogo() {
        // The init model must already be loaded, or the !! throws; when initConfig is null, the
        // logo from the layout stays in place.
        val data = InitDataStore.getInstance().getInitModel()!!
        if (data.initConfig != null) {
            ImageLoader.loadUrlWithPlaceholder(binding!!.bindIvLogo,data.initConfig!!.appProductLogo,R.drawable.base_ic_logo)
        }
        applyTextGradient(binding!!.bindTvAppName)
    }

    fun applyTextGradient(tv: TextView) {
        val currentTextSize = tv.paint.textSize
        val textWidth = tv.text.length * currentTextSize

        // Builds a vertical gradient from y 0 to y 120 between the two parsed colours; with
        // REPEAT, text that extends past 120 pixels runs through the gradient again.
        val shader = LinearGradient(0f, 0f, 0f, 120f, Color.parseColor("#FFFF889A"), Color.parseColor("#FFFFFFFF"), Shader.TileMode.REPEAT)
        tv.paint.shader = shader
        tv.invalidate()
    }

    fun bindClickListeners() {
        binding!!.bindIvBack.setOnClickListener(this)
        binding!!.bindBtnFacebook.setOnClickListener(this)
        binding!!.bindBtnGoogle.setOnClickListener(this)

    }


    fun initFacebookLogin() {
        facebookLoginHelper = FacebookLoginHelper(context)
        facebookLoginHelper!!.setFacebookLoginListener(object : FacebookLoginHelper.FacebookLoginListener{
            override fun onError(errorCode: Int, message: String?) {
                // Only 80001 and 80002 show a toast; any other error code is ignored without
                // feedback.
                when (errorCode) {
                    80001 -> {
                        showToast(getString(R.string.login_cancel))
                    }

                    80002 -> {
                        showToast(getString(R.string.login_failed) + ":" + message)
                    }
                }
            }

            override fun onSuccess2(result: LoginResult, account: AccountFBUUserModel?) {
                // The name is passed only when the account model is non-empty; otherwise null goes
                // to the view model.
                val userName = if (ObjectUtils.isNotEmpty(account)) {
                  account?.name
                } else {
                    null
                }
                viewModel!!.facebookLogin(result?.accessToken!!.token, userName)
            }
        })
    }


    fun initGoogleLogin() {
        googleLoginHelper = GoogleSignInHelper(requireActivity())

        googleLoginHelper!!.setSignInListener(object : GoogleSignInHelper.SignInListener{
            override fun onSuccess(account: GoogleSignInAccount) {

                // Closes the loading dialog that the Google button opened; the login observer
                // dismisses again once the server answers.
                dismissDialog()
                if (account == null) {
                    Logger.logWarning(logTag, "-->google login GoogleSignInAccount is null")
                    showToast("google login failed")
                    return
                }

                // The ID token, photo URL and display name go to the view model, which sends them
                // with login type 1.
                viewModel!!.googleLogin(account.idToken, account.photoUrl.toString(), account.displayName)
            }

            override fun onFailed(reasonCode: Int) {

                Logger.logWarning(logTag, "-->google login onFailed reasonCode = $reasonCode")

                dismissDialog()
                // show error message or cancel message
                when (reasonCode) {
                    // Code 12501 reuses the cancel text shown for Facebook's 80001, code 12500
                    // shows a fixed message, and any other code shows the raw number.
                    12501 -> {
                        showToast(getString(R.string.login_cancel))
                    }

                    12500 -> {
                        showToast("Service unavailable")
                    }
                    else -> {
                        showToast("google login error code:$reasonCode")
                    }
                }
            }
        })

    }

    /**
     * Only the Google click shows a loading dialog. loginType is set before the helper starts, so
     * a later server error signs out of the right provider.
     */
    override fun onClick(v: View) {
        if(v == binding!!.bindIvBack){
            viewModel!!.finish()
        }else if(v == binding!!.bindBtnFacebook){
            loginType = facebookLoginType
            facebookLoginHelper!!.logIn(activity)
        }else if(v == binding!!.bindBtnGoogle){
            showLoadingDialog()
            loginType = googleLoginType
            googleLoginHelper!!.startSignIn()

        }
    }

    // Signs out of the provider that was used for the last login attempt.
    fun startLogin() {
        if (loginType == googleLoginType) {
            googleLoginHelper?.signOut()
        } else if (loginType == facebookLoginType) {
            facebookLoginHelper?.logOut()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 goes to the Google helper. Every other request code goes to the
        // Facebook callback manager, which needs the activity result to complete the login and
        // invoke the listener set in initFacebookLogin.
        when (requestCode) {
            100 -> {

                googleLoginHelper!!.handleSignInResult(data)
            }

            else -> {
                facebookLoginHelper!!.callbackManager!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
