/*
 * Reads "toUserId" from the bridge parameters and starts IMActivity through its Launcher with that
 * id. This handler sends nothing back through the bridge callback.
 */
package app.jsbridge.handlers;

import android.content.Context;

import com.elbevo.chat.uikit.contact.IMActivity;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import handler.ActionHandler;

import handler.BridgeCallback;

public class ChatRouteHandler implements ActionHandler {

    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        String toUserId = BundleParser.INSTANCE.getMapString(params, "toUserId");
        IMActivity.Launcher.start(context, toUserId);
    }
}
