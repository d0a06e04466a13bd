/*
 * Declares the identifiers and open-time bookkeeping of a consent component: a device id with an
 * override, an install token, an SDK key, an advertising id, a first-run flag, first and last open
 * times, and an opted-out check.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface ConsentIdentifiers extends Loadable
{
	long getFirstOpenMillis();

	@NonNull
	String getDeviceId();

	/**
	 * The override accepts null, while getDeviceId is declared never to return null.
	 */
	void setDeviceIdOverride(@Nullable String devicerId);

	@Nullable
	String getInstallToken();

	boolean isFirstRun();

	void setFirstRun(boolean isFirstRun);

	void setAdvertisingId(@Nullable String value);

	long getLastOpenMillis();

	void setFirstOpenMillis(long firstOpenMillis);

	void setLastOpenMillis(long lastOpenMillis);

	void setInstallToken(@NonNull String installToken);

	@Nullable
	String getSdkKey();

	void setSdkKey(@NonNull String sdkKey);

	boolean isOptedOut();
}
