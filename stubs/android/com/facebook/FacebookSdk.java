// Stands in for the Facebook Android SDK's FacebookSdk (outside service, not rebuilt): only the members the app calls.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {}

    /** No app events are logged to Facebook here. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
