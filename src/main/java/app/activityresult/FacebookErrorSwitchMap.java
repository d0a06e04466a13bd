/*
 * Gives three FacebookRequestError categories fixed case numbers 1 to 3, so a switch can branch on
 * a plain int looked up by ordinal.
 */
package app.activityresult;

import com.facebook.FacebookRequestError;

/**
 * Ordinal lookup table for switches over {@link FacebookRequestError.Category}.
 */
public final class FacebookErrorSwitchMap {
    /**
     * Sized to every category, so any ordinal is a valid index; slots not set below keep Java's
     * default 0 and match no numbered case.
     */
    public static final int[] $SwitchMap$com$facebook$FacebookRequestError$Category = new int[FacebookRequestError.Category.values().length];

    static {
        $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.OTHER.ordinal()] = 1;
        $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.LOGIN_RECOVERABLE.ordinal()] = 2;
        $SwitchMap$com$facebook$FacebookRequestError$Category[FacebookRequestError.Category.TRANSIENT.ordinal()] = 3;
    }
}
