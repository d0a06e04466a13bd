/*
 * Empty marker interface with no members, implemented by TrackerController.
 */
package app.state;

import androidx.annotation.AnyThread;

@AnyThread
public interface TrackerMarker
{
}
