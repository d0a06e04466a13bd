/*
 * Keeps one shared, mutable list of whitelist strings with substring membership checks over it,
 * and builds or rewrites URLs. Query parameters are appended either through Android's Uri.Builder
 * or by plain string joining, and can be read back into a map. A window type can also be tagged
 * onto a URL. The list is a plain ArrayList held by the object, so every caller in the process
 * sees and edits the same entries.
 */
package app.util

import android.net.Uri
import android.net.Uri.Builder
import java.io.Serializable

object UrlTracker {

    @JvmField
    val whitelist: MutableList<String> = ArrayList()

    fun addWhitelistUrl(url: String) {
        whitelist.add(url)
    }
    fun removeWhitelistUrl(url: String) {
        whitelist.remove(url)
    }

    @JvmStatic
    fun containsAnyWhitelisted(url: String): Boolean {
        // Tests whether some whitelist entry contains the given url as a substring, not the
        // reverse; an empty list gives false.
        for (whitelistUrl in whitelist) {
            if (whitelistUrl.contains(url)) {
                return true
            }
        }
        return false
    }
    @JvmStatic
    fun containsAllWhitelisted(url: String): Boolean {
        // True when the list is empty; otherwise every entry must contain url as a substring.
        for (whitelistUrl in whitelist) {
            if (!whitelistUrl.contains(url)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isNotNull(value: String?): Boolean {
        return value != null
    }

    /**
     * Parses [url] and appends every entry of [queryParams] as a query parameter.
     */
    @JvmStatic
    fun buildUriWithParams(
        url: String?,
        queryParams: Map<String?, String?>?
    ): Builder {
        val uriBuilder: Builder = Uri.parse(url).buildUpon()
        // A null or empty map leaves the parsed URI unchanged; the builder is returned so callers
        // can keep appending or build it.
        if (queryParams != null && queryParams.isNotEmpty()) {
            for (entry in queryParams.entries) {
                uriBuilder.appendQueryParameter(entry.key, entry.value)
            }
        }

        return uriBuilder
    }
    @JvmStatic
    fun getQueryParamMap(uri: Uri): Map<String, Serializable?> {
        var uri: Uri? = uri
        val url: String = uri.toString()
        // indexOf finds the first "#/"; index 0 is not treated as a route, so such a URL is read
        // as it stands.
        val index: Int = url.indexOf("#/")
        // Query parameters behind a "#/" fragment route are re-parsed as a hierarchical URI
        if (index > 0) {
            uri = Uri.parse("huiyuan://r" + url.substring(index + 1))
        }
        val queryParams: MutableMap<String, Serializable?> =
            HashMap()
        val queryParamNames: Set<String?> =
            uri!!.queryParameterNames
        // A name repeated in the query keeps one value only, the first occurrence that
        // getQueryParameter returns.
        for (name in queryParamNames) {
            val value: String? = uri!!.getQueryParameter(name!!)
            queryParams[name] = value
        }
        return queryParams
    }

    fun appendParams(inputUrl: String, queryParams: Map<String, String>): String {
        var returnUrl: String = inputUrl
        if (StringUtils.isBlank(inputUrl) || ObjectUtils.isEmpty(queryParams)) {
            return returnUrl
        }
        // Uses "&" if a "?" appears anywhere in the URL, otherwise "?" starts the query.
        var separator = "&"
        if (!inputUrl.contains("?")) {
            separator = "?"
        }
        val urlBuilder: StringBuilder = StringBuilder(inputUrl)
        urlBuilder.append(separator)
        for (entry in queryParams.entries) {
            val paramKey: String? = entry.key
            val paramValue: String? = entry.value
            // Keys and values are appended without encoding, each pair followed by "&", and the
            // last "&" is cut off below; e.g. "a.com" with {x=1, y=2} gives "a.com?x=1&y=2".
            urlBuilder.append(paramKey).append("=").append(paramValue)
            urlBuilder.append("&")
        }
        return urlBuilder.substring(0, urlBuilder.length - 1).also {
            returnUrl = it
        }
    }

    fun splitParams(value: String): List<String>? {
        return if (StringUtils.isNotBlank(value)) {
            // Splits on every comma with no trimming, so "a, b" gives "a" and " b"; blank input
            // gives null rather than an empty list.
            value.split(",")
        } else null
    }

    fun appendFullScreenParam(inputUrl: String): String {
        if (StringUtils.isBlank(inputUrl)) {
            return inputUrl
        }
        val builder = StringBuilder(inputUrl)
        // Same separator rule as appendParams; appendFullTransParam below differs only in the
        // appended value.
        val windowType: String = if (inputUrl.contains("?")) "&" else "?"
        builder.append(windowType).append("windowType=").append("fullScreen")
        return builder.toString()
    }

    fun appendFullTransParam(inputUrl: String): String {
        if (StringUtils.isBlank(inputUrl)) {
            return inputUrl
        }
        val builder = StringBuilder(inputUrl)
        val windowType: String = if (inputUrl.contains("?")) "&" else "?"
        builder.append(windowType).append("windowType=").append("fullTrans")
        return builder.toString()
    }
}
