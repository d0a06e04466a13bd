/*
 * Declares the read-only view of the running app that other parts query: context, package,
 * identifiers, install time, instant-app and limited flags, the PrivacyController and the
 * LogVisitor used as task executor. The identity, advertising ID and referrer may be null.
 */
package app.state;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import worker.LogVisitor;
import com.kochava.tracker.identity.Identity;

/**
 * May be accessed from any thread.
 */
@AnyThread
public interface AppEnvironment
{
    @NonNull
    Context getContext();

    @NonNull
    String getPackageName();

    @NonNull
    String getAppGuid();

    @NonNull
    String getInstallId();

    @Nullable
    Identity getIdentity();

    long getInstallTime();

    boolean isInstantApp();

    boolean isLimited();

    @Nullable
    String getAdvertisingId();

    @Nullable
    String getReferrer();

    @NonNull
    PrivacyController getPrivacyController();

    @NonNull
    LogVisitor getTaskExecutor();
}
