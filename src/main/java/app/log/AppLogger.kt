/*
 * Forwards each log call to the sink held in LogConfig, but only while LogConfig.enabled is true.
 * With logging off, or with a null sink, every call returns without doing anything.
 */
package app.log

object AppLogger {

    fun verbose(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.logSink?.verbose(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.logSink?.debug(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (!LogConfig.enabled) return
        LogConfig.logSink?.error(tag, msg, error)
    }

    fun warn(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.logSink?.warn(tag, msg)
    }

    fun info(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.logSink?.info(tag, msg)
    }

}
