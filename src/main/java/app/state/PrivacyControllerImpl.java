/*
 * Keeps privacy state in memory and tells listeners when the status or the limited-ad-tracking
 * value really changes. Scalar state is read and written under the instance lock, and the listener
 * lists are synchronized wrappers. The flag getters return copies, so callers cannot change the
 * internal collections. To notify, the code takes a snapshot of the listener list on the calling
 * thread and hands one Runnable to the LogVisitor's visit method; that Runnable calls each
 * listener in list order.
 */
package app.state;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.privacy.internal.az_2;

import com.kochava.tracker.consent.ConsentRecord;
import worker.LogVisitor;
import util.ListUtils;
import storage.KeyValueStore;
import com.kochava.tracker.storage.StoreFactory;
import com.kochava.tracker.policy.PrivacyPolicy;
import com.kochava.tracker.state.OptOutListener;
import com.kochava.tracker.state.StatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@AnyThread
public final class PrivacyControllerImpl
    implements PrivacyController
{
    /**
     * Synchronized wrappers, so the add methods can run from any thread without taking the
     * instance lock.
     */
    @NonNull
    public final List<TrackerMarker> flagListeners = Collections.synchronizedList(new ArrayList<TrackerMarker>());

    @NonNull
    public final List<OptOutListener> optOutListeners = Collections.synchronizedList(new ArrayList<OptOutListener>());

    @NonNull
    public final List<ConsentListener> consentListeners = Collections.synchronizedList(new ArrayList<ConsentListener>());

    @NonNull
    public final List<StatusListener> stateListeners = Collections.synchronizedList(new ArrayList<StatusListener>());

    @NonNull
    public final KeyValueStore storage;

    @NonNull
    public final KeyValueStore sessionStorage;

    @NonNull
    public final List<ConsentRecord> flags = new ArrayList<>();

    @NonNull
    public final Map<String, Boolean> flagValues = new HashMap<>();

    @NonNull
    public final LogVisitor taskExecutor;

    /**
     * A null value means it was never set, and isDataSharingEnabled reports false in that case.
     */
    @Nullable
    public Boolean dataSharing = null;

    /**
     * Three states: null means unset, which hasLimitedAdTrackingSet tells apart from an explicit
     * false.
     */
    @Nullable
    public Boolean limitedAdTracking = null;

    /**
     * Starts at count 1, so one markInitialized call makes isInitialized true; later calls leave
     * the count at zero.
     */
    @NonNull
    public CountDownLatch initLatch = new CountDownLatch(1);

    @Nullable
    public PrivacyPolicy policy = null;

    public boolean configured = false;

    /**
     * Starts at NOT_ANSWERED, so calling setStatus with NOT_ANSWERED first returns early and
     * notifies no one.
     */
    @NonNull
    public az_2 status = az_2.NOT_ANSWERED;

    public PrivacyControllerImpl(@NonNull final LogVisitor logVisitor,
                                 final int earlyStopTimeoutMs,
                                 final int midStopTimeoutMs)
    {
        taskExecutor = logVisitor;
        dataSharing = null;
        limitedAdTracking = null;

        storage = StoreFactory.create(logVisitor, earlyStopTimeoutMs, midStopTimeoutMs);
        sessionStorage = StoreFactory.create(logVisitor, earlyStopTimeoutMs, midStopTimeoutMs);
    }

    @Override
    public synchronized void setStatus(@NonNull final az_2 newStatus)
    {
        if (status == newStatus) {
            return;
        }

        status = newStatus;
        notifyStateChanged(newStatus);
    }

    @Override
    @NonNull
    public synchronized az_2 getStatus()
    {
        return status;
    }

    @Override
    public synchronized void setPolicy(@Nullable final PrivacyPolicy newPolicy)
    {
        policy = newPolicy;
    }

    @Override
    @Nullable
    public synchronized PrivacyPolicy getPolicy()
    {
        return policy;
    }

    @Override
    public synchronized boolean isInitialized()
    {
        return initLatch.getCount() == 0;
    }

    @Override
    public synchronized void markInitialized()
    {
        initLatch.countDown();
    }

    /**
     * Removing an equal listener before appending keeps each listener in the list at most once,
     * and re-adding one moves it to the end.
     */
    @Override
    public void addFlagListener(@NonNull final TrackerMarker flagListener)
    {
        flagListeners.remove(flagListener);
        flagListeners.add(flagListener);
    }

    @Override
    public void addOptOutListener(@NonNull final OptOutListener optOutListener)
    {
        optOutListeners.remove(optOutListener);
        optOutListeners.add(optOutListener);
    }

    @Override
    public void addStateListener(@NonNull final StatusListener statusListener)
    {
        stateListeners.remove(statusListener);
        stateListeners.add(statusListener);
    }

    @Override
    public void addConsentListener(@NonNull final ConsentListener consentListener)
    {
        consentListeners.remove(consentListener);
        consentListeners.add(consentListener);
    }

    @Override
    public synchronized boolean hasLimitedAdTrackingSet()
    {
        return limitedAdTracking != null;
    }

    @Override
    public synchronized boolean isLimitedAdTracking()
    {
        // An unset value reads as false here.
        return limitedAdTracking != null && limitedAdTracking;
    }

    @Override
    public synchronized void setLimitedAdTracking(final boolean limitedAdTrackingValue)
    {
        // Example: from null, setting false stores false and notifies with false. Setting false
        // again returns here with no notification.
        if (limitedAdTracking != null && limitedAdTracking == limitedAdTrackingValue) {
            return;
        }

        limitedAdTracking = limitedAdTrackingValue;
        notifyOptOutChanged(limitedAdTracking);
    }

    @NonNull
    @Override
    public synchronized KeyValueStore getStorage()
    {
        return sessionStorage;
    }

    @Override
    @NonNull
    public synchronized KeyValueStore getSessionStorage()
    {
        return storage;
    }

    @Override
    public synchronized boolean isConfigured()
    {
        return configured;
    }

    @Override
    public synchronized void setConfigured(final boolean value)
    {
        configured = value;
    }

    @Override
    public synchronized boolean isDataSharingEnabled()
    {
        if (dataSharing == null) {
            return false;
        }
        return dataSharing;
    }

    @Override
    @NonNull
    public synchronized List<ConsentRecord> getFlags()
    {
        // The copy is made under the lock, so callers can iterate without holding it and cannot
        // change the internal list.
        return new ArrayList<>(flags);
    }

    @Override
    @NonNull
    public synchronized Map<String, Boolean> getFlagValues()
    {
        return new HashMap<>(flagValues);
    }

    public void notifyStateChanged(final az_2 status)
    {
        // The snapshot is taken while setStatus holds the lock, so listeners added after this
        // point miss this change. An empty snapshot means no task is handed over.
        final List<StatusListener> listeners = ListUtils.copyOf(stateListeners);
        if (listeners.isEmpty()) {
            return;
        }

        // Listeners are called from the Runnable passed to visit. They receive the status captured
        // here, even if the field changes again before it runs.
        taskExecutor.visit(new Runnable()
        {
            @Override
            public void run()
            {
                for (final StatusListener listener : listeners) {
                    listener.onStatusChanged(status);
                }
            }
        });
    }

    public void notifyOptOutChanged(final boolean optedOut)
    {
        // Uses the same snapshot-then-hand-off pattern as notifyStateChanged, carrying the new
        // limited-ad-tracking value.
        final List<OptOutListener> listeners = ListUtils.copyOf(optOutListeners);
        if (listeners.isEmpty()) {
            return;
        }

        taskExecutor.visit(new Runnable()
        {
            @Override
            public void run()
            {
                for (final OptOutListener listener : listeners) {
                    listener.onOptOutChanged(optedOut);
                }
            }
        });
    }

    /**
     * Returns the implementation under the interface type; both timeouts pass unchanged to the
     * constructor, which gives them to both stores.
     */
    @NonNull
    public static PrivacyController create(@NonNull final LogVisitor logVisitor,
                                           final int earlyStopTimeoutMs,
                                           final int midStopTimeoutMs)
    {
        return new PrivacyControllerImpl(logVisitor, earlyStopTimeoutMs, midStopTimeoutMs);
    }
}
