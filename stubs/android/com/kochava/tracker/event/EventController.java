// Stand-in for the attribution SDK's (Kochava Tracker) internal EventController (app.event.EventController in the copy); its members are implemented only by app.state.TrackerController, not in the build.
package com.kochava.tracker.event;

public interface EventController {
}
