/*
 * Runs the sign-in screen, with Facebook, Google, account and visitor login, and lets a login
 * start only once the user-agreement flag is set. A button click goes to onClick, which records
 * selectedLoginType and calls that login method. Each login method first calls
 * isAgreementAccepted; if the flag is off, the agreement dialog's confirm button sets it and
 * replays loginByType(selectedLoginType). Provider helpers and the account dialog pass tokens or
 * credentials to the view model. The view model's loginResult, userInfoResult and errorResult
 * LiveData then drive onLoginSuccess, navigateAfterLogin and handleLoginError in turn.
 */
package com.elbevo.chat.uikit.register

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.login.InitModel
import com.elbevo.chat.data.model.user.AccountFBUUserModel
import com.elbevo.chat.data.model.user.HsUserInfoModel
import com.elbevo.chat.data.model.user.LGModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.RegisterActivityBinding
import com.elbevo.chat.uikit.home.MainActivity
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.netease.nim.uikit.R
import app.config.GoogleConfig
import app.dialog.LoginDialog
import app.dialog.MessageDialog
import app.dialog.SingleButtonDialog
import app.login.FacebookLoginHelper
import app.login.GoogleSignInHelper
import app.nim.InitDataStore
import session.UserSessionManager
import storage.AppContext
import storage.KeyValueStore
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ViewUtils
import app.ui.common.StatusBarUtils
import app.util.Logger
import app.util.ObjectUtils
import web.UrlOpener

/**
 * The activity is its own View.OnClickListener, so every login button shares onClick, which tells
 * the views apart by comparing them with the binding's fields.
 */
class RegisterActivity : BaseActivity<RegisterActivityBinding, RegisterViewModel>(), View.OnClickListener {

    /**
     * Google 登录助手
     */
    private var googleHelper: GoogleSignInHelper? = null
    /**
     * Facebook 登录助手
     */
    private var facebookHelper: FacebookLoginHelper? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.register_activity
    }

    override fun getVariableId(): Int {
        return 0
    }


    /**
     * 记录用户当前选择的登录方式
     */
    private var selectedLoginType: Int = 0
    /**
     * Only the Google and Facebook codes are named; the account and visitor paths use the literals
     * 4 and 5 in both onClick and loginByType, so those two places must stay in step.
     */
    companion object {
        private const val logTag = "RegisterActivity"

        private const val GOOGLE_LOGIN_TYPE = 1
        private const val FACEBOOK_LOGIN_TYPE = 2
    }

    /**
     * 检查用户是否已同意用户协议，未同意则弹出提示
     *
     * @return true 表示已同意，false 表示未同意（已弹出提示）
     */
    private fun isAgreementAccepted(): Boolean {
        // loadingState holds the agreement flag here. It is restored from the stored isAccept
        // value, toggled by the loginAgree view and set by the dialog. Returning false also opens
        // the dialog, whose confirm button re-runs the pending login.
        if (viewModel!!.loadingState.get()) {

            return true
        }
        showAgreementDialog()
        return false
    }

    /**
     * 构建用户协议、分隔符和隐私政策的富文本
     * 分别为协议链接和隐私政策链接设置不同的点击事件
     */
    private fun setupAgreementText() {

        // The builder joins four pieces: lead text, clickable agreement, connector and clickable
        // privacy policy. Each span is set on its own piece first, so 0..length is relative to
        // that piece.
        val spannableString = SpannableStringBuilder()

        val text1 = SpannableString(resources.getString(R.string.login_agree_to))
        val text2 = SpannableStringBuilder(resources.getString(R.string.login_user_agreement))
        text2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onEvent("E00006")

                // The init model is read when the link is clicked, not when the text is built. The
                // link opens whatever URL the store holds at that moment, and a missing model or
                // config throws through !!.
                val initModel = InitDataStore.getInstance().getInitModel()!!
                val initConfigModel = initModel.initConfig!!
                UrlOpener.open(this@RegisterActivity, initConfigModel.appUmsProtocol, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                // 链接文字颜色
                ds.color = ContextCompat.getColor(this@RegisterActivity, 2131099719)
                // Called on every draw, so the link keeps the fixed color and never shows an
                // underline.
                ds.isUnderlineText = false
            }
        }, 0, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val added1 = SpannableString(resources.getString(R.string.login_and))

        val text3 = SpannableStringBuilder(resources.getString(R.string.login_privacy_policy))
        text3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onEvent("E00006")
                val initModel = InitDataStore.getInstance().getInitModel()!!
                val initConfigModel = initModel.initConfig!!
                UrlOpener.open(this@RegisterActivity, initConfigModel.appUmsPrivateProtocol, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@RegisterActivity, 2131099719)
                ds.isUnderlineText = false
            }
        }, 0, text3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // append returns the same builder, so the chain yields the whole text, and the attached
        // spans move to their shifted offsets.
        binding!!.loginTvAgreement.text = spannableString.append(text1).append(text2).append(added1).append(text3)
        // Without LinkMovementMethod the ClickableSpan onClick handlers never fire; the
        // transparent highlight hides the pressed-link background.
        binding!!.loginTvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding!!.loginTvAgreement.highlightColor = Color.TRANSPARENT
    }

    /**
     * 为所有登录方式按钮注册点击监听器
     */
    private fun initClickListeners() {
        // All five views send their clicks to this activity's onClick.
        binding!!.loginFacebook.setOnClickListener(this)
        binding!!.loginGoogle.setOnClickListener(this)
        binding!!.loginAccount.setOnClickListener(this)
        binding!!.loginVisitor.setOnClickListener(this)
        binding!!.loginAgree.setOnClickListener(this)
    }

    private fun initFacebookLogin() {
        facebookHelper = FacebookLoginHelper(this)
        facebookHelper!!.setFacebookLoginListener(object : FacebookLoginHelper.FacebookLoginListener {
            // Dismisses the progress dialog opened in loginWithFacebook. 80001 shows the cancel
            // message; 80002 joins the failure text and the provider message with ":", giving for
            // example "<login_failed>:timeout". Any other code only closes the dialog.
            override fun onError(errorCode: Int, errorMessage: String?) {
                dismissDialog()
                when (errorCode) {
                    80001 -> {
                        showToast(getString(R.string.login_cancel))
                    }
                    80002 -> {
                        var msg = getString(R.string.login_failed)
                        msg = msg + ":" + errorMessage
                        showToast(msg)
                    }
                }
            }

            override fun onSuccess2(loginResult: LoginResult, user: AccountFBUUserModel?) {
                // The progress dialog closes before the token is sent; the outcome comes back
                // later through loginResult or errorResult.
                dismissDialog()
                var displayName:String? = null
                if (ObjectUtils.isNotEmpty(user)) {
                    displayName = user?.name
                }
                // The access token is asserted non-null. If the user model is empty, displayName
                // stays null and the login is sent with an empty name.
                viewModel!!.loginWithFacebook(
                    loginResult?.accessToken!!.token,
                    displayName ?: ""
                )
            }
        })
    }

    private fun initGoogleLogin() {
        // Google 服务不可用时不初始化登录助手
        if (GoogleConfig.servicesDisabled) {
            return
        }

        googleHelper = GoogleSignInHelper(this)
        googleHelper!!.setSignInListener(object : GoogleSignInHelper.SignInListener {
            override fun onSuccess(account: GoogleSignInAccount) {
                if (account == null) {
                    Logger.logWarning(logTag, "-->google login GoogleSignInAccount is null")
                    return
                }
                // idToken is asserted non-null; the backend result comes back through the
                // view-model observers, not here.
                viewModel!!.loginWithGoogle(account.idToken!!)
            }

            override fun onFailed(response: Int) {
                Logger.logWarning(logTag, "-->google login onFailed reasonCode = $response")
                dismissDialog()
                // 12500 and 12501 get fixed messages; any other code is shown raw in the toast,
                // for example "google login error code:7".
                when (response) {
                    12500 -> {
                        showToast("Service unavailable")
                    }
                    12501 -> {
                        showToast(getString(R.string.login_cancel))
                    }
                    else -> {
                        showToast("google login error code:$response")
                    }
                }
            }
        })
    }

    /**
     * 恢复上次登录方式，并根据初始化配置控制各登录按钮的显示
     */
    private fun showLoginButtons(model: InitModel) {
        // The last login way is restored before the early return, so loginState is set even with
        // no button list. highlightLastLoginWay runs only when the list is non-empty.
        viewModel!!.loginState.set(KeyValueStore.read(AppContext.lastLoginWay()) as Int)

        if (model.listBtn == null || ObjectUtils.isEmpty(model.listBtn)) {
            return
        }

        // This loop only makes buttons visible, and only when hideStatus is 0. Other codes are
        // ignored, and a repeated entry just sets VISIBLE again.
        for (loginTypeModel in model.listBtn!!) {
            if (loginTypeModel.code == "Facebook") {
                if (loginTypeModel.hideStatus == 0) {
                    binding!!.loginFacebook.visibility = View.VISIBLE
                }
            } else if (loginTypeModel.code == "Google") {
                if (loginTypeModel.hideStatus == 0) {
                    binding!!.loginGoogle.visibility = View.VISIBLE
                }
            } else if (loginTypeModel.code == "Mobile") {
                if (loginTypeModel.hideStatus == 0) {
                    binding!!.loginAccount.visibility = View.VISIBLE
                }
            } else if (loginTypeModel.code == "Visitor") {
                if (loginTypeModel.hideStatus == 0) {
                    binding!!.loginVisitor.visibility = View.VISIBLE
                }
            }
        }
        // Runs after the buttons are shown, so the "last login" labels match the restored
        // loginState.
        highlightLastLoginWay()
    }

    private fun initLoginProviders() {
        // Called once from onLayoutReady, before restoreLoginState.
        initGoogleLogin()
        initFacebookLogin()
    }

    private fun showAgreementDialog() {
        // Confirming sets the flag, syncs the checkbox, saves it and then replays the chosen
        // login, which now passes isAgreementAccepted. If selectedLoginType is still 0,
        // loginByType does nothing.
        val dialog = SingleButtonDialog(this)
        dialog.setConfirm(getString(R.string.yes_i_agree_user_agreement), View.OnClickListener {
            viewModel!!.loadingState.set(true)
            binding!!.loginAgree.isSelected = viewModel!!.loadingState.get()
            KeyValueStore.put(
                AppContext.isAccept().withValue(
                    viewModel!!.loadingState.get()
                )
            )
            dialog.dismiss()
            // 对话框确认后才真正执行登录
            loginByType(selectedLoginType)
        })
        dialog.show()
    }

    /**
     * 恢复页面上次的登录状态和协议同意状态
     */
    private fun restoreLoginState() {
        // The stored value is cast to Boolean and copied into both the flag and the checkbox, so
        // all three start out in agreement.
        viewModel!!.loadingState.set(KeyValueStore.read(AppContext.isAccept()) as Boolean)
        binding!!.loginAgree.isSelected = viewModel!!.loadingState.get()

        val initModel = InitDataStore.getInstance().getInitModel()!!
        // Buttons are shown only when initConfig exists. The agreement text is always built, but
        // its link handlers also need initConfig.
        if (initModel.initConfig != null) {
            showLoginButtons(initModel)
        }
        setupAgreementText()
    }

    /**
     * 登录成功后保存用户信息、触发获取用户详细信息并记录本次登录方式
     */
    private fun onLoginSuccess(model: LGModel?) {
        val userSession = UserSessionManager.getInstance()
        // Saves the login model first, because navigateAfterLogin reads statusCode from the saved
        // copy once fetchLoginUserInfo posts to userInfoResult.
        userSession.saveLoginModel(model!!)
        viewModel!!.fetchLoginUserInfo()
        // A zero loginState is not written, so whatever last login way was stored before stays.
        if (viewModel!!.loginState.get() != 0) {
            KeyValueStore.put(AppContext.lastLoginWay().withValue(viewModel!!.loginState.get()))
        }
    }

    /**
     * 获取用户信息成功后，根据状态码跳转到语言页或主页
     */
    private fun navigateAfterLogin(model: HsUserInfoModel?) {
        // The parameter is unused; the target comes from the saved login model. statusCode 6007
        // opens LanguageActivity, anything else MainActivity, and finish removes this screen from
        // the back stack.
        dismissDialog()
        val registerUser = UserSessionManager.getInstance().getLoginModel()!!
        val intent = if (registerUser.statusCode == 6007) {
            Intent(this@RegisterActivity, LanguageActivity::class.java)
        } else {
            Intent(this@RegisterActivity, MainActivity::class.java)
        }
        startActivity(mergeIntentExtras(intent))
        finish()
    }

    /**
     * 登录失败时的错误处理，根据不同错误码弹出不同提示
     */
    private fun handleLoginError(error: ErrorModel) {
        dismissDialog()
        // 6100 shows the server message and 6102 a fixed account text; confirming either one signs
        // out the last third-party provider. Any code not listed becomes a toast.
        when (error.errorCode) {
            6100 -> {
                val messageDialog = MessageDialog(this)
                messageDialog.setOnClickListener(object : MessageDialog.ConfirmListener {
                    override fun onConfirm() {
                        retryLastLogin()
                    }
                })
                messageDialog.setContent(error.errorMessage)
                messageDialog.show()
            }
            6104 -> {
                val confirmCancelDialog = ConfirmCancelDialog(this)
                confirmCancelDialog.setContent(getString(R.string.register_device_tips_visitors))
                // The "YES" label goes through setCancel and calls resetLogin behind a loading
                // dialog. "NO" goes through setAffirm and signs out the provider.
                confirmCancelDialog.setCancel("YES") {
                    confirmCancelDialog.dismiss()
                    showLoadingDialog()
                    viewModel!!.resetLogin()
                }
                confirmCancelDialog.setAffirm("NO") {
                    confirmCancelDialog.dismiss()

                    retryLastLogin()
                }
                confirmCancelDialog.show()
            }
            6102 -> {
                val messageDialog = MessageDialog(this)
                messageDialog.setOnClickListener(object : MessageDialog.ConfirmListener {
                    override fun onConfirm() {
                        retryLastLogin()
                    }
                })
                messageDialog.setContent(getString(R.string.register_device_tips_account))
                messageDialog.show()
            }
            else -> {
                showToast(error.errorMessage)
            }
        }
    }


    override fun onLayoutReady() {

        // Listeners and provider helpers are set up before restoreLoginState reads the stores and
        // builds the text.
        initClickListeners()
        initLoginProviders()
        restoreLoginState()
    }

    override fun createViewModel(): RegisterViewModel {
        // The factory provides the view model; ViewModelProviders returns the same instance for
        // this activity while its store lives.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(RegisterViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume report the same page id, marking the screen's leave and entry.
        trackPageForward("P00003")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00003")
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(this, null)

    }

    override fun onDetachedFromWindow() {
        // Removes every span from the agreement text before detach, including the two
        // ClickableSpans that capture this activity.
        val currentText = binding!!.loginTvAgreement.text
        if (currentText is Spannable) {
            val spans = currentText.getSpans(0, currentText.length, Any::class.java)
            for (span in spans) {
                currentText.removeSpan(span)
            }
        }
        super.onDetachedFromWindow()
    }

    /**
     * 显示指定视图并隐藏列表中的其余视图
     *
     * @param targetView    要显示的视图
     * @param otherViews    要隐藏的其余视图
     */
    private fun showOnly(targetView: View, vararg otherViews: View) {
        // Shows one view and sets the rest to GONE, not INVISIBLE, so hidden labels take no space.
        targetView.visibility = View.VISIBLE
        for (view in otherViews) {
            view.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observers are bound to this activity's lifecycle; each LiveData drives one step of
        // the login chain.
        viewModel!!.loginResult.observe(this) { model -> onLoginSuccess(model) }
        viewModel!!.userInfoResult.observe(this) { model -> navigateAfterLogin(model) }
        viewModel!!.errorResult.observe(this) { error -> handleLoginError(error) }
    }

    /**
     * 显示账号登录对话框
     */
    private fun showAccountLoginDialog() {
        // 未同意协议不允许登录
        if (!isAgreementAccepted()) {
            return
        }
        // Closing the dialog hides the keyboard. AccountInputListener closes the dialog itself
        // before it starts the account login.
        val loginDialog = LoginDialog(this)
        loginDialog.setOnDismissListener { dialog -> ViewUtils.hideKeyboard(this@RegisterActivity) }
        loginDialog.setOnLoginListener(AccountInputListener(loginDialog, this@RegisterActivity))
        loginDialog.show()
    }

    /**
     * 执行 Facebook 登录
     */
    private fun loginWithFacebook() {
        if (!isAgreementAccepted()) {
            return
        }
        // This progress dialog is closed by the Facebook listener on both error and success.
        showDialog("")
        facebookHelper!!.logIn(this)
    }

    /**
     * 执行 Google 登录
     */
    private fun loginWithGoogle() {
        if (!isAgreementAccepted()) {
            return
        }
        // 如果 Google 服务不可用，提示用户不能使用
        if (GoogleConfig.servicesDisabled) {
            showToast("Google services are not enabled")
            return
        }
        // On failure onFailed closes this dialog; on success it stays open until
        // navigateAfterLogin or handleLoginError calls dismissDialog.
        showDialog("")
        googleHelper!!.startSignIn()
    }

    /**
     * 执行游客登录
     */
    private fun loginAsVisitor() {
        if (!isAgreementAccepted()) {
            return
        }
        showLoadingDialog()
        viewModel!!.loginAsVisitor()
    }

    /**
     * 根据登录类型调用相应的登录方式
     *
     * @param type 登录类型编号
     */
    private fun loginByType(type: Int) {
        // Any type not listed, including the initial 0, does nothing.
        when (type) {
            FACEBOOK_LOGIN_TYPE -> loginWithFacebook()
            GOOGLE_LOGIN_TYPE -> loginWithGoogle()
            4 -> showAccountLoginDialog()
            5 -> loginAsVisitor()
        }
    }

    /**
     * 根据上次登录方式显示对应的“上次登录”标签，隐藏其余标签
     */
    private fun highlightLastLoginWay() {
        // Compares the restored way with the view model's type fields. Any other value, including
        // 0, shows the visitor label with the login_quick text instead.
        val loginWay = viewModel!!.loginState.get()
        if (loginWay == viewModel!!.facebookType) {
            showOnly(binding!!.loginTvLastFacebook, binding!!.loginTvLastGoogle, binding!!.loginTvLastAccount, binding!!.loginTvLastVisitor)
        } else if (loginWay == viewModel!!.googleType) {
            showOnly(binding!!.loginTvLastGoogle, binding!!.loginTvLastFacebook, binding!!.loginTvLastAccount, binding!!.loginTvLastVisitor)
        } else if (loginWay == viewModel!!.accountType) {
            binding!!.loginTvLastAccount.visibility = View.VISIBLE
            showOnly(binding!!.loginTvLastAccount, binding!!.loginTvLastGoogle, binding!!.loginTvLastFacebook, binding!!.loginTvLastVisitor)
        } else if (loginWay == viewModel!!.visitorType) {
            showOnly(binding!!.loginTvLastVisitor, binding!!.loginTvLastAccount, binding!!.loginTvLastGoogle, binding!!.loginTvLastFacebook)
        } else {
            // Only this branch changes the visitor label's text; the visitor branch above keeps
            // whatever text it already has.
            binding!!.loginTvLastVisitor.setText(R.string.login_quick)
            showOnly(binding!!.loginTvLastVisitor, binding!!.loginTvLastFacebook, binding!!.loginTvLastAccount, binding!!.loginTvLastGoogle)
        }
    }


    /**
     * 账号登录对话框的输入监听实现
     */
    private class AccountInputListener(
        private val mLoginDialog: LoginDialog,
        private val mActivity: RegisterActivity
    ) : LoginDialog.LoginListener {
        /**
         * Holds the activity to reach its view model; the dialog closes before the loading dialog
         * opens.
         */
        override fun onLogin(username: String, password: String) {
            mLoginDialog.dismiss()
            mActivity.showLoadingDialog()
            mActivity.viewModel!!.loginWithAccount(username, password)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 100 goes to the Google helper, and every other result goes to the Facebook
        // callback manager.
        if (requestCode == 100) {
            googleHelper!!.handleSignInResult(data)
        } else {
            facebookHelper!!.callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        // Each branch records the type before calling the login method, so the agreement dialog
        // can replay that choice.
        if (v == binding!!.loginFacebook) {
            onEvent("E00003")
            selectedLoginType = FACEBOOK_LOGIN_TYPE
            loginWithFacebook()
        } else if (v == binding!!.loginGoogle) {
            onEvent("E00004")
            selectedLoginType = GOOGLE_LOGIN_TYPE
            loginWithGoogle()
        } else if (v == binding!!.loginAccount) {
            onEvent("E00104")
            selectedLoginType = 4
            showAccountLoginDialog()
        } else if (v == binding!!.loginVisitor) {
            onEvent("E00009")
            selectedLoginType = 5
            loginAsVisitor()
        } else if (v == binding!!.loginAgree) {
            onEvent("E00005")
            // Flips the flag, then mirrors it to the checkbox and to the store, keeping all three
            // the same.
            viewModel!!.loadingState.set(!viewModel!!.loadingState.get())
            binding!!.loginAgree.isSelected = viewModel!!.loadingState.get()
            KeyValueStore.put(AppContext.isAccept().withValue(viewModel!!.loadingState.get()))
        }
    }

    /**
     * 重置上一次选择的第三方登录方式
     */
    private fun retryLastLogin() {
        // Signs out the provider of the last selected type and skips helpers that are null. The
        // account and visitor types (4, 5) do nothing here.
        if (selectedLoginType == GOOGLE_LOGIN_TYPE) {
            if (googleHelper != null) {
                googleHelper!!.signOut()
            }
        } else if (selectedLoginType == FACEBOOK_LOGIN_TYPE) {
            if (facebookHelper != null) {
                facebookHelper!!.logOut()
            }
        }
    }
}
