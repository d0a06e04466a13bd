package web

import android.content.Context
import android.net.Uri
import com.chat.base.web.WebActivity
import com.chat.base.web.jsondata.ResultModel
import com.chat.base.web.jsondata.RouteJson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import handler.ActionHandler
import handler.BridgeCallback
import java.io.Serializable

/**
 * The app's route registry: paths registered at start-up (MyApp.registerRoutes) and the handler
 * that a link or a page's request for such a path runs.
 */
object UrlOpener {

    private val routes = RouteJson()

    @JvmStatic
    fun addExternal(path: String, handler: ActionHandler): RouteJson = routes.addExternal(path, handler)

    @JvmStatic
    fun addInternal(path: String, handler: ActionHandler): RouteJson = routes.addInternal(path, handler)

    @JvmStatic
    fun addCallback(path: String, handler: ActionHandler): RouteJson = routes.addCallback(path, handler)

    /** True when [path] is registered in a table that [level] may use (RouteJson.hit). */
    @JvmStatic
    fun matchesPath(path: String?, level: Int): Boolean = path != null && routes.hit(path, level)

    /**
     * A page's bridge call: JSON {"action": path, "params": {...}}. The handler registered for the
     * path answers through [callback]; an unknown path gets NOT_IMPLEMENT, unreadable JSON
     * ILLEGAL_PARAMS. Pages may use every table (level 3).
     */
    @JvmStatic
    fun dispatch(context: Context?, json: String?, callback: BridgeCallback) {
        val request = try {
            // Any parse failure, including null input or JSON that is not an object, leaves
            // request null and so ends in ILLEGAL_PARAMS.
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            null
        }
        // Only a primitive counts as an action. An object or array there is treated as missing,
        // and a number becomes its string.
        val action = request?.get("action")?.takeIf { it.isJsonPrimitive }?.asString
        if (context == null || action == null) {
            callback.respond(ResultModel.ILLEGAL_PARAMS)
            return
        }
        // A handler runs only if hit passes for level 3 and getAction returns one; if either
        // fails, the answer is NOT_IMPLEMENT.
        val handler = if (matchesPath(action, 3)) routes.getAction(action) else null
        if (handler == null) {
            callback.respond(ResultModel.NOT_IMPLEMENT)
            return
        }
        handler.handle(context, action, toParams(request.get("params")), callback)
    }

    @JvmStatic
    fun openForResult(context: Context?, json: String?, callback: BridgeCallback) = dispatch(context, json, callback)

    // Strings stay as they are; numbers, booleans, objects and lists travel as their JSON text.
    private fun toParams(params: com.google.gson.JsonElement?): HashMap<String, Serializable> {
        val args = HashMap<String, Serializable>()
        if (params is JsonObject) {
            for ((key, value) in params.entrySet()) {
                // JSON nulls are dropped, so the key is absent from the map rather than mapped to
                // null.
                if (value.isJsonNull) continue
                // For example, {"n":5,"b":true,"o":{"a":1}} gives "5", "true" and "{"a":1}".
                args[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
        }
        return args
    }

    /**
     * A url a page navigates to: [type] 0 for a web page (http/https), [level] when another scheme's
     * path is registered in a table that level may use, else 1 (an outside link).
     */
    class WebUrl(url: String, level: Int) {
        val uri: Uri = Uri.parse(url)
        val type: Int = when {
            // A url with no scheme also counts as a web page here, though open only opens http and
            // https.
            uri.scheme == null || uri.scheme == "http" || uri.scheme == "https" -> 0
            // A url with no path makes matchesPath false, so the type is 1.
            matchesPath(uri.path, level) -> level
            else -> 1
        }
    }

    /**
     * Opens a web page (http/https) in WebActivity; else runs the handler registered for the url's path with the url's query parameters plus
     * [params]; false when no handler is registered for it.
     */
    @JvmStatic
    fun open(context: Context?, url: String?, params: Map<String, Serializable>?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            // a web page opens in the web screen
            WebActivity.launch(context, url)
            return true
        }
        // A blank or unregistered path returns false before any arguments are built.
        val handler = routes.getAction(uri.path) ?: return false
        val args = HashMap<String, Serializable>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { args[name] = it }
        }
        // Query values go in first, so an entry in params replaces a query parameter of the same
        // name.
        params?.let { args.putAll(it) }
        // The handler's result is dropped; the caller learns only that a handler ran.
        handler.handle(context, uri.path, args, object : BridgeCallback {
            override fun respond(result: ResultModel) {
            }
        })
        return true
    }
}
