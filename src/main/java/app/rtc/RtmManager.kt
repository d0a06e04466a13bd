/*
 * Keeps one Agora RtmClient for peer signalling and turns its incoming text messages into typed
 * events. getRtmClient builds the client lazily through init, which reads the app id from
 * InitDataStore, creates the client with rtmListener and then runs
 * CallInvitationManager.initCallManager. Each peer message is checked and reported to
 * EventReporter. It is parsed once to read eventType, then parsed again with the matching
 * TypeToken so its payload gets a concrete model type. Most events go to every SignallingListener
 * through notifyListeners; APP_RED_DOT and RTC_CHANNEL_CLOSE go to AppEventBus instead, and
 * connection-state changes go to UserSessionManager.
 */
package app.rtc

import android.content.Context
import android.util.Log
import event.AppEventBus
import storage.AppContext
import storage.KeyValueStore
import app.event.EventReporter
import app.nim.InitDataStore
import session.UserSessionManager
import app.util.GsonUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.call.CloseNotificationModel
import com.elbevo.chat.data.model.call.MarketCallModel
import com.elbevo.chat.data.model.call.MessageEventModel
import com.elbevo.chat.data.model.call.SignallingMatchModel
import com.elbevo.chat.data.model.call.SignallingNotifyModel
import com.elbevo.chat.data.model.message.MsgRtcCallRecordsModel
import com.elbevo.chat.data.model.recharge.ReChargeStatusModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * RTC信令传送、处理类
 */
class RtmManager private constructor() {

    /**
     * Set by init and used by createClient as the SDK context; getRtmClient supplies the
     * application instance.
     */
    private var context: Context? = null

    /**
     * The RtmClient object.
     */
    private var rtmClient:RtmClient?=null

    /**
     * Passed to RtmClient.createInstance, so this one object receives callbacks for the whole life
     * of the client.
     */
    private val rtmListener: RtmClientListener = object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            Logger.logDebug(TAG, "-->onConnectionStateChanged state = $state, reason = $reason")
            UserSessionManager.getInstance().handleConnectionState(state)
        }

        /***
         * receive p2p message from other user
         * @param rtmMessage
         * @param peerId 发送方的用户id
         */
        override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
            Logger.logDebug(TAG, "-->onMessageReceived")
            if ( ObjectUtils.isEmpty(rtmMessage) ) {
                return
            }
            if ( StringUtils.isBlank(rtmMessage.text) ) {
                return
            }
            Logger.logDebug(TAG, "-->onMessageReceived" + GsonUtils.toJson(rtmMessage))
            // Non-JSON text is reported verbatim under the same code as parsed messages and then
            // dropped, so it never reaches a listener.
            if ( StringUtils.isJsonObjectOrArray(rtmMessage.text) == false ) {
                //如果接收到的字符串不是json格式，则上报原文
                EventReporter.getInstance().reportEvent("B00011", "callback",rtmMessage.text);
                return
            }
            // Parsed with the raw class only to read eventType; without a type token Gson cannot
            // know the payload's model type, so each branch below parses the full text again.
            var notifyModel = GsonUtils.fromJson(rtmMessage.text, SignallingNotifyModel::class.java)
            EventReporter.getInstance().reportEvent("B00011", "callback",notifyModel.eventType);
            // Every JSON message has its eventType reported just above before this chain runs, so
            // types that no branch matches end after that report. Matching ignores case, so
            // rtc_match_notify also takes this branch.
            if ("RTC_MATCH_NOTIFY".equals(notifyModel.eventType, true)) { //用户随机匹配
                var notifyModel = Gson().fromJson<SignallingNotifyModel<SignallingMatchModel>>(
                    rtmMessage.text,
                    MatchNotifyType().type
                )
                notifyListeners(notifyModel)
            } else if ("RTC_EVENT_SALES_CALL".equals(
                    notifyModel.eventType,
                    true
                )
            ) {//市场部请求主叫
                // Sales call and sales notice both carry MarketCallModel, so listeners must tell
                // them apart by eventType.
                var notifyModel = Gson().fromJson<SignallingNotifyModel<MarketCallModel>>(
                    rtmMessage.text,
                    SalesCallType().type
                )
                notifyListeners(notifyModel)
            } else if ("RTC_SALES_NOTICE".equals(
                    notifyModel.eventType,
                    true
                )
            ) {//市场部推送主叫
                var notifyModel = Gson().fromJson<SignallingNotifyModel<MarketCallModel>>(
                    rtmMessage.text,
                    SalesNoticeType().type
                )
                notifyListeners(notifyModel)
            } else if ("RTM_EVENT_STRATEGY_MESSAGE_RECHARGE_SUCCESS".equals(
                    notifyModel.eventType, true
                )
            ) {//充值商品成功
                var notifyModel = Gson().fromJson<SignallingNotifyModel<ReChargeStatusModel>>(
                    rtmMessage.text,
                    RechargeSuccessType().type
                )
                notifyListeners(notifyModel)
            } else if ("UP_EVENT_OPEN_VIP_SUCCESS".equals(
                    notifyModel.eventType, true
                )
            ) {//开通VIP成功
                // Open-VIP success and VIP expiry share AppRechargeVipStatusModel and differ only
                // in eventType.
                var notifyModel = Gson().fromJson<SignallingNotifyModel<AppRechargeVipStatusModel>>(
                    rtmMessage.text,
                    VipRechargeSuccessType().type
                )
                notifyListeners(notifyModel)
            } else if ("UP_EVENT_VIP_EXPIRE".equals(
                    notifyModel.eventType,
                    true
                )
            ) {//vip过期
                var notifyModel = Gson().fromJson<SignallingNotifyModel<AppRechargeVipStatusModel>>(
                    rtmMessage.text,
                    VipExpireType().type
                )
                notifyListeners(notifyModel)
            } else if ("APP_RED_DOT".equals(notifyModel.eventType, true)) {
                //小红点
                var messageList=GsonUtils.fromJsonList<String>(GsonUtils.toJson(notifyModel.payload),String::class.java)
                // The generic payload is written back to JSON and read as a list of strings. For
                // ["USER_RTC_CALL_RECORDS", "OTHER"], one event is posted and one value is stored,
                // and OTHER is ignored. An empty list posts nothing.
                if (ObjectUtils.isEmpty( messageList )){
                    return
                }
                for (item in messageList) {
                    if (item == "USER_RTC_CALL_RECORDS") {
                        AppEventBus.getInstance().post(MsgRtcCallRecordsModel(true))
                        // Besides the bus event, the same flag is saved as JSON under the
                        // rtcCallRecords key, so it can be read back from the store later.
                        KeyValueStore.write(AppContext("rtcCallRecords", "").withValue(GsonUtils.toJson(
                            MsgRtcCallRecordsModel(true))))
                    }
                }
            } else if ("RTC_CHANNEL_CLOSE".equals(
                    notifyModel.eventType,
                    true
                )
            ) {//房间关闭
                // Converted through JSON in the same way, because the generic parse left the
                // payload without the CloseNotificationModel type.
                var closeNotificationModel = GsonUtils.fromJson(
                    GsonUtils.toJson(notifyModel.payload),
                    CloseNotificationModel::class.java
                )

                if (ObjectUtils.isEmpty(closeNotificationModel)) {
                    return
                }
                if (StringUtils.isBlank(closeNotificationModel.reason)) {
                    return
                }
                // reason is compared case-sensitively, unlike eventType. noBalance posts 70008,
                // close posts 70009, and any other value, such as NoBalance, posts nothing.
                if (closeNotificationModel.reason == "noBalance") {
                    AppEventBus.getInstance().post(
                        MessageEventModel(
                            70008,
                            closeNotificationModel.reason,
                            closeNotificationModel.channelName
                        )
                    )
                } else if (closeNotificationModel.reason == "close") {
                    AppEventBus.getInstance().post(
                        MessageEventModel(
                            70009,
                            closeNotificationModel.reason,
                            closeNotificationModel.channelName
                        )
                    )
                }


            }
        }

        // Online status, token expiry and the expiry warning are only logged; nothing here renews
        // the token.
        override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>) {
            Logger.logDebug(TAG, "-->onPeersOnlineStatusChanged")
        }

        override fun onTokenExpired() {
            Logger.logDebug(TAG, "-->onTokenExpired")
        }

        override fun onTokenPrivilegeWillExpire() {
            Logger.logDebug(TAG, "-->onTokenPrivilegeWillExpire")
        }
    }


    /**
     * 获取RTM实例
     * @return
     */
    fun getRtmClient(): RtmClient? {
        // The first call runs init, which throws RuntimeException if setup fails, so this can
        // throw instead of returning null.
        if (rtmClient == null) {
            init(BasicApplication.getInstance())
        }
        return rtmClient
    }

    /**
     * 初始化RTM
     * 1.创建RTM实例
     * 2.初始化呼叫管理
     * @param activity
     */
    fun init(activity: Context?) {
        context = activity
        var agoraAppId=""
        try {
            // Any null in this chain, or an exception from createClient or initCallManager, lands
            // in the catch and becomes a RuntimeException that carries the stack trace.
            agoraAppId=InitDataStore.getInstance().initModel!!.initConfig!!.agoraAppId!!
            createClient(agoraAppId)
            var modelManager= CallInvitationManager.getInstance()
            // Runs on every init call, even when createClient finds an existing client and does
            // nothing.
            modelManager!!.initCallManager()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            throw RuntimeException((
                "NEED TO check rtm sdk init fatal error" + Log.getStackTraceString(
                    e
                )
            ).trimIndent())
        }
    }

    /***
     * 登录
     * @param packageName
     * @param token
     * @param callback
     */
    fun login(packageName: String?, token: String?, callback: ResultCallback<*>?) {
        // The client is made on first use (getRtmClient), so the first login creates it; the cast
        // only changes the static type.
        getRtmClient()?.login(packageName, token, callback as ResultCallback<Void>?)
    }

    fun logout(callback: ResultCallback<*>?) {
        // Unlike login, this reads the field directly, so logging out before any client exists
        // does nothing and creates no client.
        rtmClient?.logout(callback as ResultCallback<Void>?)
    }

    /**
     * A plain list: adding the same listener twice makes it notified twice, and each
     * removeListener call drops one copy.
     */
    private val listeners: MutableList<SignallingListener> = ArrayList()

    /**
     * Add the SignallingListener. Will be called when receive a server message.
     *
     * @param listener
     */
    fun addListener(listener: SignallingListener) {
        listeners.add(listener)
    }

    /**
     * Notify the listeners the server message.
     *
     * @param notifyModel
     */
    fun notifyListeners(notifyModel: SignallingNotifyModel<*>?) {
        // Listeners run in the order they were added, synchronously on the thread that called
        // notifyListeners.
        for (l in listeners) {
            l.onSignallingNotify(notifyModel)
        }
    }

    /**
     * 创建RTM实例
     * @param appId
     */
    fun createClient(appId: String?) {
        if (rtmClient == null) {
            rtmClient = RtmClient.createInstance(context, appId, rtmListener)
        }
    }

    /**
     * Remove the SignallingListener.
     *
     * @param listener
     */
    fun removeListener(listener: SignallingListener) {
        listeners.remove(listener)
    }

    /**
     * Each subclass fixes the full generic type at runtime so Gson can build the payload as the
     * named model; each handled event type parses with its own token.
     */
    class RechargeSuccessType :
        TypeToken<SignallingNotifyModel<ReChargeStatusModel>>()

    class VipRechargeSuccessType :
        TypeToken<SignallingNotifyModel<AppRechargeVipStatusModel>>()

    class VipExpireType :
        TypeToken<SignallingNotifyModel<AppRechargeVipStatusModel>>()

    class SalesCallType :
        TypeToken<SignallingNotifyModel<MarketCallModel>>()

    class SalesNoticeType :
        TypeToken<SignallingNotifyModel<MarketCallModel>>()

    class MatchNotifyType :
        TypeToken<SignallingNotifyModel<SignallingMatchModel>>()

    companion object {
        /**
         * 单例实例
         */
        private var instance: RtmManager?=null

        private val TAG: String = RtmManager::class.java.simpleName

        /**
         * Created on the first call and reused afterwards, so the result is never null in
         * practice.
         */
        fun getOrCreate(): RtmManager? {
            if ( instance==null ) {
                instance = RtmManager()
            }
            return instance;
        }

    }


}
