/*
 * Receives log messages at five levels; error also carries the Throwable involved.
 */
package app.log

interface LogSink {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String, error: Throwable)
}
