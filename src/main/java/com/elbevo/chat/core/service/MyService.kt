/*
 * A started service that sends a keep-alive ping on the application's shared Handler. onCreate
 * reads the interval and the enable flag from the init data. If the flag is on, startKeep posts a
 * Runnable that pings the server and then posts itself again after KEEP_TIME. onDestroy removes
 * it. Each ping reports whether the app is in the foreground or background and the user type. It
 * also re-queries purchases when BillingManager has a retry pending.
 */
package com.elbevo.chat.core.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import app.api.ApiService
import api.ChatApi
import app.billing.BillingManager
import app.nim.InitDataStore
import session.UserSessionManager
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.network.RetrofitClient
import app.api.ChatApi as ChatApiService
import app.util.Logger
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.NullModel

class MyService : Service() {

    private var mHandler: Handler? = null
    private var httpDataSource: ApiService? = null

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    fun onBinder(intent: Intent?): IBinder {
        return MsgBinder()
    }

    override fun onCreate() {
        super.onCreate()
        mHandler = BasicApplication.getHandler()
        httpDataSource = ChatApi.getInstance(
            RetrofitClient.getInstance().create(ChatApiService::class.java)
        )
        // The !! operators throw if the init model or its config is not loaded yet, so the service
        // has to be started after that data is available.
        val umsKeepaliveIntvl = InitDataStore.getInstance().getInitModel()!!.initConfig!!.umsKeepaliveIntvl
        // The config value is in seconds; for example, 30 gives 30000 ms, while 0 or any negative
        // value falls back to 10000 ms.
        KEEP_TIME = if (umsKeepaliveIntvl <= 0) 10 * 1000L else umsKeepaliveIntvl * 1000L
        val umsKeepaliveEnable = InitDataStore.getInstance().getInitModel()!!.initConfig!!.umsKeepaliveEnable
        // Any non-zero value turns the loop on; with 0 no ping is ever posted.
        if (umsKeepaliveEnable != 0) {
            startKeep()
        }
    }



    override fun onDestroy() {
        // 销毁时停止脉搏
        stopKeep()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        val TAG: String = MyService::class.java.simpleName
        /**
         * 心跳频率，默认 10 秒
         */
        private var KEEP_TIME = 0L

        private const val FOREGROUND_ID = 1

        fun start(context: Context) {
            context.startService(Intent(context, MyService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, MyService::class.java))
        }
    }

    inner class MsgBinder : Binder() {
        val service: MyService
            get() = this@MyService
    }

    private fun doPingLoginState() {
        // Returning here also skips the pending-purchase check below, but the loop still
        // reschedules itself.
        if (httpDataSource == null) {
            Logger.logWarning(TAG, "-->app data source is null")
            return
        }
        /**
         * App的状态 前台/后台
         */
        val appState = if (BasicApplication.getInstance().isInBackground) "background" else "foreground"
        val userType = UserSessionManager.getInstance().getUserType()
        httpDataSource!!.submitValue(appState, userType.toString())
            ?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel>() {
                override fun onSuccess(model: NullModel?) {
						Logger.logDebug(TAG, "-->keepLive onSuccess")
                }

                override fun onFailure(code: Int, msg: String) {
                    Logger.logWarning(TAG, "-->keepLive onFailure: code=$code,msg=$msg")
                }
            })
        // The pending-purchase re-query rides on each heartbeat, so it repeats every KEEP_TIME
        // while getRetryPending stays true.
        if (BillingManager.getInstance()!!.getRetryPending()) {
            // 重新查询是否存在待处理订单
            BillingManager.getInstance()!!
                .queryPurchases(2)
        }
    }

    /**
     * 开始心跳
     */
    private fun startKeep() {
        if (mHandler != null) {
            // post runs the first ping right away rather than after one interval.
            mHandler!!.post(taskKeepLive)
        }
    }

    /**
     * 停止心跳
     */
    private fun stopKeep() {
        if (mHandler != null) {
            Logger.logDebug(TAG, "-->stop taskKeepLive")
            // Only this Runnable is removed from the shared handler, so other posts on it are
            // unaffected.
            mHandler!!.removeCallbacks(taskKeepLive)
        }
    }

    private val taskKeepLive: Runnable = object : Runnable {
        override fun run() {
            Logger.logDebug(TAG, "-->start taskKeepLive")
            doPingLoginState()

            // The task posts itself again each time it runs, which makes the loop repeat until
            // stopKeep removes it.
            mHandler!!.postDelayed(this, KEEP_TIME)
        }
    }
}
