// Stand-in for the attribution SDK's (Kochava Tracker) internal data-point manager API (datapoint.DataPointState in the copy), the members datapoint.DataPointCollection implements.
package com.kochava.tracker.datapoint;

import android.content.Context;

import com.kochava.tracker.payload.internal.by;
import com.kochava.tracker.request.DataPointRequest;

import java.util.List;

import app.store.ObjectValue;

public interface DataPointState {
    void setEnabled(boolean enabled);

    boolean isKeyAllowed(String key);

    boolean isPayloadAllowed(by payload);

    DataPointRetriever getDefaultRetriever();

    void setExcludedPayloads(List<by> payloads);

    void setBlockedKeys(List<String> dataPoints);

    boolean isKeyAllowedFor(by payload, String key);

    void setIncludedPayloads(List<by> payloads);

    void setSessionKeys(List<String> dataPoints);

    boolean isIdentityAllowed(String key);

    void setExcludedKeys(List<String> dataPoints);

    void setExcludedIdentities(List<String> dataPoints);

    void setSecondaryKeys(List<String> dataPoints);

    void collectDataPoints(Context context, DataPointRequest request, boolean isFirstMessage, ObjectValue envelope, ObjectValue payload);

    ExtendedDataPointRetriever getExtendedRetriever();
}
