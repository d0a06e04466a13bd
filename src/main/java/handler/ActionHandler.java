package handler;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

/**
 * One route of the in-app URL / JS-bridge router (web.UrlOpener): handles an action with its
 * parameters and answers through the callback.
 */
public interface ActionHandler {
    /**
     * The result goes back through callback.respond rather than a return value, so a handler may
     * answer later.
     */
    void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback);
}
