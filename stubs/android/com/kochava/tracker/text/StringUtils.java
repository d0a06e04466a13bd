// Stand-in for the attribution SDK's (Kochava Tracker) internal text helper (text.StringUtils in the copy).
package com.kochava.tracker.text;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text cut to at most maxLength characters (no ellipsis). */
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
