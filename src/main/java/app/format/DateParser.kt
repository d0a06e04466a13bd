/*
 * Parses a timestamp with a fixed pattern on API level 26 and above, and returns null on older
 * devices, where java.time is not available.
 */
package app.format

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    fun parseDateTime(datetimeStr: String?): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The Z letter accepts an offset written without a colon, such as +0800. Text like
            // +08:00 makes parse throw DateTimeParseException.
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            return ZonedDateTime.parse(datetimeStr, dateTimeFormatter)
        }
        return null
    }
}
