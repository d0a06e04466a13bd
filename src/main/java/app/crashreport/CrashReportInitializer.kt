/*
 * Registers crash, error and ANR reporting with FeatureManager, but only while automatic app event
 * logging is enabled. registerCrashListeners is the single entry point: it hands each feature
 * check to one of three private callback objects. Each callback enables its handler only when told
 * the feature is on. The crash callback also reads the CrashShield and ThreadCheck flags to decide
 * whether to turn on ExceptionAnalyzer and CrashGuard, and whether to load ScopeMarker.
 */
package app.crashreport

import androidx.annotation.RestrictTo
import com.facebook.internal.instrument.anrreport.ANRHandler
import app.crash.CrashGuard
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import app.support.ScopeMarker
import com.facebook.internal.FeatureManager

/**
 * 崩溃上报模块初始化管理器
 *
 * 按功能开关注册崩溃检测相关的 Feature Callback
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object CrashReportInitializer {

    /**
     * 注册崩溃检测相关的所有 Feature Callback
     */
    @JvmStatic
    fun registerCrashListeners() {
        // 未启用时不注册任何回调
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) return
        // Each check passes its result to the matching callback's onCompleted, and the three
        // registrations do not depend on one another.
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashShieldCallback)
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportCallback)
        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReportCallback)
    }

    // ---- Feature Callbacks ----

    /** 崩溃上报开关,并按 CrashShield / ThreadCheck 开关启用对应组件 */
    private object CrashShieldCallback : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                CrashHandler.enable()
                // CrashShield and ThreadCheck are read only after CrashReport reports enabled, so
                // they have no effect while crash reporting is off.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    // ExceptionAnalyzer and CrashGuard are switched on together, the analyzer
                    // first.
                    ExceptionAnalyzer.enable()
                    CrashGuard.enable()
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ScopeMarker.ensureLoaded()
                }
            }
        }
    }

    /** 错误上报开关 */
    private object ErrorReportCallback : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                ErrorReportHandler.enable()
            }
        }
    }

    /** ANR 检测开关 */
    private object AnrReportCallback : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                ANRHandler.enable()
            }
        }
    }
}
