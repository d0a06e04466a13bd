/*
 * Discards every message at each of the five levels; LogConfig uses it as the default sink.
 */
package app.log

class NoOpLogSink : LogSink {

    override fun verbose(tag: String, msg: String) {

    }

    override fun debug(tag: String, msg: String) {

    }

    override fun info(tag: String, msg: String) {

    }

    override fun warn(tag: String, msg: String) {

    }

    override fun error(tag: String, msg: String, error: Throwable) {

    }
}
