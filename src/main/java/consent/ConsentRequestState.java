/*
 * Declares the bookkeeping for a consent request: a pending flag, the last request time, a retry
 * count and delay, an uptime reading, and the last consent details, which may be null.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import details.ConsentDetails;

@AnyThread
public interface ConsentRequestState extends Loadable
{

	boolean isRequestPending();

	void setRequestPending( boolean isRequestPending );

	long getLastRequestMillis();

	void setRequestMillis( long millis );

	int getRetryCount();

	void setRetryCount( int value );

	void setRetryDelay( long value );

	long getUptimeMillis();

	void setUptimeMillis( long uptimeMillis );

	@Nullable
	ConsentDetails getConsentDetails();

	void setConsentDetails( @Nullable ConsentDetails details );

	long getRetryDelay();
}
