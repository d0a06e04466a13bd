/*
 * Takes the "key" and "value" strings from the bridge data, builds an entry with
 * AppContext.of(key).withValue(value), and writes it through KeyValueStore.write.
 */
package web.bridge;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import handler.ActionHandler;
import handler.BridgeCallback;
import storage.AppContext;
import storage.KeyValueStore;

public class SetStorageHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        String key = BundleParser.INSTANCE.getMapString(data, "key");
        String value = BundleParser.INSTANCE.getMapString(data, "value");
        KeyValueStore.write(AppContext.of(key).withValue(value));
    }
}
