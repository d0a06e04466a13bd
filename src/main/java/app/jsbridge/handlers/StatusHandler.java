/*
 * Copies the page's integer status param into UserSessionManager and sends no reply through the
 * callback; action and context go unused.
 */
package app.jsbridge.handlers;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import handler.ActionHandler;
import handler.BridgeCallback;
import session.UserSessionManager;

public class StatusHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        int status = BundleParser.INSTANCE.getMapIntOrZero(params, "status");
        UserSessionManager.getInstance().setStatus(status);
    }
}
