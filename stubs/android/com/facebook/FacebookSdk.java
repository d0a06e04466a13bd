// Stands in for the Facebook Android SDK's FacebookSdk (outside service, not rebuilt): only the members the app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static Context applicationContext;
    private static boolean debugEnabled;
    private static final java.util.Set<LoggingBehavior> loggingBehaviors = new java.util.HashSet<>();

    private FacebookSdk() {}

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void sdkInitialize(Context context) {
        // Reads no application id from the manifest, unlike the SDK, which does.
        applicationContext = context.getApplicationContext();
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    /** No app events are logged to Facebook here. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
