// Stands in for the Facebook Android SDK's CrashHandler (outside service): the SDK's crash reports to Facebook are not rebuilt.
package com.facebook.internal.instrument.crashreport;

public final class CrashHandler {
    private CrashHandler() {}

    /**
     * Installs no uncaught-exception handler, unlike the SDK.
     */
    public static void enable() {
    }
}
