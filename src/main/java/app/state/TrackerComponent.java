/*
 * Combines the controller, attribution, deeplink, event and push interfaces into the single type
 * that TrackerController implements and that TrackerController.create returns to callers.
 */
package app.state;

import androidx.annotation.AnyThread;

import com.kochava.tracker.attribution.AttributionController;
import com.kochava.tracker.controller.ControllerApi;
import com.kochava.tracker.deeplink.DeeplinkController;
import com.kochava.tracker.event.EventController;
import com.kochava.tracker.push.PushController;

@AnyThread
public interface TrackerComponent extends ControllerApi,
                                   AttributionController,
                                   DeeplinkController,
                                   EventController,
                                   PushController
{
}
