// Stands in for the Facebook Android SDK's in-app-purchase billing wrapper (InAppPurchaseBillingClientWrapper),
// which app.billing2 names BillingManager: the SDK's purchase auto-logging is an outside service, so the wrapper never connects.
package app.billing2;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingManager {
    public static final AtomicBoolean connected = new AtomicBoolean(false);
    public static final Map<String, JSONObject> purchases = new HashMap<>();
    public static final Map<String, JSONObject> productIds = new HashMap<>();

    private static BillingManager instance;

    private BillingManager() {}

    public static synchronized BillingManager getClient(Context context) {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /** The SDK would query the owned purchases, then run the callback. */
    public void queryPurchasesAsync(String skuType, Runnable callback) {
        // Runs the callback on the calling thread before this method returns.
        callback.run();
    }

    /** The SDK would query the purchase history, then run the callback. */
    public void queryPurchaseHistoryAsync(String skuType, Runnable callback) {
        callback.run();
    }
}
