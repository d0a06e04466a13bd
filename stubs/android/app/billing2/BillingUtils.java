// Stands in for the Facebook Android SDK's in-app-purchase logger (InAppPurchaseLoggerManager), which
// app.billing2 names BillingUtils: logging purchases to Facebook is an outside service and is not rebuilt.
package app.billing2;

import org.json.JSONObject;

import java.util.Map;

public final class BillingUtils {
    private BillingUtils() {}

    public static boolean isSupported() {
        return false;
    }

    /** The SDK would log these purchases with their product details to Facebook. */
    public static void sync(Map<String, JSONObject> purchases, Map<String, JSONObject> productIds) {
    }
}
