// Stand-in for the attribution SDK's (Kochava Tracker) internal datapoint.LocalDataPointRetriever: no device data is collected here.
package com.kochava.tracker.datapoint;

import android.content.Context;

import com.kochava.tracker.request.DataPointRequest;

import java.util.List;

import app.store.ObjectValue;

public final class LocalDataPointRetriever implements NetworkDataPointRetriever {
    @Override
    public void retrieveDataPoints(Context context, DataPointRequest request, boolean isFirstMessage, boolean enabled,
                                   List<String> sessionKeys, List<String> excludedKeys, List<String> secondaryKeys,
                                   List<String> excludedIdentities, ObjectValue envelope, ObjectValue payload) {
    }
}
