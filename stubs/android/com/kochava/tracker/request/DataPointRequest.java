// Stand-in for the attribution SDK's (Kochava Tracker) internal data-point request (request.DataPointRequest in the copy); gt() is its payload type.
package com.kochava.tracker.request;

import com.kochava.tracker.payload.internal.by;

public interface DataPointRequest {
    by gt();
}
