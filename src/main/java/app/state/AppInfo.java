/*
 * Describes the app build: a build-date string, a user-agent string and a non-null Identity.
 */
package app.state;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.identity.Identity;

@AnyThread
public interface AppInfo
{
    @NonNull
    String getBuildDate();

    @NonNull
    String getUserAgent();

    @NonNull
    Identity getIdentity();
}
