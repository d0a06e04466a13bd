/*
 * Reports an event through EventReporter's shared instance, using the "event", "type" and "params"
 * strings from the bridge data.
 */
package web.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import app.event.EventReporter;
import handler.ActionHandler;
import handler.BridgeCallback;

public class TrackEventHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        String event = BundleParser.INSTANCE.getMapString(data, "event");
        String type = BundleParser.INSTANCE.getMapString(data, "type");
        String params = BundleParser.INSTANCE.getMapString(data, "params");
        // All three values must be non-null and non-empty. If any of them fails this check,
        // nothing is reported and the callback is not called.
        if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(params)) {
            EventReporter.Companion.getInstance().reportEvent(event, type, params);
        }
    }
}
