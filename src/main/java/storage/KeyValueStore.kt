/*
 * Reads and writes typed AppContext keys in one private SharedPreferences file, and offers a few
 * raw string and long accessors. Until init runs, every read returns the key's default or the
 * given default, and every write is dropped.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's persistent key-value store, backed by SharedPreferences; set up by
 * startup.AppInitializer before anything reads it.
 */
object KeyValueStore {

    const val PREFS_NAME = "app_store"

    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: AppContext<T>): T {
        val p = prefs ?: return key.defaultValue
        if (!p.contains(key.name)) return key.defaultValue
        // The runtime type of the default picks the getter, so a key must be written and read with
        // the same type; for example, lastLoginWay's default 0 reads through getInt. A value
        // stored under that name with a different type makes the getter throw ClassCastException.
        return when (val d = key.defaultValue) {
            is Int -> p.getInt(key.name, d)
            is Long -> p.getLong(key.name, d)
            is Boolean -> p.getBoolean(key.name, d)
            is Float -> p.getFloat(key.name, d)
            else -> p.getString(key.name, d as String?)
        } as T
    }

    @JvmStatic
    fun <T> write(entry: AppContext.Entry<T>) {
        val editor = prefs?.edit() ?: return
        // Writing null removes the key, so the next read returns the default. A type without a
        // case of its own is stored as its toString text.
        when (val v = entry.value) {
            null -> editor.remove(entry.key.name)
            is Int -> editor.putInt(entry.key.name, v)
            is Long -> editor.putLong(entry.key.name, v)
            is Boolean -> editor.putBoolean(entry.key.name, v)
            is Float -> editor.putFloat(entry.key.name, v)
            else -> editor.putString(entry.key.name, v.toString())
        }
        // apply() updates the in-memory values at once and writes the file in the background.
        editor.apply()
    }

    @JvmStatic
    fun <T> put(entry: AppContext.Entry<T>) = write(entry)

    /** Plain text/number values under their own key (the attribution SDK's consent store in package consent). */
    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = prefs?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs?.getLong(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun saveLoginInfo(vararg entries: AppContext.Entry<String>) {
        // Each entry is written in turn, and each write is applied on its own.
        for (entry in entries) write(entry)
    }
}
