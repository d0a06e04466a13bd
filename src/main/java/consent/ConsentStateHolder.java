/*
 * Declares access to a consent state of type az_2, which may not be null, and the millisecond time
 * that goes with it.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import com.kochava.tracker.privacy.internal.az_2;

@AnyThread
public interface ConsentStateHolder extends Loadable
{
	long getConsentStateTimeMillis();

	void setConsentStateTimeMillis(long consentStateTimeMillis);

	void setConsentState( @NonNull az_2 consentState );

	@NonNull
	az_2 getConsentState();
}
