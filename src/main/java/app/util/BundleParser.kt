/*
 * Reads loosely typed values from Bundles, Intent extras and Serializable maps, routing every
 * lookup through toBoolean, toInteger or toStringValue so that native types, text and Gson
 * JsonPrimitive values are all accepted. A missing container or key yields null, the caller's
 * default or an empty string rather than an exception.
 */
package app.util

import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonPrimitive
import java.io.Serializable

object BundleParser {
    @JvmField
    var TAG: String = BundleParser::class.java.simpleName

    fun getBoolean(map: Map<String, Serializable>?, key: String): Boolean? {
        if (map == null) return null
        return try {
            // A missing key reaches toBoolean as null and comes back as false, so null is returned
            // only for a null map or a thrown error.
            toBoolean(map[key], false)
        } catch (th2: Throwable) {
            "getBool: read \" + key + \" in bundle:$th2"
            null
        }
    }

    fun getBooleanOrFalse(map: Map<String, Serializable>?, key: String): Boolean {
        val value = getBoolean(map, key)
        return value ?: false
    }

    fun getBundleInt(bundle: Bundle, key: String, defaultValue: Int = 0): Int {
        val value = toInteger(bundle.getSerializable(key))
        return if (value != null) value else defaultValue
    }

    fun getMapInt(map: Map<String, Serializable>?, key: String, defaultValue: Int = 0): Int {
        if (map == null) return defaultValue
        val value = toInteger(map[key])
        return if (value != null) value else defaultValue
    }

    fun getMapIntOrZero(map: Map<String, Serializable>?, key: String): Int {
        return getMapInt(map, key)
    }

    fun getIntentString(intent: Intent?, key: String): String {
        return getBundleString(intent?.extras, key)
    }

    fun getBundleString(bundle: Bundle?, key: String): String {
        return toStringValue(bundle?.get(key))
    }

    fun getMapString(map: Map<String, Serializable>?, key: String): String {
        return toStringValue(map?.get(key))
    }

    /**
     * Strings match "true" or "false" ignoring case, and other strings such as "1" keep
     * defaultValue; a JsonPrimitive is converted by Gson's asBoolean.
     */
    fun toBoolean(obj: Any?, defaultValue: Boolean): Boolean {
        var bool = defaultValue
        if (obj is Boolean) {
            bool = obj
        } else if (obj is String) {
            val str = obj
            if (java.lang.Boolean.TRUE.toString().equals(str, ignoreCase = true)) {
                bool = true
            } else if (java.lang.Boolean.FALSE.toString().equals(str, ignoreCase = true)) {
                bool = false
            }
        } else if (obj is JsonPrimitive) {
            bool = obj.asBoolean
        }
        return bool
    }

    /**
     * Failures are caught and give null. A Long is narrowed only if it survives the round trip, so
     * 3000000000L yields null. Double and Float truncate, so 2.9 gives 2. Other Numbers and
     * Strings must parse exactly, so " 5" or "2.5" yield null.
     */
    fun toInteger(obj: Any?): Int? {
        try {
            if (obj is Int) {
                return obj.toInt()
            }
            if (obj is String) {
                return obj.toString().toInt()
            }
            if (obj is Long) {
                val i = obj.toInt()
                if (obj.toLong() == i.toLong()) {
                    return i
                }


                throw Exception("$obj is overflow")
            } else if (obj is Number) {
                return if (obj is Double || obj is Float) obj.toInt() else obj.toString().toInt()
            } else {
                if (obj is JsonPrimitive) {
                    if (obj.isNumber) {
                        return toInteger(obj.asNumber)
                    }
                    if (obj.isString) {
                        return obj.asString.toInt()
                    }
                }
                return null
            }
        } catch (th: Throwable) {


            "parseInt $obj"
        }
        return null
    }

    fun toStringValue(obj: Any?): String {
        // A JsonPrimitive goes through asString, so JSON strings come back without quotes; null
        // becomes an empty string.
        return if (obj == null) "" else if (obj is JsonPrimitive) obj.asString else obj.toString()
    }
}
