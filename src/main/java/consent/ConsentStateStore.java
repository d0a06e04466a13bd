/*
 * Keeps a consent state and its timestamp in memory and writes each change to a KeyValueStore
 * under privacy keys, while load() runs restore() to read them back. Every accessor is
 * synchronized on the instance, so a setter's field update and its store write are not interleaved
 * with another accessor.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import com.kochava.tracker.privacy.internal.az_2;
import storage.KeyValueStore;

@AnyThread
public final class ConsentStateStore
	extends LoadableComponent
	implements ConsentStateHolder
{
	public final long defaultTimeMillis;

	/**
	 * Until restore() runs, these hold NOT_ANSWERED and 0 rather than stored values.
	 */
	@NonNull
	public az_2 consentState = az_2.NOT_ANSWERED;

	public long consentStateTimeMillis = 0L;

	public ConsentStateStore(@NonNull KeyValueStore environment, long defaultTime)
	{
		super( environment );

		defaultTimeMillis = defaultTime;
	}

	@Override
	public final synchronized long getConsentStateTimeMillis()
	{
		return consentStateTimeMillis;
	}

	@Override
	public final synchronized void setConsentStateTimeMillis( long value )
	{
		consentStateTimeMillis = value;

		environment.putLong( "privacy.consent_state_time_millis", consentStateTimeMillis );
	}

	@WorkerThread
	@Override
	public final synchronized void restore()
	{
		consentState = az_2.az( environment.getString( "privacy.consent_state", az_2.NOT_ANSWERED.dw ) );
		// With defaultTime 5000 and no stored key, this yields 5000, and the check below then
		// writes 5000 to the store.
		consentStateTimeMillis = environment.getLong( "privacy.consent_state_time_millis", defaultTimeMillis );

		// Persist the default time when nothing was stored yet
		if ( consentStateTimeMillis == defaultTimeMillis )
		{
			environment.putLong( "privacy.consent_state_time_millis", consentStateTimeMillis );
		}
	}

	@Override
	public final synchronized void setConsentState( @NonNull az_2 value )
	{
		// The field changes before the store write, so readers of this instance see the new value
		// right away.
		consentState = value;

		environment.putString( "privacy.consent_state", value.dw );
	}

	@Override
	@NonNull
	public final synchronized az_2 getConsentState()
	{
		return consentState;
	}
}
