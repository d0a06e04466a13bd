// Stand-in for the attribution SDK's (Kochava Tracker) internal AttributionController (app.attribution.AttributionController in the copy); its members are implemented only by app.state.TrackerController, not in the build.
package com.kochava.tracker.attribution;

public interface AttributionController {
}
