/*
 * Reads the "pcode" parameter and posts it as an event on AppEventBus; this handler sends no reply
 * through the bridge callback.
 */
package app.jsbridge.handlers;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import event.AppEventBus;

import handler.ActionHandler;
import handler.BridgeCallback;

public class ProductRouteHandler implements ActionHandler {


    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        String pcode = BundleParser.INSTANCE.getMapString(params, "pcode");
        AppEventBus.getInstance().post(pcode);

    }
}
