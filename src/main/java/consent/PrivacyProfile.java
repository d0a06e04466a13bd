/*
 * Declares a loadable profile of tracking state: created, first-seen, last-seen and last-update
 * times held as ObjectValue, the enabled, active, ready and retrying flags, the last
 * AsyncOperation, a session timeout and duration, a total count, the SdkState, and nullable
 * consent details, install attribution, push data and identity link.
 */
package consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.tracker.attribution.InstallAttributionApi;
import app.store.ObjectValue;
import details.ConsentDetails;
import com.kochava.tracker.identity.IdentityLink;
import com.kochava.tracker.push.PushData;
import com.kochava.tracker.state.SdkState;
import app.task2.AsyncOperation;

@AnyThread
public interface PrivacyProfile extends Loadable
{
	@NonNull
	ObjectValue getCreatedTime();

	void setCreatedTime(@NonNull ObjectValue value);

	/**
	 * Takes a plain millisecond count, unlike setCreatedTime, which takes an ObjectValue.
	 */
	void setCreatedMillis(long value);

	@NonNull
	ObjectValue getLastSeen();

	void setLastSeen(@NonNull ObjectValue value);

	@NonNull
	ObjectValue getLastUpdate();

	void setFirstSeen(@NonNull ObjectValue value);

	boolean isEnabled();

	boolean isActive();

	void setActive(boolean value);

	boolean isReady();

	boolean isRetrying();

	void setLastOperation(@NonNull AsyncOperation value);

	@NonNull
	AsyncOperation getLastOperation();

	long getSessionTimeout();

	long getTotalCount();

	void setSdkState(@NonNull SdkState sdkState);

	@NonNull
	SdkState getSdkState();

	void setTracking(boolean value);

	void setConsentDetails(@Nullable ConsentDetails value);

	@Nullable
	ConsentDetails getConsentDetails();

	@Nullable
	InstallAttributionApi getAttributionData();

	void setAttributionData(@Nullable InstallAttributionApi value);

	@Nullable
	PushData getPushData();

	void setPushData(@Nullable PushData value);

	@Nullable
	IdentityLink getIdentityLink();

	void setSessionDuration(long value);

	void setIdentityLink(@Nullable IdentityLink value);
}
