package storage

/**
 * A typed key of the app's key-value store: its name and the value read while nothing is stored.
 */
class AppContext<T>(val name: String, val defaultValue: T) {

    /**
     * The Entry's type parameter ties the value to the key's type, so a Boolean key takes only a
     * Boolean value.
     */
    fun withValue(value: T): Entry<T> = Entry(this, value)

    /** A key with the value to store under it. */
    class Entry<T>(val key: AppContext<T>, val value: T)

    /**
     * KeyValueStore.read picks its getter by the type of the default, so every key's default must
     * have the type its value is stored with.
     */
    companion object {
        /** The IM (NIM) account and token of the last successful IM login. */
        @JvmField
        val accountKey: AppContext<String> = AppContext("nimAccount", "")

        @JvmField
        val tokenKey: AppContext<String> = AppContext("nimToken", "")

        /** A text key under the given name (web.bridge.SetStorageHandler: a page's own keys). */
        @JvmStatic
        fun of(name: String): AppContext<String> = AppContext(name, "")

        // The same name always reaches the same stored value. These functions build a new key
        // object on each call.
        @JvmStatic
        fun deviceIdKey(): AppContext<String> = AppContext("deviceId", "")

        @JvmStatic
        fun getLocaleSettings(): AppContext<String> = AppContext("locale", "")

        @JvmStatic
        fun getLanguageSettings(): AppContext<String> = AppContext("appLanguage", "")

        @JvmStatic
        fun loginModelKey(): AppContext<String> = AppContext("loginModel", "")

        @JvmStatic
        fun userInfoKey(): AppContext<String> = AppContext("userInfo", "")

        @JvmStatic
        fun initModelKey(): AppContext<String> = AppContext("initModel", "")

        /** Whether the user accepted the user agreement and privacy policy on the sign-up screen. */
        @JvmStatic
        fun isAccept(): AppContext<Boolean> = AppContext("isAccept", false)

        /** The last login way used on the sign-up screen (1 Google, 2 Facebook, 4 account, 5 visitor; 0 none). */
        @JvmStatic
        fun lastLoginWay(): AppContext<Int> = AppContext("lastLoginWay", 0)

        /** The H5 version the web screens last cleared their cache for (CommonParams.h5Version). */
        @JvmStatic
        fun h5VersionKey(): AppContext<String> = AppContext("h5Version", "")
    }
}
