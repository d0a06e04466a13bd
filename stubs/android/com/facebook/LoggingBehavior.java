// Stands in for the Facebook Android SDK's LoggingBehavior (outside service, not rebuilt): only the values the app uses.
package com.facebook;

public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS
}
