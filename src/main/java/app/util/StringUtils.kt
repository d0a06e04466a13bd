package app.util

import com.google.gson.JsonParser
import java.util.Locale
import java.util.Random

/**
 * String utility functions
 */
object StringUtils {
    
    /**
     * Extract file extension from file path or URL
     * @param fileName The file path or URL
     * @return The text after the last dot, or empty string if not found
     */
    fun getExtension(fileName: String?): String {
        var ext = ""
        if (fileName != null && fileName.isNotEmpty()) {
            val dotIndex = fileName.lastIndexOf('.')
            if (dotIndex > -1 && dotIndex < fileName.length - 1) {
                ext = fileName.substring(dotIndex + 1)
            }
        }
        return ext
    }
    
    /**
     * Format a float value as percentage string
     * @param value The value between 0 and 1
     * @return The formatted percentage string (e.g., "76%")
     */
    fun formatPercent(value: Float): String {
        return String.format(Locale.US, "%d%%", (value * 100f).toInt())
    }

    /**
     * Generate a random integer within the specified range
     * @param from The minimum value (inclusive)
     * @param to The maximum value (inclusive)
     * @return A random integer within the range
     */
    fun randomInRange(from: Int, to: Int): Int {
        val random = Random().nextInt(to - from + 1)
        return random % (to - from + 1) + from
    }
    
    /**
     * Check if a string is blank (null, empty, only whitespace, or the text "null")
     * @param input The string to check
     * @return true if the string is blank, false otherwise
     */
    fun isBlank(input: String?): Boolean {
        if (input == null) {
            return true
        }
        var start = 0
        var end = input.length - 1
        var foundContent = false
        while (start <= end) {
            val char = input[if (foundContent) end else start]
            val isWhitespace = char <= ' '
            if (foundContent) {
                if (!isWhitespace) break
                end--
            } else if (isWhitespace) {
                start++
            } else {
                foundContent = true
            }
        }
        return "" == input.subSequence(start, end + 1).toString() || "null" == input
    }

    /**
     * Check if the string is valid JSON object or array
     * @param jsonString The JSON string to validate
     * @return true if it's a valid JSON object or array, false otherwise
     */
    fun isJsonObjectOrArray(jsonString: String?): Boolean {
        return try {
            val jsonElement = JsonParser().parse(jsonString)
            jsonElement.isJsonObject || jsonElement.isJsonArray
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Check if a string is not blank (see [isBlank])
     * @param input The string to check
     * @return true if the string is not blank, false otherwise
     */
    fun isNotBlank(input: String?): Boolean {
        return !isBlank(input)
    }
    
    /**
     * Remove all whitespace characters (spaces, newlines, tabs, carriage returns) from a string
     * @param input The input string
     * @return The string with all whitespace characters removed, or null if input is null
     */
    fun removeWhitespace(input: String?): String? {
        if (input == null) {
            return null
        }
        val stringBuilder = StringBuilder().append(input)
        for (i in stringBuilder.length - 1 downTo 0) {
            val char = stringBuilder[i]
            if (char == ' ' || char == '\n' || char == '\t' || char == '\r') {
                stringBuilder.deleteCharAt(i)
            }
        }
        return stringBuilder.toString()
    }
    
    /**
     * Parse a string to integer with default fallback value
     * @param input The string to parse
     * @param defaultValue The default value to return if parsing fails
     * @return The parsed integer or default value if parsing fails
     */
    fun parseIntOrDefault(input: String, defaultValue: Int): Int {
        if (isBlank(input)) {
            return defaultValue
        }
        return try {
            var start = 0
            var end = input.length - 1
            var foundContent = false
            while (start <= end) {
                val char = input[if (foundContent) end else start]
                val isWhitespace = char <= ' '
                if (foundContent) {
                    if (!isWhitespace) break
                    end--
                } else if (isWhitespace) {
                    start++
                } else {
                    foundContent = true
                }
            }
            val trimmed = input.subSequence(start, end + 1).toString()
            trimmed.toInt()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    /**
     * Truncate string to maximum length and append ellipsis if needed
     * @param input The string to truncate
     * @param maxLength The maximum allowed length
     * @return The truncated string with "..." appended if original was longer
     */
    fun truncateWithEllipsis(input: String, maxLength: Int): String {
        if (isBlank(input)) {
            return ""
        }
        return if (input.length > maxLength) {
            input.substring(0, maxLength) + "..."
        } else {
            input
        }
    }
}
