package app.state;

import androidx.annotation.AnyThread;

import app.attribution.AttributionController;
import app.controller.ControllerApi;
import app.deeplink.DeeplinkController;
import app.event.EventController;
import app.push.PushController;

/**
 * The controller surface combines attribution, deeplink, event and push access.
 */
@AnyThread
public interface TrackerComponent extends ControllerApi,
                                   AttributionController,
                                   DeeplinkController,
                                   EventController,
                                   PushController
{
}
