/*
 * Time helpers: one checks whether the current time falls outside a start-plus-duration window,
 * and the other gives a coarse relative-age label for a past timestamp.
 */
package app.util

import java.util.concurrent.ConcurrentHashMap

object TimeUtils {
    private val jsInterfaceCacheMap: Map<Any, Any> = ConcurrentHashMap()
    fun isOutsideWindow(startMillis: Long, durationMillis: Long): Boolean {
        if (durationMillis < 0L) {
            throw AssertionError()
        }
        // A non-positive start, or a start still in the future, counts as outside the window.
        if (startMillis <= 0 || System.currentTimeMillis() < startMillis) {
            return true
        }
        return System.currentTimeMillis() > startMillis + durationMillis
    }

    fun formatTimeAgo(targetTimeMillis: Long): String {
        val now = System.currentTimeMillis()
        val diffInSeconds = (now - targetTimeMillis) / 1000

        // Branches on elapsed whole seconds; e.g. 7,200 s gives "2hour ago", and 28 days or more
        // gives the final label. A future target yields a negative difference and the first label.
        return when {
            diffInSeconds < 60 * 5 -> "Just a moment ago"
            diffInSeconds < 3600 -> "${diffInSeconds / 60}min ago"
            diffInSeconds < 86400 -> "${diffInSeconds / 3600}hour ago"
            diffInSeconds < 604800 -> "${diffInSeconds / 86400}day ago"
            diffInSeconds < 2419200 -> "${diffInSeconds / 604800}week ago"
            else -> "Long time ago"
        }
    }
}
