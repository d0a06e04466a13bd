/*
 * Builds the build-date, user-agent and Identity values from three optional, public app fields,
 * reading them under the instance lock.
 */
package app.state;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.util.DateFormatter;
import com.kochava.tracker.identity.Identity;
import com.kochava.tracker.identity.IdentityFactory;

import java.util.Collections;
import java.util.Date;

@AnyThread
public final class DefaultAppInfo implements AppInfo
{
    @Nullable
    public String appId = null;

    @Nullable
    public String appVersion = null;

    @Nullable
    public String appBuild = null;

    @NonNull
    @Override
    public synchronized String getBuildDate()
    {
        // The date is a fixed millisecond instant. With appBuild "12", the result is that
        // formatted date followed by " (12)".
        String output = DateFormatter.format(new Date(1652824915638L));

        if (appBuild != null) {
            output += " (" + appBuild + ")";
        }

        return output;
    }

    @NonNull
    @Override
    public synchronized String getUserAgent()
    {
        // Both appId and appVersion must be set for the bracketed suffix to be added; appBuild
        // plays no part here.
        if (appId == null || appVersion == null) {
            return "AndroidTracker 4.1.0";
        }

        return "AndroidTracker 4.1.0 (" + appId + " " + appVersion + ")";
    }

    @NonNull
    @Override
    public synchronized Identity getIdentity()
    {
        if (appId == null || appVersion == null) {
            return IdentityFactory.empty();
        }

        // A null appBuild becomes an empty string, and the last two arguments are empty lists.
        return IdentityFactory.create(appId, appVersion, appBuild == null ? "" : appBuild, Collections.emptyList(), Collections.emptyList());
    }

    @NonNull
    public static AppInfo create()
    {
        return new DefaultAppInfo();
    }
}
