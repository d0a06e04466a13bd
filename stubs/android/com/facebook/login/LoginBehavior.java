// Stands in for the Facebook Android SDK's LoginBehavior (outside service, not rebuilt).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
