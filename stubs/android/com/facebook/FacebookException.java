// Stands in for the Facebook Android SDK's FacebookException (outside service, not rebuilt).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
