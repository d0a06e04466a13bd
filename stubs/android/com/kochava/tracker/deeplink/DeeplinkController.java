// Stand-in for the attribution SDK's (Kochava Tracker) internal DeeplinkController (app.deeplink.DeeplinkController in the copy); its members are implemented only by app.state.TrackerController, not in the build.
package com.kochava.tracker.deeplink;

public interface DeeplinkController {
}
