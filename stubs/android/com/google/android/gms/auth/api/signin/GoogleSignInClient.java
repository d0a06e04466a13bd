// Stands in for Google Sign-In's GoogleSignInClient (play-services-auth; outside service, not rebuilt): its sign-in
// intent carries one local stand-in account, handed back when that intent comes back as the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID_TOKEN = "idToken";
    /** One stand-in account per process. */
    private static final String ACCOUNT_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_ID_TOKEN, "google-token-" + ACCOUNT_ID + "-" + options.getServerClientId());
    }

    public Task<Void> signOut() {
        // Nothing is signed out here; the task simply succeeds.
        return Task.forResult(null);
    }
}
