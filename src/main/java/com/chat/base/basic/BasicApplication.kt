/*
 * Application base that publishes itself as a process-wide instance, fills the shared CommonParams
 * with app and device data, and initialises the SDK on create and on every configuration change.
 * Registered lifecycle callbacks keep ActivityManager in step with created and destroyed
 * activities and count started activities; when that count leaves or returns to zero, appState is
 * set and an AppFrontAndBackSwitchModel is posted on AppEventBus. The companion gives static
 * access to the instance, a lazily built AppComponent, a main-thread handler, and setters that
 * persist locale and language choices.
 */
package com.chat.base.basic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.callback2.ResultCallback2
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.home.AppFrontAndBackSwitchModel
import component.AppComponent
import app.activity.ActivityManager
import event.AppEventBus
import storage.AppContext
import storage.KeyValueStore
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.ObjectUtils
import java.util.Objects

open class BasicApplication : Application() {

    private var inBackground = false
    /**
     * 0 while any activity is started, 1 once the last one stops; copied into every switch event.
     */
    private var appState = 0
    val isInBackground: Boolean
        get() = inBackground

    /**
     * Created on the first getComponent call and reused afterwards.
     */
    private var component: AppComponent? = null

    /**
     * Both branches post the same event type; receivers tell the direction from appState, which
     * callers assign before invoking.
     */
    private val frontBackListener: ResultCallback2 = object : ResultCallback2 {
        override fun onSuccess() {
            AppEventBus.getInstance().post(AppFrontAndBackSwitchModel(appState))
        }

        override fun onFailure() {
            AppEventBus.getInstance().post(AppFrontAndBackSwitchModel(appState))
        }
    }

    private val lifecycleCallbacks: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            // Activities started but not yet stopped. Going from A to B, B starts (count 2) before
            // A stops (count 1), so no switch is reported.
            private var startedCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityManager.getInstance()!!.push(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityManager.getInstance()!!.removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                if (startedCount == 0) {
                    inBackground = false
                    appState = 0
                    frontBackListener.onSuccess()
                }
                startedCount++
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount == 0) {
                    inBackground = true
                    appState = 1
                    frontBackListener.onFailure()
                }
            }
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Stored before onCreate runs, so getInstance works during the rest of startup.
        instance = this
    }

    fun initCommonParams(context: Context) {
        CommonParams.verCode = AppUtils.getVersionCode(context).toString()
        CommonParams.verName = AppUtils.getVersionName(context)
        CommonParams.sysCode = DeviceInfo.osVersion
        CommonParams.deviceId = DeviceInfo.getStableDeviceId(context)
        CommonParams.channelId = AppUtils.getMetaData(context, "CID")
        CommonParams.pkg = AppUtils.getPackageNameSafe(context)
        CommonParams.brand = DeviceInfo.getStableDeviceId(context)
        CommonParams.model = DeviceInfo.deviceModel
        CommonParams.language = DeviceInfo.language
        CommonParams.country = DeviceInfo.countryCode
        // The app language chosen earlier (setAppLanguage) goes with every request again.
        CommonParams.appLanguage = KeyValueStore.read(AppContext.getLanguageSettings())
    }

    private fun createComponent(): AppComponent {
        return AppComponent(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ObjectUtils.initSdk(this)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        initCommonParams(this)
        ObjectUtils.initSdk(this)
    }

    companion object {
        private var instance: BasicApplication? = null
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Throws a NullPointerException with the message below if attachBaseContext has not run
         * yet.
         */
        @JvmStatic
        fun getInstance(): BasicApplication {
                Objects.requireNonNull(
                    instance,
                    "please inherit BaseApplication or call setApplication."
                )
                return instance!!
            }

        @JvmStatic
        fun getHandler(): Handler = mainHandler

        /**
         * A null context falls back to the stored instance; the application context must be a
         * BasicApplication or the cast throws.
         */
        fun getComponent(context: Context?): AppComponent {
            val ctx = context ?: getInstance()
            val app = ctx.applicationContext as BasicApplication
            return if (app.component == null) {
                app.createComponent().also { app.component = it }
            } else {
                app.component!!
            }
        }

        fun runOnMainThread(runnable: Runnable) {
            // On the main thread the runnable runs at once; elsewhere it is queued, so it may run
            // after this call returns.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                getHandler().post(runnable)
            }
        }

        /**
         * Only persists the locale value; CommonParams is not touched here, unlike setAppLanguage.
         */
        fun applyLocale(language: String) {
            val context = AppContext.getLocaleSettings()
            val locale = context.withValue(language)
            KeyValueStore.put(locale)
        }

        fun setAppLanguage(appLanguage: String) {
            val context = AppContext.getLanguageSettings()
            KeyValueStore.put(context.withValue(appLanguage))
            // Updated at once so later requests carry the new language without rerunning
            // initCommonParams.
            CommonParams.appLanguage = appLanguage
        }
    }
}
