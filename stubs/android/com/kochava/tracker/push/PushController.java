// Stand-in for the attribution SDK's (Kochava Tracker) internal PushController (app.push.PushController in the copy); its members are implemented only by app.state.TrackerController, not in the build.
package com.kochava.tracker.push;

public interface PushController {
}
