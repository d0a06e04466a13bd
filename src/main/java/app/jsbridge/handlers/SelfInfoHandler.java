/*
 * Opens SelfInfoActivity with the page's userId param as the userId extra. It ignores action and
 * sends nothing back through the callback, so the page gets no reply.
 */
package app.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;
import handler.ActionHandler;
import handler.BridgeCallback;

public class SelfInfoHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> params, BridgeCallback callback) {
        String userId = BundleParser.INSTANCE.getMapString(params, "userId");
        Intent intent = new Intent(context, com.elbevo.chat.uikit.my.SelfInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
