// Stand-in for the attribution SDK's (Kochava Tracker) internal ControllerApi (app.controller.ControllerApi in the copy); its members are implemented only by app.state.TrackerController, not in the build.
package com.kochava.tracker.controller;

public interface ControllerApi {
}
