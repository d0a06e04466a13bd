/*
 * Holds the launch settings TrackerController reads through AppEnvironment: context, install time,
 * identifiers, referrer, privacy controller, executor and an optional identity. All fields are
 * final and set once by the constructor. The getters return them directly, several under different
 * names, and getAdvertisingId chooses between two identifiers by instant app state.
 */
package app.state;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.identity.Identity;
import worker.LogVisitor;

@AnyThread
public final class TrackerParams
	implements AppEnvironment
{
	public final long installTime;

	@NonNull
	public final Context context;

	@Nullable
	public final String guid;

	@Nullable
	public final String instantAppGuid;

	@Nullable
	public final String deeplink;

	@NonNull
	public final String sdkVersion;

	@NonNull
	public final String appVersion;

	public final boolean instantApp;

	@NonNull
	public final String installSource;

	@NonNull
	public final LogVisitor profile;

	@NonNull
	public final PrivacyController stateStore;

	@Nullable
	public final Identity appLink;

	@NonNull
	public static AppEnvironment create(
		final long installTime,
		final long currentTime,
		@NonNull final Context context,
		@Nullable final String guid,
		@Nullable final String instantAppGuid,
		@Nullable final String deeplink,
		@NonNull final LogVisitor siteId,
		@NonNull final String sdkVersion,
		@NonNull final String packageName,
		@NonNull final String appVersion,
		final boolean debug,
		@NonNull final String installSource,
		@NonNull final PrivacyController stateStore,
		@Nullable final Identity appLink )
	{
		return new TrackerParams( installTime, currentTime, context, guid, instantAppGuid, deeplink, siteId, sdkVersion, packageName, appVersion, debug, installSource,
			stateStore, appLink );
	}

	public TrackerParams(
		final long installTime,
		final long currentTime,
		@NonNull final Context context,
		@Nullable final String guid,
		@Nullable final String instantAppGuid,
		@Nullable final String deeplink,
		@NonNull final LogVisitor siteId,
		@NonNull final String sdkVersion,
		@NonNull final String packageName,
		@NonNull final String appVersion,
		final boolean debug,
		@NonNull final String installSource,
		@NonNull final PrivacyController stateStore,
		@Nullable final Identity appLink )
	{
		// Parameters land in differently named fields: siteId is stored as profile and debug as
		// instantApp, while installSource, sdkVersion and appVersion are read back by getAppGuid,
		// getInstallId and getPackageName.
		this.installTime = installTime;
		this.context = context;
		this.guid = guid;
		this.instantAppGuid = instantAppGuid;
		this.deeplink = deeplink;
		this.profile = siteId;
		this.sdkVersion = sdkVersion;
		this.appVersion = appVersion;
		this.instantApp = debug;
		this.installSource = installSource;
		this.stateStore = stateStore;
		this.appLink = appLink;
	}

	@Override
	@Nullable
	public final String getAdvertisingId()
	{
		// The instant app guid is used only when it exists and instantApp is set; e.g. guid A,
		// instantAppGuid B and instantApp true give B, while a null instantAppGuid always gives A.
		return isLimited() && instantApp
			? instantAppGuid
			: guid;
	}

	@Override
	public final boolean isLimited()
	{
		// Limited means an instant app guid was supplied.
		return instantAppGuid != null;
	}

	@Override
	@NonNull
	public final String getAppGuid()
	{
		return installSource;
	}

	@Override
	@Nullable
	public final String getReferrer()
	{
		return deeplink;
	}

	@Override
	@NonNull
	public final Context getContext()
	{
		return context;
	}

	@NonNull
	@Override
	public final PrivacyController getPrivacyController()
	{
		return stateStore;
	}

	@Override
	public final boolean isInstantApp()
	{
		return instantApp;
	}

	@Override
	public final @NonNull
	String getInstallId()
	{
		return sdkVersion;
	}

	@NonNull
	@Override
	public final String getPackageName()
	{
		return appVersion;
	}

	@NonNull
	@Override
	public final LogVisitor getTaskExecutor()
	{
		// Returns the LogVisitor that was passed in as siteId.
		return profile;
	}

	@Override
	public final long getInstallTime()
	{
		return installTime;
	}

	@Nullable
	@Override
	public final Identity getIdentity()
	{
		return appLink;
	}

}
