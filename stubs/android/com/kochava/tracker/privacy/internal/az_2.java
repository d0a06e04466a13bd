// Stand-in for the attribution SDK's (Kochava Tracker) internal consent-state enum, obfuscated as az_2.
package com.kochava.tracker.privacy.internal;

public enum az_2 {
    GRANTED("granted"),
    DECLINED("declined"),
    NOT_ANSWERED("not_answered");

    /** The stored text form of the state. */
    public final String dw;

    az_2(String key) {
        this.dw = key;
    }

    /** The state stored under the text key; NOT_ANSWERED for an unknown or missing key. */
    public static az_2 az(String key) {
        for (az_2 state : values()) {
            if (state.dw.equals(key)) {
                return state;
            }
        }
        return NOT_ANSWERED;
    }
}
