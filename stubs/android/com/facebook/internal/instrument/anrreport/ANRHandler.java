// Stands in for the Facebook Android SDK's ANRHandler (outside service): the SDK's ANR reports to Facebook are not rebuilt.
package com.facebook.internal.instrument.anrreport;

public final class ANRHandler {
    private ANRHandler() {}

    public static void enable() {
    }
}
