/*
 * Drives the home screen: it loads home data and RTM credentials through the repository, logs into
 * RTM, and publishes results, state changes and errors through LiveData. As an RTM signalling
 * listener and an event-bus subscriber, it turns incoming notifications into session updates,
 * re-posted bus events, rejected invitations or an incoming-call screen. onCreate registers the
 * listener and subscriptions and onDestroy releases the same set, so the two must be paired.
 * setContext must run before any path that opens the call screen. Event code 70010 from the
 * message or login bus finishes the activity stack, leaves the RTC room, clears the session and
 * goes to the launch screen.
 */
package com.elbevo.chat.uikit.home

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityManager
import app.call.RecentContactNotifier
import com.elbevo.chat.data.model.chat.RecentContactModel
import event.DisposableUtils
import event.AppEventBus
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.home.AppFrontAndBackSwitchModel
import com.chat.base.data.model.home.ChangeStateModel
import com.chat.base.data.model.home.WebNotifyEventModel
import com.chat.base.data.model.user.LoginStateModel
import com.chat.base.web.WebActivity
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InvitationEventModel
import com.elbevo.chat.data.model.call.MarketCallModel
import com.elbevo.chat.data.model.call.MessageEventModel
import com.elbevo.chat.data.model.call.SignallingMatchModel
import com.elbevo.chat.data.model.call.SignallingNotifyModel
import com.elbevo.chat.data.model.home.HomeDataModel
import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.model.home.PopsModel
import com.elbevo.chat.data.model.login.RtmLoginModel
import com.elbevo.chat.data.model.recharge.ReChargeStatusModel
import com.elbevo.chat.uikit.contact.BeCallActivity
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.lookfor.LookforResultActivity
import com.elbevo.chat.uikit.welcome.LaunchActivity
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.network.MessageListCallback
import app.network.ResultCallback2
import app.network.SchedulerHelper
import app.event.EventReporter
import app.repository.ChatRepository
import app.rtc.CallInvitationManager
import app.rtc.RtcManager
import app.rtc.RtmManager
import app.rtc.SignallingListener
import io.reactivex.disposables.Disposable
import app.nim.InitDataStore
import app.nim.CallCopywriting
import session.UserSessionManager
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker

/**
 * The repository is declared nullable, but every fetch, reject and copywriting method dereferences
 * it with !!, so it must be non-null whenever those are called.
 */
class HomeViewModel(application: Application, private val repository: ChatRepository?) :
    BaseViewModel<ChatRepository>(application, repository), SignallingListener {

    companion object {
        /**
         * Also used by the nested callback classes, which log under the same tag.
         */
        private val TAG = HomeViewModel::class.java.simpleName
    }

    /**
     * openBeCallActivity dereferences this with !!, so it must be set before a sales call, a sales
     * notice or invitation event 70005 reaches the call screen.
     */
    private var context: Context? = null
    /**
     * Each subscription is kept in its own field so onDestroy can dispose exactly what onCreate
     * created; each one is also handed to DisposableUtils.add.
     */
    private var messageEventDisposable: Disposable? = null
    private var invitationEventDisposable: Disposable? = null
    private var changeStateDisposable: Disposable? = null
    private var loginStateDisposable: Disposable? = null
    private var appFrontBackDisposable: Disposable? = null
    private var recentContactDisposable: Disposable? = null

    /**
     * All four LiveData fields are written with postValue, so repository and event callbacks can
     * update them from any thread.
     */
    private var homeDataLiveData = MutableLiveData<HomeDataModel>()
    private var errorLiveData = MutableLiveData<ErrorModel>()
    private var changeStateLiveData = MutableLiveData<ChangeStateModel>()
    private var appFrontBackLiveData = MutableLiveData<AppFrontAndBackSwitchModel>()

    override fun onCreate() {
        val rtmManager = RtmManager.getOrCreate()
        // Registering here routes RTM notifications into onSignallingNotify; if getOrCreate
        // returns null, no listener is added and signalling events are never seen.
        rtmManager?.addListener(this)
        changeStateDisposable =
            AppEventBus.getInstance().toObservable(ChangeStateModel::class.java).subscribe { this.onChangeState(it) }
        DisposableUtils.add(changeStateDisposable)
        messageEventDisposable =
            AppEventBus.getInstance().toObservable(MessageEventModel::class.java).subscribe { this.onMessageEvent(it) }
        DisposableUtils.add(messageEventDisposable)
        invitationEventDisposable =
            AppEventBus.getInstance().toObservable(InvitationEventModel::class.java).subscribe { this.onInvitationEvent(it) }
        DisposableUtils.add(invitationEventDisposable)
        loginStateDisposable =
            AppEventBus.getInstance().toObservable(LoginStateModel::class.java).subscribe { this.onLoginState(it) }
        DisposableUtils.add(loginStateDisposable)
        appFrontBackDisposable =
            AppEventBus.getInstance().toObservable(AppFrontAndBackSwitchModel::class.java).subscribe { this.onAppFrontBackSwitch(it) }
        DisposableUtils.add(appFrontBackDisposable)
        // NimSessionManager posts each IM recent-contact update; the notifier decides on a banner.
        recentContactDisposable = AppEventBus.getInstance().toObservable(RecentContactModel::class.java)
            .subscribe { RecentContactNotifier.getInstance()!!.onRecentContacts(it.recentContacts) }
        DisposableUtils.add(recentContactDisposable)
    }

    /**
     * Stored as given and may be null; no check is made until a call screen is opened.
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Hands the repository to the shared copywriting holder so it can load its texts.
     */
    fun bindSessionManager() {
        val copywriting = CallCopywriting.copywriting
        copywriting.loadCopywriting(repository!!)
    }

    /**
     * With a blank token or user id the credentials are fetched first; fetchRtmLogin calls back
     * into this method with the fetched values, so blank fetched values start another fetch.
     */
    fun loginRtm(token: String?, userId: String?) {
        if (StringUtils.isBlank(token) || StringUtils.isBlank(userId)) {
            fetchRtmLogin()
        } else {
            val rtmManager = RtmManager.getOrCreate()
            rtmManager?.login(token, userId, object : ResultCallback<Any?> {
                override fun onSuccess(t: Any?) {
                    //上报埋点
                    val eventReporter = EventReporter.getInstance()
                    // A successful login only reports the success event, with no extra data.
                    eventReporter.reportEvent("E00214", "click", null)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    //上报埋点
                    val eventReporter = EventReporter.getInstance()
                    // The failure event carries the raw RTM error code as text, then
                    // dispatchErrorCode maps that code to a page error.
                    eventReporter.reportEvent("E00215", "click", errorInfo.errorCode.toString())
                    dispatchErrorCode(errorInfo.errorCode)
                }
            })
        }
    }

    fun fetchHomeData() {
        // If getHomeData returns null, the safe calls skip the subscription and neither LiveData
        // is updated.
        val dataObserver = repository!!.getHomeData()
        val dataSubscribe = dataObserver?.compose(SchedulerHelper.transformer())
        dataSubscribe?.subscribe(object : MessageListCallback<HomeDataModel>() {
            override fun onSuccess(model: HomeDataModel?) {
                // A null model is posted as is, so observers must handle null.
                homeDataLiveData.postValue(model)
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                Logger.logWarning(
                    TAG,
                    "-->errorCode = $errorCode，errorMsg = $errorMessage"
                )
                // Unlike fetchRtmLogin, this keeps the server's own error code and message.
                errorLiveData.postValue(ErrorModel(errorCode, errorMessage))
            }
        })
    }

    fun fetchRtmLogin() {
        val dataObserver = repository!!.getRtmToken()
        val dataSubscribe = dataObserver?.compose(SchedulerHelper.transformer())
        dataSubscribe?.subscribe(object : MessageListCallback<RtmLoginModel>() {
            override fun onSuccess(model: RtmLoginModel?) {
                // The fetched model must be non-null; its token and user id go back through
                // loginRtm's blank check.
                loginRtm(model!!.token, model.userId)
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                Logger.logWarning(
                    TAG,
                    "-->errorCode = $errorCode，errorMsg = $errorMessage"
                )
                // The server's code is replaced by the fixed code 70012, the same page code
                // dispatchErrorCode posts for its first group; the original code only goes into
                // the reported event.
                errorLiveData.postValue(ErrorModel(70012, errorMessage))
                //上报埋点
                val eventReporter = EventReporter.getInstance()
                eventReporter.reportEvent("E00216", "click", errorCode.toString())
            }
        })
    }

    /**
     * Keeps the pops whose pageCode equals a navigation menu code, compared case-sensitively. Null
     * is returned only when both lists are empty; if only one is empty the result is an empty
     * list. Output follows navigation order first, then pop order: for menu codes [A, B] and pops
     * [p1 with B, p2 with A] the result is [p2, p1]. A pop that matches two menu entries is added
     * twice.
     */
    fun filterPopsByNavigation(
        navigation: List<MenuModel>,
        popList: List<PopsModel>
    ): List<PopsModel>? {
        if (ObjectUtils.isEmpty(navigation) && ObjectUtils.isEmpty(popList)) {
            return null
        }
        val newPopList: MutableList<PopsModel> = ArrayList()
        for (i in navigation.indices) {
            val menuModel = navigation[i]
            for (j in popList.indices) {
                val popsModel = popList[j]
                //页面编码匹配
                if (menuModel.code.equals(popsModel.pageCode, false)) {
                    newPopList.add(popsModel)
                }
            }
        }
        return newPopList
    }

    /**
     * A null model and any unlisted event type are ignored; each branch casts the payload to the
     * type it expects.
     */
    override fun onSignallingNotify(notifyModel: SignallingNotifyModel<*>?) {
        if (notifyModel == null) {
            return
        }
        when (notifyModel.eventType) {
            "UP_EVENT_VIP_EXPIRE" -> {
                // The session VIP status is only set to 0 when vipStatus is "0", but the model is
                // re-posted on the bus in either case.
                val vipModel = notifyModel.payload as AppRechargeVipStatusModel
                if (ObjectUtils.isEmpty(vipModel)) {
                    return
                }
                //修改 VIP 状态
                if ("0" == vipModel.vipStatus) {
                    val userManager = UserSessionManager.getInstance()
                    userManager.setVipStatus(0)
                }
                AppEventBus.getInstance().post(vipModel)
            }
            "UP_EVENT_OPEN_VIP_SUCCESS" -> {
                // Mirrors the expiry branch: only "1" sets the session to 1, and the model is
                // posted regardless.
                val vipModel = notifyModel.payload as AppRechargeVipStatusModel
                if (ObjectUtils.isEmpty(vipModel)) {
                    return
                }
                //修改 VIP 状态
                if ("1" == vipModel.vipStatus) {
                    val userManager = UserSessionManager.getInstance()
                    userManager.setVipStatus(1)
                }
                AppEventBus.getInstance().post(vipModel)
            }
            "RTM_EVENT_STRATEGY_MESSAGE_RECHARGE_SUCCESS" -> {
                val statusModel = notifyModel.payload as ReChargeStatusModel
                if (ObjectUtils.isEmpty(statusModel)) {
                    return
                }
                // Any value other than "1", null included, stores 0.
                if ("1" == statusModel.userFirstChargeStatus) {
                    val userManager = UserSessionManager.getInstance()
                    userManager.setFirstChargeStatus(1)
                } else {
                    val userManager = UserSessionManager.getInstance()
                    userManager.setFirstChargeStatus(0)
                }
                AppEventBus.getInstance().post(statusModel)
            }
            "RTC_EVENT_SALES_CALL" -> handleSalesCall(notifyModel as SignallingNotifyModel<MarketCallModel>)
            "RTC_SALES_NOTICE" -> handleSalesNotice(notifyModel as SignallingNotifyModel<MarketCallModel>)
            "RTC_MATCH_NOTIFY" -> {
                // The match payload is wrapped in a web notify event under the fixed id
                // NOTIFY_MATCH_SUCCESS so bus subscribers receive it.
                val webNotifyEvent = WebNotifyEventModel<SignallingMatchModel>()
                webNotifyEvent.notifyId = "NOTIFY_MATCH_SUCCESS"
                webNotifyEvent.data = notifyModel.payload as SignallingMatchModel
                AppEventBus.getInstance().post(webNotifyEvent)
            }
            else -> {}
        }
    }

    /**
     * Runs checks in order and stops at the first that matches, rejecting with that check's reason
     * code; if none matches the call screen opens with type 2. Because the busy check comes first,
     * a top activity is only required when the user is not busy.
     */
    private fun handleSalesCall(notifyModel: SignallingNotifyModel<MarketCallModel>) {
        if (hasCallPermission()) {
            rejectInvite(notifyModel.payload!!.id!!, "2", notifyModel.payload!!.type!!)
            return
        }
        val dataIterator = ActivityManager.getInstance()
        val activity = dataIterator?.getTopActivity()
        // A top activity must exist here, or the !! throws.
        if (isInLookforResult(activity!!)) {
            rejectInvite(notifyModel.payload!!.id!!, "4", notifyModel.payload!!.type!!)
            return
        }
        if ((activity is WebActivity) && hasUnsafeWebDomain()) {
            rejectInvite(notifyModel.payload!!.id!!, "3", notifyModel.payload!!.type!!)
            return
        }
        openBeCallActivity(buildChannelModel(notifyModel), 2)
    }

    /**
     * The same chain as handleSalesCall with an extra IMActivity check (reason "6") before the web
     * check; if nothing matches it opens the call screen with type 3.
     */
    private fun handleSalesNotice(notifyModel: SignallingNotifyModel<MarketCallModel>) {
        val dataIterator = ActivityManager.getInstance()
        val activity = dataIterator?.getTopActivity()
        if (hasCallPermission()) {
            rejectInvite(notifyModel.payload!!.id!!, "2", notifyModel.payload!!.type!!)
            return
        }
        if (isInLookforResult(activity!!)) {
            rejectInvite(notifyModel.payload!!.id!!, "4", notifyModel.payload!!.type!!)
            return
        }
        if (isInIMActivity(activity)) {
            rejectInvite(notifyModel.payload!!.id!!, "6", notifyModel.payload!!.type!!)
            return
        }
        if ((activity is WebActivity) && hasUnsafeWebDomain()) {
            rejectInvite(notifyModel.payload!!.id!!, "3", notifyModel.payload!!.type!!)
            return
        }
        openBeCallActivity(buildChannelModel(notifyModel), 3)
    }

    /**
     * Copies id, caller user id and type from the payload and takes the receiving user id from the
     * current session, which must have user info.
     */
    private fun buildChannelModel(notifyModel: SignallingNotifyModel<MarketCallModel>): ChannelModel {
        val channelModel = ChannelModel()
        channelModel.id = notifyModel.payload!!.id
        channelModel.fromUserId = notifyModel.payload!!.userId
        val sessionManager = UserSessionManager.getInstance()
        val userModel = sessionManager.getUserInfo()!!
        channelModel.toUserId = userModel.userId
        channelModel.type = notifyModel.payload!!.type
        return channelModel
    }

    /**
     * True when the top activity is LookforResultActivity or the session reports a call in
     * progress, so reason "4" covers both cases.
     */
    private fun isInLookforResult(activity: Activity?): Boolean {
        val sessionManager = UserSessionManager.getInstance()
        val isInCalling = sessionManager.isInCalling()
        return (activity is LookforResultActivity) || isInCalling
    }

    private fun isInIMActivity(activity: Activity?): Boolean {
        return activity is IMActivity
    }

    /**
     * Returns true when any rechargeUrl entry satisfies containsAnyWhitelisted, or else when any
     * secureDomain entry fails containsAllWhitelisted; otherwise false. Init data must be loaded,
     * and once a config collection exists both lists must be non-null. Example: rechargeUrl empty
     * and secureDomain [d1, d2] with d2 failing gives true.
     */
    private fun hasUnsafeWebDomain(): Boolean {
        val dataStore = InitDataStore.getInstance()
        val initModel = dataStore.getInitModel()!!
        val collectionModel = initModel.configCollection
        if (ObjectUtils.isEmpty(collectionModel)) {
            return false
        }
        val rechargeDomain = collectionModel!!.rechargeUrl!!
        // When both lists are empty there is nothing to check, so the result is false.
        if (ObjectUtils.isEmpty(rechargeDomain) && ObjectUtils.isEmpty(collectionModel.secureDomain)) {
            return false
        }
        for (domain in collectionModel.rechargeUrl!!) {
            val applicationIpAddress = UrlTracker.containsAnyWhitelisted(domain)
            if (applicationIpAddress) {
                return true
            }
        }
        val safeDomain = collectionModel.secureDomain!!
        if (ObjectUtils.isEmpty(safeDomain)) {
            // 是否含有不安全域名
            return false
        }
        for (domain in collectionModel.secureDomain!!) {
            if (!UrlTracker.containsAllWhitelisted(domain)) {
                // 含有不安全域名
                return true
            }
        }
        return false
    }

    /**
     * Treated as the busy check for reason "2": true with an active invitation, while in an RTC
     * channel, or while RTC is muted.
     */
    private fun hasCallPermission(): Boolean {
        val invitationManager = CallInvitationManager.getInstance()!!
        if (invitationManager.hasActiveInvitation()) {
            return true
        }
        val rtcManager = RtcManager.getOrCreate()!!
        if (rtcManager.isInChannel) {
            return true
        }
        val rtcManager2 = RtcManager.getOrCreate()!!
        return rtcManager2.isMuted
    }

    /**
     * The result is only logged by RejectInviteCallback; if submitTrio returns null nothing is
     * sent.
     */
    private fun rejectInvite(orderId: String, reason: String, type: String) {
        val dataObserver = repository!!.submitTrio(orderId, reason, type)
        val dataSubscribe = dataObserver?.compose(SchedulerHelper.transformer())
        dataSubscribe?.subscribe(RejectInviteCallback())
    }

    /**
     * The server gets the channel id, while a successful response makes ChannelRejectCallback
     * refuse the RTM invitation by the model's orderId.
     */
    private fun rejectChannel(channelModel: ChannelModel, reason: String) {
        val dataObserver = repository!!.submitAction(channelModel.id, reason)
        val dataSubscribe = dataObserver?.compose(SchedulerHelper.transformer())
        dataSubscribe?.subscribe(ChannelRejectCallback(channelModel))
    }

    /**
     * Empty models are dropped; any other model is forwarded as is to changeStateLiveData
     * observers.
     */
    fun onChangeState(stateChangeInfo: ChangeStateModel) {
        if (ObjectUtils.isEmpty(stateChangeInfo)) {
            return
        }
        changeStateLiveData.postValue(stateChangeInfo)
    }

    /**
     * Finishes every stacked activity except MainActivity, skipping null entries, then leaves the
     * RTC room, clears the session, navigates to LaunchActivity and finishes.
     */
    private fun restartToLaunch() {
        val listActivity = ActivityManager.getStack()
        if (listActivity != null) {
            for (activity in listActivity) {
                if (activity is MainActivity) {
                    continue
                }
                if (activity != null) {
                    val dataIterator = ActivityManager.getInstance()
                    dataIterator?.finishActivity(activity)
                }
            }
        }
        val rtcManager = RtcManager.getOrCreate()!!
        rtcManager.leaveRoom()
        val sessionManager = UserSessionManager.getInstance()
        sessionManager.clear()
        navigate(LaunchActivity::class.java)
        finish()
    }

    /**
     * The type tells the call screen the source: 1 for invitation event 70005, 2 for a sales call,
     * 3 for a sales notice.
     */
    private fun openBeCallActivity(channelModel: ChannelModel, type: Int) {
        BeCallActivity.start(context!!, type, channelModel)
    }

    /**
     * Only event code 70010 is acted on; every other code is ignored.
     */
    fun onMessageEvent(inviteEventInfo: MessageEventModel) {
        if (ObjectUtils.isEmpty(inviteEventInfo)) {
            return
        }
        when (inviteEventInfo.eventCode) {
            70010 -> {
                restartToLaunch()
            }
            else -> {}
        }
    }

    /**
     * 70003 and 70004 reject the channel with reasons "5" and "4", 70005 opens the call screen
     * with type 1, and any other code is ignored.
     */
    private fun onInvitationEvent(rtmInvitationEvent: InvitationEventModel) {
        if (ObjectUtils.isEmpty(rtmInvitationEvent)) {
            return
        }
        when (rtmInvitationEvent.eventCode) {
            70003 -> rejectChannel(rtmInvitationEvent.channelInfo, "5")
            70004 -> rejectChannel(rtmInvitationEvent.channelInfo, "4")
            70005 -> openBeCallActivity(rtmInvitationEvent.channelInfo, 1)
            else -> {}
        }
    }

    /**
     * Shares the 70010 teardown with onMessageEvent; the event is used without an emptiness check.
     */
    fun onLoginState(loginStateEvent: LoginStateModel) {
        when (loginStateEvent.code) {
            70010 -> restartToLaunch()
            else -> {}
        }
    }

    /**
     * Empty events are dropped; others are passed to appFrontBackLiveData observers.
     */
    fun onAppFrontBackSwitch(appFrontStateEvent: AppFrontAndBackSwitchModel?) {
        if(ObjectUtils.isEmpty(appFrontStateEvent)){
            return
        }
        appFrontBackLiveData.postValue(appFrontStateEvent)
    }

    /**
     * Mirrors onCreate: removes the RTM listener and disposes all six subscriptions.
     */
    override fun onDestroy() {
        val rtmManager = RtmManager.getOrCreate()
        rtmManager?.removeListener(this)
        DisposableUtils.dispose(changeStateDisposable)
        DisposableUtils.dispose(messageEventDisposable)
        DisposableUtils.dispose(invitationEventDisposable)
        DisposableUtils.dispose(loginStateDisposable)
        DisposableUtils.dispose(appFrontBackDisposable)
        DisposableUtils.dispose(recentContactDisposable)
    }

    /**
     * Only logs the outcome at warning level; no LiveData or session state changes.
     */
    class RejectInviteCallback() : MessageListCallback<NullModel>(){
        override fun onSuccess(userInfo: NullModel?) {
            Logger.logWarning(TAG, "-->onRejectInvite success");
        }

        override fun onFailure(errorCode: Int, errorMessage: String) {
            Logger.logWarning(
                TAG,
                "-->errorCode:$errorCode,errorMsg:$errorMessage"
            );
        }
    }

    /**
     * Holds the channel model so a successful server reject can also refuse the RTM invitation; on
     * failure only a log is written and the invitation is left as is.
     */
    class ChannelRejectCallback(private val channelModel: ChannelModel) : MessageListCallback<NullModel>(){
        override fun onSuccess(userInfo: NullModel?) {
            Logger.logWarning(TAG, "-->onRejectInvite success");
            val invitationManager = CallInvitationManager.getInstance()
            invitationManager?.refuseInvitationByOrderId(channelModel.orderId, EmptyVoidCallback())
        }

        override fun onFailure(errorCode: Int, errorMessage: String) {
            Logger.logWarning(
                TAG,
                "-->errorCode:$errorCode,errorMsg:$errorMessage"
            );
        }

        /**
         * Ignores both outcomes, so a failed refusal is not reported.
         */
        class EmptyVoidCallback : ResultCallback2<Void?> {
            override fun onSuccess(v: Void?) {}

            override fun onError(errorModel: ErrorModel?) {}
        }
    }

    /**
     * Returns the field itself, so observers and callers share the same instance that the
     * callbacks post to.
     */
    fun getErrorLiveData(): MutableLiveData<ErrorModel>{
        return errorLiveData
    }

    fun getHomeDataLiveData(): MutableLiveData<HomeDataModel>{
        return homeDataLiveData
    }

    fun getChangeStateLiveData(): MutableLiveData<ChangeStateModel>{
        return changeStateLiveData
    }

    fun getAppFrontBackLiveData(): MutableLiveData<AppFrontAndBackSwitchModel>{
        return appFrontBackLiveData
    }

    //RTM 登录错误码转换为页面错误码
    fun dispatchErrorCode(errorCode: Int) {
        // Maps RTM login error codes to page codes: 1, 2, 5, 6, 7, 9 and 101 post 70012; 3, 4 and
        // 10 post 70013, so code 4 gives 70013. Any other code posts nothing.
        when (errorCode) {
            1, 2, 5, 6, 7, 9, 101 -> {
                val model = ErrorModel(
                    70012,
                    ""
                )
                errorLiveData.postValue(model)
            }
            3, 4, 10 -> {
                val rtmModel = ErrorModel(
                    70013,
                    ""
                )
                errorLiveData.postValue(rtmModel)
            }
        }
    }

}
