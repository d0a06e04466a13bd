// Stand-in for the attribution SDK's (Kochava Tracker) internal opt-out listener (app.state.OptOutListener in the copy).
package com.kochava.tracker.state;

public interface OptOutListener {
    void onOptOutChanged(boolean optedOut);
}
