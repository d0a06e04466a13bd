/*
 * Opens the "url" entry of the bridge data in any app that accepts a browsable ACTION_VIEW intent.
 * If parsing or starting the intent throws anything, it shows a "browser not found" toast.
 */
package web.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import handler.ActionHandler;
import handler.BridgeCallback;
import app.ui.common.ViewUtils;

public class OpenBrowserHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        try {
            String url = BundleParser.INSTANCE.getMapString(data, "url");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector leaves the target to be resolved from the
            // action, category and data alone.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Throwable throwable) {
            ViewUtils.INSTANCE.showToast("browser not found");
        }
    }
}
