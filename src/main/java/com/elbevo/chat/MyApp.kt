/*
 * Sets up the application process. onCreate runs initializers, loads a user id and token from
 * bundled resources into GlobalSession, starts the user session and registers the web bridge
 * routes. It then requests the FCM token and starts Kochava tracking, both of which store ids in
 * CommonParams. It also builds the camera manager on a background thread and installs an RxJava
 * error handler. submitThirdInfo later sends those CommonParams ids to the server, and FcmService
 * calls it when the token refreshes.
 */
package com.elbevo.chat

import api.ChatApi
import app.jsbridge.handlers.*
import app.nim.NimSessionManager
import session.UserSessionManager
import app.network.GlobalSession
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.network.RetrofitClient
import app.api.ChatApi as ChatApiService
import app.util.AppUtils
import app.util.Logger
import startup.AppInitializer
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.sys.KeyModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.agora.capture.video.camera.CameraVideoManager
import web.UrlOpener
import web.bridge.*
import app.config.GoogleConfig
import com.kochava.tracker.Tracker
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.log.LogLevel
import io.reactivex.plugins.RxJavaPlugins

open class MyApp : BasicApplication() {

    var cameraManager: CameraVideoManager? = null
        private set

    /**
     * AppInitializer and the session loader run first because the later steps use the sessions and
     * helpers they set up; the loader's !! throws if it is still null.
     */
    override fun onCreate() {
        super.onCreate()

        AppInitializer.init(this)
        NimSessionManager.loader!!.init(this)

        initAppResources()
        UserSessionManager.getInstance().start()
        registerRoutes()
        fetchFcmToken()
        initAnalytics()
        startCameraInBackground()
        setupErrorReporting()
    }

    // ── FCM ─────────────────────────────────────────────────────────────
    fun fetchFcmToken() {
        // The token is requested only when Google services are enabled and only in the main
        // process, so other processes of the app never overwrite CommonParams.fcToken.
        if (!GoogleConfig.servicesDisabled && AppUtils.isMainProcess()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onTokenTaskComplete(task)
            }
        }
    }

    // ── Error handler ───────────────────────────────────────────────────
    fun setupErrorReporting() {
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    }

    // ── Analytics ───────────────────────────────────────────────────────
    fun initAnalytics() {
        Tracker.getInstance().startWithAppGuid(applicationContext, "KOCHAVA_APP_GUID")
        // The device id is read right after the tracker starts and is stored for submitThirdInfo.
        CommonParams.kochavaId = Tracker.getInstance().deviceId
        Tracker.getInstance().retrieveInstallAttribution { onAttributionReceived(it) }
        // Tracker logging is DEBUG only when GoogleConfig.DEBUG is set, otherwise NONE.
        val logLevel = if (GoogleConfig.DEBUG) LogLevel.DEBUG else LogLevel.NONE
        Tracker.getInstance().setLogLevel(logLevel)
    }

    // ── Route registration ──────────────────────────────────────────────
    /**
     * 注册路由
     */
    fun registerRoutes() {
        // The calls are chained, and each one maps a URL path to a new handler instance.
        UrlOpener
            .addExternal("/chat", ChatRouteHandler())
            .addExternal("/providerHome", UserHomePageHandler())
            .addExternal("/userHome", SelfInfoHandler())
            .addInternal("/goNative", PageRouter())
            .addExternal("/setMatchStatus", StatusHandler())
            .addCallback("/chooseAndUpload", MediaPickerHandler())
            .addCallback("/getGoodsList", PurchaseRouteHandler())
            .addCallback("/pay", GooglePayHandler())
            .addCallback("/closeNative", ProductRouteHandler())
            .addCallback("/getUserInfo", CurrentUserHandler())
            .addCallback("/getInitData", InitInfoHandler())
            .addCallback("/setTitle", SetTitleHandler())
            .addCallback("/setStorage", SetStorageHandler())
            .addCallback("/trackEvent", TrackEventHandler())
            .addCallback("/recordPermission", RecordPermissionHandler())
            .addCallback("/openBrowser", OpenBrowserHandler())
            .addCallback("/markUpdate", MarkUpdateHandler())
            .addCallback("/modelCall", ModelCallHandler())
            .addCallback("/modelData", ModelDataHandler())
    }

    /**
     * On failure CommonParams.fcToken keeps its previous value, which may be null, and only a
     * debug line is logged.
     */
    private fun onTokenTaskComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger.logDebug(TAG, "-->FCM registration token failed")
            return
        }
        CommonParams.fcToken = task.result
    }

    private fun onAttributionReceived(data: InstallAttributionApi) {

    }

    fun initAppResources() {
        // Both values are read from packaged files and converted with toString before they are
        // stored as the current user id and token.
        GlobalSession.setCurrentUserId(AppUtils.readAssetText("a_12_pull.png").toString())
        GlobalSession.setCurrentToken(AppUtils.readRawText(2131820548).toString())
    }

    fun startCameraInBackground() {
        // cameraManager stays null until this thread finishes, so code that reads it early must
        // handle null.
        Thread { initCameraManager(this) }.start()
    }

    companion object {

        private val TAG: String = MyApp::class.java.simpleName

        private fun initCameraManager(app: MyApp) {
            app.cameraManager = CameraVideoManager(app.applicationContext)
        }

        /**
         * 上报基础设备信息
         */
        fun submitThirdInfo() {
            // Nothing is sent when no user is logged in. The ids stay in CommonParams, so a later
            // call, such as from FcmService on a token refresh, can submit them.
            if (!UserSessionManager.getInstance().isLoggedIn()) return
            // Any of these ids may still be null if the FCM or analytics callbacks have not
            // finished yet.
            val builder = KeyModel.builder()
                .adid(CommonParams.adId)
                .firebaseToken(CommonParams.fcToken)
                .kochavaId(CommonParams.kochavaId)
                .afID(CommonParams.appsFlyerId)
                .build()
            // If ChatApi.getInstance returns null, the safe calls skip the request without sending
            // anything. The outcome is only logged, with no retry.
            RetrofitClient.getInstance().create(ChatApiService::class.java)
                .let { ChatApi.getInstance(it)?.submitKey(builder) }
                ?.compose(SchedulerHelper.transformer())
                ?.subscribe(object : MessageListCallback<NullModel>() {
                    override fun onSuccess(model: NullModel?) {
                        Logger.logDebug(TAG, "-->submitThirdInfo onSuccess")
                    }

                    override fun onFailure(code: Int, msg: String) {
                        Logger.logWarning(
                            TAG, "-->submitThirdInfo onFailure, errorCode:$code, errorMsg:$msg"
                        )
                    }
                })
        }
    }
}
