// Stand-in for the attribution SDK's (Kochava Tracker) internal network-response listener (net.ResponseTask in the copy).
package com.kochava.tracker.net;

import app.store.Value;

public interface ResponseTask {
    ResponseHandler onResponse(int responseCode, boolean isData, Value responseData);
}
