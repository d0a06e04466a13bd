/*
 * Opens UserHomePageIndexActivity for the user named by the page's userId param, passed as the
 * userId extra, and sends no reply through the callback.
 */
package app.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import handler.ActionHandler;
import handler.BridgeCallback;

public class UserHomePageHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        // Not validated here; the activity receives the value exactly as read.
        String targetUserId = BundleParser.INSTANCE.getMapString(params, "userId");
        Intent intent = new Intent(context, com.elbevo.chat.uikit.my.UserHomePageIndexActivity.class);
        intent.putExtra("userId", targetUserId);
        context.startActivity(intent);
    }
}
