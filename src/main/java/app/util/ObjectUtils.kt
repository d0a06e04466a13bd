/*
 * Provides emptiness checks for arbitrary values and applies a stored app language to resources.
 * isEmpty handles null, strings, collections, maps and object arrays. initSdk and wrapContext both
 * read the language tag through storedLocale and change nothing when none is stored. initSdk
 * updates the Application's resources in place, while wrapContext returns a new configuration
 * context.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import storage.AppContext
import storage.KeyValueStore
import java.util.Locale

object ObjectUtils {
    /**
     *
     * 判断对象是空的
     */
    fun isEmpty(obj: Any?): Boolean {
        if (obj == null) return true
        if (obj is String) {
            return StringHelper.isEmpty(obj)
        }
        // Any other non-null type counts as not empty, including primitive arrays such as
        // IntArray, which are not Array<*>.
        return when (obj) {
            is Collection<*> -> {
                obj.isEmpty()
            }
            is Map<*, *> -> {
                obj.isEmpty()
            }
            is Array<*> -> {
                obj.isEmpty()
            }
            else -> {
                false
            }
        }
    }

    fun isNotEmpty(obj: Any?): Boolean {
        return !isEmpty(obj)
    }

    /**
     * Gives the same result as isEmpty, so an empty string or an empty list counts as null here.
     */
    fun isNull(obj: Any?): Boolean = isEmpty(obj)
    /**
     * Declared as a member extension, so it can be called only inside ObjectUtils or in a scope
     * with ObjectUtils as receiver. It returns null for a null list or an index at or past the
     * end.
     */
    fun <T : Any> List<T>?.getOrNull(index: Int): T? {
        if (this == null) {
            return null
        }
        return if (this.size > index) this[index] else null
    }

    /**
     * Applies the app language chosen in the app (BasicApplication.applyLocale) to the
     * application's resources; runs at start and after each configuration change.
     */
    fun initSdk(application: Application) {
        val locale = storedLocale() ?: return
        val resources = application.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * The context an activity is built on: the chosen app language, else the context as it is.
     */
    fun wrapContext(context: Context): Context {
        val locale = storedLocale() ?: return context
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    private fun storedLocale(): Locale? {
        val language = KeyValueStore.read(AppContext.getLocaleSettings())
        // An empty stored value means no language was chosen. Otherwise the value is parsed as a
        // BCP 47 tag such as "zh-CN".
        return if (StringHelper.isEmpty(language)) null else Locale.forLanguageTag(language)
    }
}
