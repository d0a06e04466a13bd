// Stand-in for the attribution SDK's (Kochava Tracker) internal factory of the default (accept) response verdict (net.ResponseFactory in the copy).
package com.kochava.tracker.net;

public final class ResponseFactory {
    private static final ResponseHandler ACCEPT = new ResponseHandler() { };

    private ResponseFactory() {
    }

    public static ResponseHandler create() {
        return ACCEPT;
    }
}
