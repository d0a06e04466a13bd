// Stand-in for the attribution SDK's (Kochava Tracker) internal payload-type enum, obfuscated as by (only the constants the app names).
package com.kochava.tracker.payload.internal;

public enum by {
    Init,
    Install
}
