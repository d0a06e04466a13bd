/*
 * Marker type for consent listeners; it declares no methods.
 */
package app.state;

import androidx.annotation.AnyThread;

@AnyThread
public interface ConsentListener
{
}
