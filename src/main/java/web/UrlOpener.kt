package web

import android.content.Context
import android.net.Uri
import com.chat.base.web.jsondata.ResultModel
import com.chat.base.web.jsondata.RouteJson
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

    /**
     * Runs the handler registered for the url's path with the url's query parameters plus
     * [params]; false when no handler is registered for it.
     */
    @JvmStatic
    fun open(context: Context?, url: String?, params: Map<String, Serializable>?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        val uri = Uri.parse(url)
        val handler = routes.getAction(uri.path) ?: return false
        val args = HashMap<String, Serializable>()
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { args[name] = it }
        }
        params?.let { args.putAll(it) }
        handler.handle(context, uri.path, args, object : BridgeCallback {
            override fun respond(result: ResultModel) {
            }
        })
        return true
    }
}
