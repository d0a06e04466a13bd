// Stand-in for the attribution SDK's (Kochava Tracker) internal consent-status listener (app.state.StatusListener in the copy).
package com.kochava.tracker.state;

import com.kochava.tracker.privacy.internal.az_2;

public interface StatusListener {
    void onStatusChanged(az_2 status);
}
