// Stands in for the Facebook Android SDK's internal ExceptionAnalyzer (outside service, not rebuilt).
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    private ExceptionAnalyzer() {}

    /** The SDK would start analysing its own crashes; nothing is collected here. */
    public static void enable() {
    }

    /** The SDK would disable its features named in the stack trace; nothing is sent from here. */
    public static void execute(Throwable e) {
    }
}
