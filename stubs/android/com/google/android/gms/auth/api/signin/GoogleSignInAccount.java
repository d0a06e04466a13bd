// Stands in for Google Sign-In's GoogleSignInAccount (play-services-auth; outside service, not rebuilt).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The stand-in signs in with a token only: no profile photo. */
    @androidx.annotation.Nullable
    public android.net.Uri getPhotoUrl() {
        return null;
    }

    /** The stand-in signs in with a token only: no display name. */
    public String getDisplayName() {
        return null;
    }
}
