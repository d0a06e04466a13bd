// Stands in for the Facebook Android SDK's ErrorReportHandler (outside service): the SDK's error reports to Facebook are not rebuilt.
package com.facebook.internal.instrument.errorreport;

public final class ErrorReportHandler {
    private ErrorReportHandler() {}

    public static void enable() {
    }
}
