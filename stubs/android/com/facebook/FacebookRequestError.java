// Stands in for the Facebook Android SDK's FacebookRequestError (outside service): its error categories.
package com.facebook;

public final class FacebookRequestError {
    private FacebookRequestError() {}

    public enum Category {
        LOGIN_RECOVERABLE,
        OTHER,
        TRANSIENT
    }
}
