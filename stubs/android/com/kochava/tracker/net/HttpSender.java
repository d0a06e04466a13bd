// Stand-in for the attribution SDK's (Kochava Tracker) internal network request (net.HttpSender in the copy): the tracker service is not reached, nothing is sent.
package com.kochava.tracker.net;

import android.content.Context;
import android.net.Uri;

import app.store.Value;

public final class HttpSender {
    private HttpSender() {
    }

    public static HttpSender create(Context context, Uri uri, Value body) {
        return new HttpSender();
    }

    /** No tracker service here: the request is dropped and the listener is not called. */
    public void send(int attempts, ResponseTask listener) {
    }
}
