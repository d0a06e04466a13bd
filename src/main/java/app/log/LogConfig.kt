/*
 * Shared logging switch, off by default, and the sink AppLogger writes to.
 */
package app.log

object LogConfig {
    var enabled: Boolean = false
    var logSink: LogSink? = NoOpLogSink()
}
