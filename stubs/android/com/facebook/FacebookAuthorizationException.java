// Stands in for the Facebook Android SDK's FacebookAuthorizationException (outside service, not rebuilt).
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
