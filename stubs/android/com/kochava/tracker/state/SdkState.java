// Stand-in for the attribution SDK's (Kochava Tracker) internal SDK state (state.SdkState in the copy).
package com.kochava.tracker.state;

public interface SdkState {
}
