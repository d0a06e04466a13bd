/*
 * Decides where the app goes on start: it closes itself while a call is active, routes an app that
 * is already running and logged in by its deep link or extras, and otherwise loads init config
 * through LaunchViewModel. Results come back through four LiveData streams observed in
 * observeViewModel, which chain init config, then optional upgrade info, then login status, then
 * user info. The chain ends in MainActivity, RegisterActivity or LanguageActivity, each opened
 * with the incoming extras merged and this screen finished. When offline, a connectivity receiver
 * re-requests init config, and it is unregistered in onDestroy.
 */
package com.elbevo.chat.uikit.welcome

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.CommonParams
import com.chat.base.web.WebActivity
import com.elbevo.chat.data.model.login.AppUpgradeModel
import com.elbevo.chat.data.model.login.InitModel
import com.elbevo.chat.data.model.user.HsUserInfoModel
import com.elbevo.chat.data.model.user.LGModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.LaunchActivityBinding
import com.elbevo.chat.uikit.home.MainActivity
import com.elbevo.chat.uikit.register.LanguageActivity
import com.elbevo.chat.uikit.register.RegisterActivity
import com.netease.nim.uikit.R
import app.rtc.CallInvitationManager
import app.rtc.RtcManager
import app.nim.InitDataStore
import session.UserSessionManager
import app.activity.ActivityManager
import app.ui.common.ConfirmCancelDialog
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.upgrade.UpgradeDialog
import app.util.AppUtils
import app.util.BundleParser
import app.util.DeviceInfo
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker

class LaunchActivity : BaseActivity<LaunchActivityBinding, LaunchViewModel>() {

    /**
     * Created on first use in registerNetworkReceiver and reused after that; while it stays null,
     * unregisterNetworkReceiver does nothing.
     */
    @JvmField
    var networkReceiver: NetworkReceiver? = null

    override fun getVariableId() = 0

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.launch_activity

    override fun createViewModel(): LaunchViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(LaunchViewModel::class.java)
    }

    /**
     * The checks run in order: an active call wins, then a session that both trackers report as
     * logged in is routed by its intent, then a tracker login without a session just closes this
     * screen. Only the remaining case fetches init config, and only when a network is connected.
     */
    override fun onLayoutReady() {
        if (hasLocalSession()) {
            finish()
            return
        }
        val activityTracker = ActivityManager.getInstance()!!
        if (activityTracker.isLoggedIn && UserSessionManager.getInstance().isLoggedIn) {
            dispatchLaunchIntent()
            return
        }
        if (activityTracker.isLoggedIn) {
            finish()
            return
        }
        if (!DeviceInfo.isNetworkConnected) {
            showToast(R.string.base_net_error)
            registerNetworkReceiver()
            return
        }
        viewModel.fetchInitConfig()
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(this, null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null model falls back to stored init data in goToHomeOrLanguage; updateStatus 1 runs
        // the upgrade check before login, and any other value goes straight to checkLoginState.
        viewModel.initLiveData.observe(this) { hsInitModel ->
            if (hsInitModel == null) {
                goToHomeOrLanguage()
                return@observe
            }
            // Throws if a non-null model arrives without initConfig.
            val initConfig = hsInitModel.initConfig!!
            CommonParams.h5Version = initConfig.h5Version
            val initConfig2 = hsInitModel.initConfig!!
            CommonParams.appLogo = initConfig2.appProductLogo
            if (hsInitModel.updateStatus == 1) {
                // This loading dialog is closed by dismissDialog in the upgrade observer.
                showLoadingDialog()
                viewModel.fetchUpgradeInfo()
                return@observe
            }
            checkLoginState()
        }
        // An empty login result leads to registration; statusCode 6007 leads to LanguageActivity
        // instead of loading user info.
        viewModel.loginLiveData.observe(this) { lgModel ->
            if (ObjectUtils.isEmpty(lgModel)) {
                goToRegister()
                return@observe
            }
            UserSessionManager.getInstance().saveLoginModel(lgModel!!)
            val loginModel = UserSessionManager.getInstance().loginModel!!
            if (loginModel.statusCode == 6007) {
                startActivity(mergeIntentExtras(Intent(this, LanguageActivity::class.java)))
                finish()
                return@observe
            }
            viewModel.fetchUserInfo()
        }
        // User info is stored only when non-empty, but MainActivity opens either way.
        viewModel.userInfoLiveData.observe(this) { userInfoModel ->
            if (ObjectUtils.isNotEmpty(userInfoModel)) {
                UserSessionManager.getInstance().saveUserInfo(userInfoModel)
            }
            goToMain()
        }
        viewModel.upgradeLiveData.observe(this) { appUpgradeModel ->
            dismissDialog()
            // Without an upgrade model no dialog is shown and the flow moves on to the login
            // check.
            if (ObjectUtils.isNotEmpty(appUpgradeModel)) {
                showUpgradeDialog(appUpgradeModel!!)
            } else {
                checkLoginState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Load and forward events share one page id.
        trackPageLoad("P00001")
    }

    override fun onPause() {
        super.onPause()
        trackPageForward("P00001")
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNetworkReceiver()
    }

    /**
     * True while an RTC channel is joined or an invitation is active, so the launch screen closes
     * without changing what is in front.
     */
    fun hasLocalSession(): Boolean {
        return RtcManager.getOrCreate()!!.isInChannel || CallInvitationManager.getInstance()!!.hasActiveInvitation()
    }

    fun dispatchLaunchIntent() {
        if (handleDeepLink()) {
            return
        }
        if (handleLaunchRoute()) {
            return
        }
        finish()
    }

    /**
     * Any intent carrying data is consumed and finishes this screen, even when host and path do
     * not match; only host "main" with path "/web" is acted on. An exception returns false, so
     * dispatchLaunchIntent falls back to handleLaunchRoute.
     */
    fun handleDeepLink(): Boolean {
        try {
            val data = intent.data ?: return false
            val str = data.host
            val path = data.path
            if ("main" == str && "/web" == path) {
                val queryParameter = data.getQueryParameter("url")
                val queryParameter2 = data.getQueryParameter("closeUrls")
                // Matching web pages are closed before the new page opens; a null current URL in
                // that loop throws and lands in the catch.
                if (StringUtils.isNotBlank(queryParameter2)) {
                    val splitUrls = UrlTracker.splitParams(queryParameter2!!)
                    closeMatchingWebPages(splitUrls!!)
                }
                // The url parameter opens only if isSecureUrl accepts it; otherwise the screen
                // still finishes and nothing opens.
                if (StringUtils.isNotBlank(queryParameter) && isSecureUrl(queryParameter!!)) {
                    WebActivity.launch(this, queryParameter)
                }
            }
            finish()
            return true
        } catch (exception: Exception) {
            return false
        }
    }

    /** A link from outside opens only an http(s) page on a secure domain of the init data. */
    private fun isSecureUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        val domains = InitDataStore.getInstance().initModel?.configCollection?.secureDomain ?: return false
        // The leading dot in the suffix check matters: with domain "example.com", hosts
        // "example.com" and "a.example.com" pass, but "badexample.com" fails.
        return (uri.scheme == "https" || uri.scheme == "http") && domains.any { host == it || host.endsWith(".$it") }
    }

    /**
     * Returns true only when a non-blank "route" or "tab" extra exists; with no extras it returns
     * false and dispatchLaunchIntent finishes this screen, leaving the running app as it was.
     */
    fun handleLaunchRoute(): Boolean {
        val intentData = intent.data
        if (intentData != null) {
            goToMain()
            return false
        }
        val intentExtras = intent.extras ?: return false
        val stringIntent = BundleParser.getIntentString(intent, "route")
        val stringIntent2 = BundleParser.getIntentString(intent, "tab")
        if (!StringUtils.isNotBlank(stringIntent) && !StringUtils.isNotBlank(stringIntent2)) {
            return false
        }
        goToMain()
        return true
    }

    /**
     * Walks the whole activity stack and checks only WebActivity entries.
     */
    fun closeMatchingWebPages(urlIds: List<String>) {
        if (ObjectUtils.isEmpty(urlIds)) {
            return
        }
        val webActivityStack = ActivityManager.getStack() ?: return
        for (activity in webActivityStack) {
            if (activity is WebActivity) {
                closeWebPageIfMatched(urlIds, activity)
            }
        }
    }

    fun closeWebPageIfMatched(urlIds: List<String>, webActivity: WebActivity) {
        // A page is finished when its current URL contains any of the given ids as a substring.
        for (containId in urlIds) {
            val currentUrl = webActivity.getCurrentUrl()!!
            if (currentUrl.contains(containId)) {
                val activityTracker = ActivityManager.getInstance()
                activityTracker?.finishActivity(webActivity)
            }
        }
    }

    fun goToMain() {
        startActivity(mergeIntentExtras(Intent(this, MainActivity::class.java)))
        finish()
    }

    fun goToRegister() {
        startActivity(mergeIntentExtras(Intent(this, RegisterActivity::class.java)))
        finish()
    }

    /**
     * Runs when the init fetch failed: it proceeds only if init data is already stored and the
     * session is logged in, with statusCode 6007 going to LanguageActivity; otherwise the retry
     * dialog appears.
     */
    fun goToHomeOrLanguage() {
        val canGoHome = InitDataStore.getInstance().initModel != null
        val sessionManager = UserSessionManager.getInstance()
        val isLoggedIn = sessionManager.isLoggedIn
        if (canGoHome && isLoggedIn) {
            val lgModel = sessionManager.loginModel!!
            if (lgModel.statusCode == 6007) {
                startActivity(mergeIntentExtras(Intent(this, LanguageActivity::class.java)))
            } else {
                navigateTo(MainActivity::class.java)
            }
            finish()
        } else {
            showNetworkError()
        }
    }

    /**
     * Cancel closes the launch screen; retry requests init config again, and its result comes back
     * through the initLiveData observer.
     */
    fun showNetworkError() {
        val errorDialog = ConfirmCancelDialog(this)
        errorDialog.setContentById(R.string.base_net_error)
        errorDialog.setCancel(ViewUtils.getStringById(R.string.base_cancel)) { view ->
            errorDialog.dismiss()
            finish()
        }
        errorDialog.setAffirm(ViewUtils.getStringById(R.string.base_retry)) { view ->
            viewModel.fetchInitConfig()
            errorDialog.dismiss()
        }
        errorDialog.show()
    }

    /**
     * A logged-in session is rechecked through fetchLoginStatus, whose result arrives in
     * loginLiveData.
     */
    fun checkLoginState() {
        val isLoggedIn = UserSessionManager.getInstance().isLoggedIn
        if (isLoggedIn) viewModel.fetchLoginStatus() else goToRegister()
    }

    fun registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = NetworkReceiver()
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkReceiver, intentFilter)
    }

    fun unregisterNetworkReceiver() {
        val receiver = networkReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }

    fun showUpgradeDialog(upgradeModel: AppUpgradeModel) {
        // An offered version below the installed code skips the dialog: versionNo 40 against
        // installed 41 goes straight to the login check, while 41 against 41 still shows it.
        if (upgradeModel.versionNo < AppUtils.getVersionCode(this)) {
            checkLoginState()
            return
        }
        val upgradeDialog = UpgradeDialog(this)
        // Cancel visibility follows updateForce == 1 exactly as passed.
        upgradeDialog.setCancelVisible(upgradeModel.updateForce == 1)
        upgradeDialog.setMessage(upgradeModel.updateDesc)
        upgradeDialog.setUpgradeUrl(upgradeModel.downloadLink)
        upgradeDialog.setListener(object : UpgradeDialog.UpgradeListener {
            // Closing the dialog continues the launch flow with the login check.
            override fun onDismiss() {
                checkLoginState()
            }
        })
        upgradeDialog.show()
    }

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every connectivity broadcast received while connected starts a new init fetch.
            if (DeviceInfo.isNetworkConnected) {
                viewModel.fetchInitConfig()
            }
        }
    }
}
