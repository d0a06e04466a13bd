// Stands in for the Facebook Android SDK's DefaultAudience (outside service, not rebuilt).
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS
}
