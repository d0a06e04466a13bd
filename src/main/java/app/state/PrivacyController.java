/*
 * Declares shared privacy state: a consent status of type az_2, an optional policy, a one-way
 * initialized flag, limited-ad-tracking and configured flags, two key-value stores, and copies of
 * the consent flags. It also registers several kinds of listener.
 */
package app.state;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.privacy.internal.az_2;

import com.kochava.tracker.consent.ConsentRecord;
import storage.KeyValueStore;
import com.kochava.tracker.policy.PrivacyPolicy;
import com.kochava.tracker.state.OptOutListener;
import com.kochava.tracker.state.StatusListener;

import java.util.List;
import java.util.Map;

@AnyThread
public interface PrivacyController
{
    void setStatus(@NonNull final az_2 status);

    @NonNull
    az_2 getStatus();

    void setPolicy(@Nullable PrivacyPolicy policyClone);

    @Nullable
    PrivacyPolicy getPolicy();

    /**
     * In PrivacyControllerImpl, this becomes true after the first markInitialized call and never
     * goes back to false.
     */
    boolean isInitialized();

    void markInitialized();

    void addFlagListener(@NonNull final TrackerMarker flagListener);

    void addOptOutListener(@NonNull final OptOutListener optOutListener);

    void addStateListener(@NonNull final StatusListener statusListener);

    void addConsentListener(@NonNull final ConsentListener consentListener);

    /**
     * Separates a value that was never set from an explicit one, since isLimitedAdTracking reports
     * both unset and false as false.
     */
    boolean hasLimitedAdTrackingSet();

    boolean isLimitedAdTracking();

    void setLimitedAdTracking(final boolean limitedAdTrackingValue);

    void setConfigured(final boolean value);

    @NonNull
    KeyValueStore getStorage();

    @NonNull
    KeyValueStore getSessionStorage();

    boolean isConfigured();

    boolean isDataSharingEnabled();

    @NonNull
    List<ConsentRecord> getFlags();

    @NonNull
    Map<String, Boolean> getFlagValues();
}
