/*
 * Gates each logging call on the shared enabled flag, a mutable JVM field seeded from
 * GoogleConfig.DEBUG; logWarning forwards to logWithFlag.
 */
package app.util

import app.config.GoogleConfig

/**
 * 统一日志管理类
 * 是否启用由 GoogleConfig.DEBUG 决定；启用时仅校验消息不为空
 */
object Logger {
    
    @JvmField
    var enabled: Boolean = GoogleConfig.DEBUG
    
    fun logDebug(tag: String?, message: String?) {
        if (enabled) {
            // When enabled, a null message throws NullPointerException here; the same check recurs
            // in every method.
            message!!
        }
    }
    
    fun logError(tag: String?, message: String?) {
        if (enabled) {
            message!!
        }
    }
    
    fun logVerbose(tag: String?, message: String?) {
        if (enabled) {
            message!!
        }
    }
    
    fun logWarning(tag: String?, message: String?) {
        if (enabled) {
            logWithFlag(tag, message, true)
        }
    }
    
    fun logWithFlag(tag: String?, message: String?, isWarning: Boolean) {
        if (enabled) {
            message!!
        }
    }
}
