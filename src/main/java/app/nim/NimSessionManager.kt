/*
 * Connects the app to the NIM instant messaging SDK: init starts the client with any account and
 * token saved earlier and, in the main process, registers the custom attachment parser and the
 * channel, online status and recent contact observers. login2 logs in with the ids from the
 * current user session, records the outcome in loggedIn and saves the credentials so the next init
 * can start with them. The observers hand their data to the file level functions at the bottom,
 * which turn a kick out and recent contact lists into AppEventBus posts.
 */
package app.nim

import android.content.Context
import app.util.ObjectUtils
import app.util.StringUtils
import com.elbevo.chat.data.model.call.MessageEventModel
import com.elbevo.chat.data.model.chat.RecentContactModel
import com.netease.nim.session.CustomAttachParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.util.NIMUtil
import event.AppEventBus
import session.UserSessionManager
import storage.AppContext
import storage.KeyValueStore

class NimSessionManager {

    /**
     * Set only by the login2 callbacks; read by ensureLoggedIn.
     */
    private var loggedIn = false

    companion object SessionManagerHolder {
        private var sessionManager: NimSessionManager? = null

        // Created on first access
        val loader: NimSessionManager?
            get() {
                // Created without locking; every later access returns the same instance.
                if (sessionManager == null) {
                    sessionManager = NimSessionManager()
                }
                return sessionManager
            }
    }

    private fun buildSdkOptions(): SDKOptions {
        val options = SDKOptions()

        // Sets these two SDK flags and leaves every other option at its default.
        options.disableAwake = true

        options.improveSDKProcessPriority = false
        return options
    }

    fun init(context: Context) {
        // buildLoginInfo gives null when either saved value is blank, so a first run starts the
        // client without credentials until login2 succeeds.
        NIMClient.init(context, buildLoginInfo(), buildSdkOptions())

        // Parser and observers are set up only in the main process; other processes just
        // initialise the client.
        if (NIMUtil.isMainProcess(context)) {
            NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())

            observeAll(true)
        }
    }

    fun login2() {
        // Without a login model nothing happens and loggedIn keeps its value.
        if (ObjectUtils.isEmpty(UserSessionManager.getInstance().loginModel)) {
            return
        }
        val account: String = UserSessionManager.getInstance().loginModel!!.imId.orEmpty()
        val token: String = UserSessionManager.getInstance().loginModel!!.imToken.orEmpty()
        // A missing id or token becomes an empty string and, like a blank one, skips the login
        // request.
        if (!StringUtils.isBlank(account) && !StringUtils.isBlank(token)) {
            val info = LoginInfo(account, token)
            val callback = object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo) {
                    loggedIn = true
                    // The stored values are what buildLoginInfo reads on the next init.
                    KeyValueStore.saveLoginInfo(
                        AppContext.accountKey.withValue(param.getAccount()),
                        AppContext.tokenKey.withValue(param.getToken())
                    )
                }

                override fun onFailed(code: Int) {
                    loggedIn = false
                }

                override fun onException(exception: Throwable) {
                    loggedIn = false
                }

            }
            NIMClient.getService(AuthService::class.java).login(info).setCallback(callback)
        }
    }

    private fun buildLoginInfo(): LoginInfo? {
        val account: String = KeyValueStore.read(AppContext.accountKey)
        val token: String = KeyValueStore.read(AppContext.tokenKey)

        return if (!StringUtils.isBlank(account) && !StringUtils.isBlank(token)) {
            LoginInfo(account, token)
        } else null
    }

    fun observeChannelEvents(register: Boolean) {
        NIMClient.getService(SignallingServiceObserver::class.java)
            .observeOnlineNotification(channelEventObserver, register)
    }

    /**
     * Kept in one field, so register and unregister calls pass the same observer object.
     */
    private val channelEventObserver: Observer<ChannelCommonEvent> = Observer<ChannelCommonEvent> { data ->
        onChannelEvent(data)
    }

    private fun observeAuthStatus(register: Boolean) {
        val service = NIMClient.getService(AuthServiceObserver::class.java)
        val observer = Observer<StatusCode> { code -> onStatusChanged(code) }
        service.observeOnlineStatus(observer, register)
    }


    private fun observeRecentContacts(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeRecentContact({ list ->
                onRecentContacts(
                    list
                )
            }, register)
    }

    fun observeAll(register: Boolean) {
        observeChannelEvents(register)
        observeAuthStatus(register)
        observeRecentContacts(register)
    }

    /**
     * Starts login2 only when not logged in and returns the flag as it is right after; the login
     * result arrives later through the callback, so the returned value need not reflect that
     * attempt.
     */
    fun ensureLoggedIn(): Boolean {
        if (!loggedIn) {
            login2()
        }
        return loggedIn
    }

}

private fun onChannelEvent(event: ChannelCommonEvent) {
    when (event.eventType) {
    }
}

private fun onStatusChanged(status: StatusCode) {
    if (status == StatusCode.KICKOUT) {

        // Kicked out: notify listeners
        AppEventBus.getInstance().post(MessageEventModel(70010, null, null))
    } else if (status == StatusCode.NET_BROKEN) {
    }
}

private fun onRecentContacts(recentContacts: List<RecentContact>) {
    // Wraps the whole list in one RecentContactModel and posts it to subscribers.
    AppEventBus.getInstance().post(RecentContactModel(recentContacts))
}
