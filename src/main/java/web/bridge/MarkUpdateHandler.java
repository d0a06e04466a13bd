/*
 * Reads the "type" entry from the bridge data and, when the context is a BaseActivity, stores it
 * as the "markUpdateType" extra of an Intent passed to setResultIntent. With any other context the
 * call has no effect.
 */
package web.bridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chat.base.basic.BaseActivity;

import java.io.Serializable;
import java.util.Map;

import app.util.BundleParser;

import handler.ActionHandler;
import handler.BridgeCallback;

public class MarkUpdateHandler implements ActionHandler {
    @Override
    public void handle(Context context, String action, Map<String, Serializable> data, BridgeCallback function) {
        String markUpdateType = BundleParser.INSTANCE.getMapString(data, "type");
        // TextUtils.isEmpty treats null and "" alike, so both become "reloadUrl".
        if (TextUtils.isEmpty(markUpdateType)) {
            markUpdateType = "reloadUrl";
        }
        if (context instanceof BaseActivity) {
            Intent intentData = new Intent();
            intentData.putExtra("markUpdateType", markUpdateType);
            ((BaseActivity) context).setResultIntent(intentData);
        }
    }
}
