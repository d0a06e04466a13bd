// Stand-in for the attribution SDK's (Kochava Tracker) internal data-point retriever (datapoint.DataPointRetriever in the copy).
package com.kochava.tracker.datapoint;

import android.content.Context;

import com.kochava.tracker.request.DataPointRequest;

import java.util.List;

import app.store.ObjectValue;

public interface DataPointRetriever {
    void retrieveDataPoints(Context context, DataPointRequest request, boolean isFirstMessage, boolean enabled,
                            List<String> sessionKeys, List<String> excludedKeys, List<String> secondaryKeys,
                            List<String> excludedIdentities, ObjectValue envelope, ObjectValue payload);
}
