package app.jsbridge.handlers;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import n2.ActionHandler;
import n2.BridgeCallback;
import app.nim.AppServices;

/**
 * A missing or unparsable "status" becomes 0 and is still applied. The callback is never answered.
 */
public class StatusHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        int status = BundleParser.INSTANCE.getMapIntOrZero(params, "status");
        AppServices.UserSessionManager.getInstance().setStatus(status);
    }
}
