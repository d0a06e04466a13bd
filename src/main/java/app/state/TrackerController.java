/*
 * Runs the tracker's lifecycle: the constructor builds the stores, managers and fixed jobs, start
 * loads the persisted profile, and onProfileLoaded merges launch-time privacy settings, fills the
 * shared DataPointState, registers listeners and starts the kvinit job. onJobCompleted then chains
 * the fixed jobs: kvinit, then install, attribution and session, then post-install, install
 * update, push and finally session start. On-demand jobs for events, pushes, deeplinks,
 * attribution results, install updates and identity links wait in one FIFO deque per kind, and
 * only each deque's head runs. Most callback methods are synchronized on the instance, so job and
 * queue state changes from different threads are serialized.
 */
package app.state;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.attribution.internal.InstallAttributionResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.action.SessionAction;
import app.attribution.RetrieveAttributionJob;
import app.attributionjob.AttributionJobFactory;
import app.consent.ConsentRecord;
import app.consent.ConsentUpdatedListener;
import app.consent.CustomDataManager;
import app.consent.CustomDataManagerFactory;
import crash.report.CrashReportSink;
import crash.report.CrashReportTask;
import datapoint.DataPointCollection;
import datapoint.DataPointState;
import app.deeplink.ProcessDeeplinkJob;
import app.event.EventJob;
import app.identity.IdentityManager;
import app.identity.IdentityManagerFactory;
import app.init.InitResponse;
import app.init.KvinitJobFactory;
import app.install.IdentityLinkJob;
import app.install.InstallUpdateJob;
import app.install.PostInstallJobFactory;
import app.installinfo.InstallJobFactory;
import app.installstate.InstallStore;
import app.installstate.InstallStoreFactory;
import app.job.Job;
import app.job.JobCompletionListener;
import app.keyvalue.KeyValueListener;
import app.keyvalue.KeyValueStore;
import app.lifecycle.AppLifeCycleListener;
import app.linkdata.DeeplinkData;
import app.log.LogChannel;
import app.logging.LoggerFactory;
import app.manager.JobManager;
import app.manager.JobManagerFactory;
import app.manager.JobRequestListener;
import app.module.ModuleRegistry;
import app.module.ModuleRegistryFactory;
import app.profile.ConsentStateManager;
import app.profile.ConsentStateManagerFactory;
import app.push.PushJob;
import app.push.PushJobFactory;
import app.result.TaskResult;
import app.session.ActivityEvent;
import app.session.SessionChangeListener;
import app.session.SessionStartJobFactory;
import app.sessionjob.SessionJobFactory;
import app.store.ArrayValue;
import app.store.ObjectValue;
import app.store.Value;
import app.store.ValueFactory;
import app.store.ValueType;
import app.task.TaskExecutor;
import app.task.TaskExecutorProvider;
import app.util.DateFormatter;
import app.util.ListUtils;
import app.util.StringUtils;

/**
 * Acts as its own listener for every interface it implements: the executor's uncaught-exception
 * listener is registered in the constructor, and the store, custom data, job manager and privacy
 * controller listeners are registered during profile load.
 */
@AnyThread
public final class TrackerController implements TrackerComponent,
                                         JobCompletionListener,
                                         TaskExecutorProvider,
                                         AppLifeCycleListener,
                                         JobRequestListener,
                                         SessionChangeListener,
                                         TrackerMarker,
                                         ActivityResumeListener,
                                         ConsentStateListener,
                                         KeyValueListener,
                                         GdprStateListener,
                                         ConsentUpdatedListener
{
	@NonNull
	public static final LogChannel logger = LoggerFactory.getInstance().buildLogger( "Tracker", "Controller" );

	/**
	 * Supplies context, task executor, privacy controller and launch identifiers; each job factory
	 * call in this class receives it.
	 */
	@NonNull
	public final AppEnvironment launchParams;

	@NonNull
	@VisibleForTesting
	public final InstallStore installStore;

	/**
	 * Holds the persisted profile sub-stores (identity, session, network, consent, engagement);
	 * its isActive result gates every job start from the queues and from startSessionJob.
	 */
	@NonNull
	@VisibleForTesting
	public final ConsentStateManager stateManager;

	@NonNull
	@VisibleForTesting
	public final JobManager jobManager;

	@NonNull
	@VisibleForTesting
	public final IdentityManager identityManager;

	@NonNull
	@VisibleForTesting
	public final CustomDataManager customDataManager;

	/**
	 * Each on-demand deque is FIFO: new jobs are offered at the tail, startHeadJob only ever
	 * starts the head, and the head is removed only by advanceQueue after it succeeds, so a failed
	 * job stays first in line.
	 */
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> retrieveAttributionJobs = new ArrayDeque<>();
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> processDeeplinkJobs = new ArrayDeque<>();
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> eventJobs = new ArrayDeque<>();
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> pushJobs = new ArrayDeque<>();
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> installUpdateJobs = new ArrayDeque<>();
	@NonNull
	@VisibleForTesting
	public final ArrayDeque<Job> identityLinkJobs = new ArrayDeque<>();

	/**
	 * The fixed jobs are built once in the constructor; onJobCompleted tells them apart by
	 * reference identity, so replacing any of these objects would break the completion chain.
	 */
	@NonNull
	@VisibleForTesting
	public final Job kvinitJob;
	@NonNull
	@VisibleForTesting
	public final Job installJob;
	@NonNull
	@VisibleForTesting
	public final Job attributionJob;
	@NonNull
	@VisibleForTesting
	public final Job sessionJob;
	@NonNull
	@VisibleForTesting
	public final Job postInstallJob;
	@NonNull
	@VisibleForTesting
	public final Job installUpdateJob;
	@NonNull
	@VisibleForTesting
	public final Job pushJob;
	@NonNull
	@VisibleForTesting
	public final Job sessionStartJob;

	/**
	 * Outgoing data shared with the identity manager and most jobs; the constructor seeds its
	 * static app data and populateSessionData refreshes the rest from the profile and the init
	 * response.
	 */
	@NonNull
	@VisibleForTesting
	public final DataPointState sessionStore;

	@NonNull
	public static TrackerComponent create( @NonNull final AppEnvironment launchParams ) { return new TrackerController( launchParams ); }

	public TrackerController( @NonNull final AppEnvironment launchParams )
	{
		this.launchParams = launchParams;
		// getTaskExecutor reads launchParams, so this must follow the assignment above.
		getTaskExecutor().addUncaughtExceptionListener( this );

		installStore = InstallStoreFactory.create();
		sessionStore = DataPointCollection.create();

		// jobManager is built before identityManager, which takes it as an argument.
		jobManager = JobManagerFactory.create( getAppContext(), getTaskExecutor() );

		// stateManager needs the install time; identityManager and most jobs below are built from
		// it, so it must exist first.
		stateManager = ConsentStateManagerFactory.create( getAppContext(), getTaskExecutor(), launchParams.getInstallTime() );
		identityManager = IdentityManagerFactory.create( stateManager, launchParams, jobManager, sessionStore );
		customDataManager = CustomDataManagerFactory.create( getTaskExecutor() );

		final ModuleRegistry moduleRegistry = ModuleRegistryFactory.create( getAppContext() );

		// All fixed jobs are created here with this controller and the shared stores, but none is
		// started; starting happens from onProfileLoaded and onJobCompleted.
		kvinitJob = KvinitJobFactory.create( this, stateManager, launchParams, sessionStore, identityManager );

		installJob = InstallJobFactory.create( this, stateManager, launchParams );
		attributionJob = AttributionJobFactory.create( this, stateManager, launchParams );
		sessionJob = SessionJobFactory.create( this, launchParams, sessionStore, identityManager );
		postInstallJob = PostInstallJobFactory.create( this, stateManager, launchParams, sessionStore, identityManager, installStore );
		installUpdateJob = InstallUpdateJob.create( this, stateManager, launchParams, sessionStore, identityManager );
		pushJob = PushJobFactory.create( this, stateManager, launchParams, sessionStore, identityManager );
		sessionStartJob = SessionStartJobFactory.create( this, stateManager, launchParams, sessionStore, identityManager, installStore );

		// Only launch-time values are set here; profile- and network-derived fields are filled
		// later by populateSessionData.
		sessionStore.getAppData().setReferrer( launchParams.getReferrer() );
		sessionStore.getAppData().setAppGuid( launchParams.getAppGuid() );
		sessionStore.getAppData().setInstallSource( launchParams.getInstallId() );
		sessionStore.getAppData().setSdkVersion( "18" );
		sessionStore.getAppData().setAppVersion( launchParams.getPackageName() );

		// The identity is optional and is passed to the module registry only when present.
		if( launchParams.getIdentity() != null ) {
			moduleRegistry.setIdentity( launchParams.getIdentity() );
		}
		moduleRegistry.loadCoreModule();
		moduleRegistry.loadEngagementModule();
		moduleRegistry.loadDatapointsModule();
		moduleRegistry.loadEventsModule();
		moduleRegistry.setController( this );

		moduleRegistry.setListener( this );

		// Runs after all four modules are loaded so the session data lists every registered
		// module.
		sessionStore.getAppData().setModules( moduleRegistry.getModules() );
		logger.debug( "Registered Modules" );
		logger.debug( moduleRegistry.getModules() );
	}

	/**
	 * Only triggers the profile load; the rest of startup continues in onProfileLoaded.
	 */
	@Override
	public final synchronized void start()
	{
		stateManager.load( this );
	}

	@Override
	@WorkerThread
	public final synchronized void onProfileLoaded()
	{
		logger.debug( "Persisted profile loaded" );

		// syncIdentityState runs first so the identifiers, links, limit ad tracking and consent it
		// merges into the profile are already there when populateSessionData copies them into
		// sessionStore.
		syncIdentityState();
		populateSessionData();
		// Store, custom data and job manager listeners are attached only after the initial sync
		// and population are done.
		stateManager.getMainStore().setListener( this );
		stateManager.getAttributionStore().setListener( this );
		stateManager.getDeeplinkStore().setListener( this );
		stateManager.getPrivacyStore().setListener( this );
		stateManager.getEventStore().setListener( this );
		stateManager.getPushStore().setListener( this );
		customDataManager.addListener( this );
		jobManager.addListener( this );
		identityManager.start();

		LoggerFactory.log( logger, "This " + ( stateManager.getIdentity().isFirstStart() ? "is" : "is not" ) + " the first tracker SDK launch" );

		LoggerFactory.log( logger, "The kochava device id is " + ListUtils.firstNonEmpty( stateManager.getIdentity().getDeviceIdOverride(),
			stateManager.getIdentity().getDeviceId() ) );

		// startQueuedJobs also starts the heads of the install update and identity link deques
		// that syncIdentityState filled without starting them.
		startKvinitJob();
		startQueuedJobs();
	}

	@Override
	@WorkerThread
	public final synchronized void onPushReceived( @NonNull final String payload, @NonNull final String pushId )
	{
		// A missing payload, a literal "{}" payload or a missing push id ends processing before
		// anything is stored.
		if( StringUtils.isNullOrEmpty( payload ) || payload.equals( "{}" ) || StringUtils.isNullOrEmpty( pushId ) ) {
			logger.debug( "Invalid or test push campaign, ignoring. " );
			return;
		}

		// The profile keeps recent push message ids so the same push opened twice produces only
		// one event.
		final ArrayValue previousPushIds = stateManager.getEngagement().getPushMessageIds();

		if( previousPushIds.contains( pushId ) ) {
			logger.debug( "Duplicate push message ID, ignoring. " + pushId );
			return;
		}

		previousPushIds.addString( pushId, true );
		// Keeps at most five ids, removing from index 0: with ids a to e stored, receiving f makes
		// six and a is removed.
		while( previousPushIds.length() > 5 ) {
			// We have too many, trim the oldest.
			previousPushIds.remove( 0 );
		}

		// The raw payload string is nested as event_data.payload and the event is named "Push
		// Opened".
		final ObjectValue namedPayload = ValueFactory.createObject();
		namedPayload.setString( "kochava", payload );

		final ObjectValue eventData = ValueFactory.createObject();
		eventData.setObject( "payload", namedPayload );

		final ObjectValue event = ValueFactory.createObject();
		event.setString( "event_name", "Push Opened" );
		event.setObject( "event_data", eventData );

		// Goes through the normal event queue, so the push-opened event obeys the same ordering as
		// other events.
		onEventReceived( event );
	}

	@Override
	@WorkerThread
	public final synchronized void onPushEnabledChanged( @NonNull final String deviceToken )
	{
		// A token change creates a push job with the device token and no enabled state;
		// onPushStateChanged does the opposite.
		final Job job = PushJob.create( this, stateManager, launchParams, sessionStore, identityManager, deviceToken, null );
		pushJobs.offer( job );
		startHeadJob( pushJobs );
	}

	@Override
	@WorkerThread
	public final synchronized void onPushStateChanged( final boolean pushDisabled )
	{
		final Job job =
			PushJob.create( this, stateManager, launchParams, sessionStore, identityManager, null, pushDisabled );
		pushJobs.offer( job );
		startHeadJob( pushJobs );
	}

	@Override
	@WorkerThread
	public final synchronized void onEventReceived( @NonNull final ObjectValue payload )
	{
		// Each event becomes its own EventJob; startHeadJob starts it only if it is already the
		// head of the queue.
		Job job =
			EventJob.create( this, stateManager, launchParams, sessionStore, identityManager, payload );
		eventJobs.offer( job );
		startHeadJob( eventJobs );
	}

	@Override
	@WorkerThread
	public final synchronized void onProcessDeeplink( @NonNull final String deeplink, final long time, @NonNull final DeeplinkData attribution )
	{
		final Job job =
			ProcessDeeplinkJob.create( this, stateManager, launchParams, sessionStore, this, deeplink, time, attribution );
		processDeeplinkJobs.offer( job );
		startHeadJob( processDeeplinkJobs );
	}

	@Override
	@WorkerThread
	public final synchronized void onAttributionResult( @NonNull final TaskResult result )
	{
		final Job job =
			RetrieveAttributionJob.create( this, stateManager, launchParams, sessionStore, identityManager, result );
		retrieveAttributionJobs.offer( job );
		startHeadJob( retrieveAttributionJobs );
	}

	@Override
	@WorkerThread
	public final synchronized void onOptOutChanged( boolean optOut )
	{
		// Opting out is then handled like going to the background and opting back in like coming
		// to the foreground.
		identityManager.setOptOut( optOut );
		onForegroundChanged( !optOut );
	}

	@Override
	@WorkerThread
	public final synchronized void onJobCompleted( @NonNull final Job job, final boolean success )
	{
		logger
			.trace( job.getId() + " " + ( success ? "succeeded" : "failed" ) +
				" at " + DateFormatter.secondsSince( launchParams.getInstallTime() ) +
				" seconds with a duration of " +
				DateFormatter.millisToSeconds( job.getDurationMillis() ) + " seconds" );
		// A failed job stops its chain here; a queued job stays at the head of its deque until a
		// later startHeadJob retries it.
		if( !success ) {
			logger.debug( "Job failed, aborting" );
			return;
		}

		// Install and attribution run when not yet completed or when needed again, while the
		// session job always runs after a successful kvinit.
		if( job == kvinitJob ) {
			populateSessionData();
			if( !installJob.isCompleted() || installJob.isNeeded() ) {
				runJobAsync( installJob );
			}
			if( !attributionJob.isCompleted() || attributionJob.isNeeded() ) {
				runJobAsync( attributionJob );
			}
			runJobAsync( sessionJob );
			return;
		}

		// Post-install starts only once all three are completed, triggered by whichever finishes
		// last; a job skipped because it was already completed counts as done.
		if( job == installJob || job == attributionJob || job == sessionJob ) {
			if( installJob.isCompleted() && attributionJob.isCompleted() && sessionJob.isCompleted() ) {
				populateSessionData();

				LoggerFactory.log( logger, "The install " +
					( stateManager.getSession().isInstallSent() ? "has already" : "has not yet" ) +
					" been sent" );
				runJobAsync( postInstallJob );
			}
			return;
		}

		// Post-install restarts the head of the retrieve-attribution deque and runs the one-shot
		// install update job.
		if( job == postInstallJob ) {
			startHeadJob( retrieveAttributionJobs );
			runJobAsync( installUpdateJob );
			return;
		}

		// The one-shot install update starts the push job and returns, so it never reaches the
		// queue checks below.
		if( job == installUpdateJob ) {
			runJobAsync( pushJob );
			return;
		}

		// Push is the last fixed job; it leads into the session start job without cancelling a
		// running one.
		if( job == pushJob ) {
			startSessionJob( false );
			return;
		}

		// Queued jobs are matched by class or by id string; since only a deque's head is ever
		// started, the completed job is that head and advanceQueue removes it. A job that matches
		// no branch, such as the session start job, ends here with no follow-up.
		if( job instanceof ProcessDeeplinkJob || job.getId().equals( "JobProcessDeeplink" ) ) {
			advanceQueue( processDeeplinkJobs );
			return;
		}

		if( job instanceof RetrieveAttributionJob ||
			job.getId().equals( "JobRetrieveInstallAttribution" ) )
		{
			advanceQueue( retrieveAttributionJobs );
			return;
		}

		if( job instanceof EventJob || job.getId().equals( "JobEvent" ) ) {
			advanceQueue( eventJobs );
			return;
		}

		if( job instanceof InstallUpdateJob ||
			job.getId().equals( "JobUpdateInstall" ) )
		{
			// sessionStore is refreshed before the next update runs, so it reflects the changed
			// limit ad tracking state.
			populateSessionData();
			advanceQueue( installUpdateJobs );
			return;
		}

		if( job instanceof IdentityLinkJob ||
			job.getId().equals( "JobUpdateIdentityLink" ) )
		{
			advanceQueue( identityLinkJobs );
			return;
		}

		if( job instanceof PushJob || job.getId().equals( "JobPush" ) ) {
			advanceQueue( pushJobs );
			return;
		}
	}

	@Override
	@WorkerThread
	public final synchronized void onLimitedAdTrackingChanged( final boolean isLimitedAdTracking )
	{
		// Each limit ad tracking change queues its own install update job behind any already
		// waiting.
		final Job job =
			InstallUpdateJob.createForLimitAdTracking( this, stateManager, launchParams, sessionStore, identityManager, isLimitedAdTracking );
		installUpdateJobs.offer( job );
		startHeadJob( installUpdateJobs );
	}

	@Override
	public final void onPrivacyStatusChanged( @NonNull final com.kochava.tracker.privacy.internal.az_2 privacyStatus )
	{
		// Records the new status with the current time, then recomputes the GDPR payload and
		// profile from it.
		stateManager.getConsent().setConsentStatus( privacyStatus );
		stateManager.getConsent().setConsentTime( DateFormatter.now() );

		updateGdprState();
	}

	@Override
	@WorkerThread
	public final synchronized void onKeyValueChanged( @NonNull final KeyValueStore store, @NonNull final String key )
	{
		// A missing value ends processing; removals arrive through onKeyValueRemoved instead.
		final Value value = store.get( key );
		if( value == null ) {
			return;
		}

		// Only string values in the identity links store become identity link jobs; other value
		// types are ignored.
		if( store == launchParams.getPrivacyController().getIdentityLinks() && value.getType() == ValueType.String ) {
			logger.debug( "Process registered identity link" );

			final Job job =
				IdentityLinkJob.create( this, stateManager, launchParams, sessionStore, identityManager, key, value.asString() );
			identityLinkJobs.offer( job );
			startHeadJob( identityLinkJobs );
		}

		// The new identifier is merged into the identifiers stored in the session and written back
		// to the profile.
		if( store == launchParams.getPrivacyController().getCustomDeviceIdentifiers() ) {
			logger.debug( "Process registered custom device identifier" );

			final ObjectValue identityCopy = stateManager.getSession().getCustomDeviceIdentifiers();
			identityCopy.setValue( key, value );
			stateManager.getSession().setCustomDeviceIdentifiers( identityCopy );
		}
	}

	@Override
	public final synchronized void onKeyValueRemoved( @NonNull final KeyValueStore store, @NonNull final String key )
	{
	}

	@Override
	@WorkerThread
	public final synchronized void onActivityResumed( @NonNull final Activity activity )
	{
	}

	@Override
	@WorkerThread
	public final synchronized void onForegroundChanged( final boolean foreground )
	{
		// Foreground restarts kvinit and the queue heads; background goes to startSessionJob with
		// async set, which cancels a started session start job first.
		if( foreground ) {
			startKvinitJob();
			startQueuedJobs();
		} else {
			startSessionJob( true );
		}
	}

	@Override
	@WorkerThread
	public final synchronized void onSessionChanged( @NonNull final ActivityEvent action, @NonNull final SessionAction session )
	{
		// Only the Add session action leads to a session start attempt; every other action is
		// ignored.
		if( session != SessionAction.Add ) {
			return;
		}

		startSessionJob( false );
	}

	@Override
	public final synchronized void onConsentStateChanged()
	{
		// The blocked flag is pushed to the privacy controller; jobs are restarted only when
		// unblocked, and nothing is stopped when blocked.
		final boolean blocked = customDataManager.isBlocked();
		launchParams.getPrivacyController().setBlocked( blocked );
		if( !blocked ) {
			startKvinitJob();
			startQueuedJobs();
		}
	}

	@Override
	public final synchronized void onConsentUpdated()
	{
		// Copies the custom data manager's current profile deny lists into sessionStore.
		sessionStore.setProfileDenyDatapoints( customDataManager.getProfileDenyDatapoints() );
		sessionStore.setProfileDenyPayloadTypes( customDataManager.getProfileDenyPayloadTypes() );
	}

	@Override
	@WorkerThread
	public final synchronized void onCustomDataChanged( @NonNull final ObjectValue customData )
	{
		// Merges the incoming keys into the stored custom data through putAll and writes the
		// merged object back to the session store.
		final ObjectValue collectionCopy = stateManager.getSession().getCustomData().copy();
		collectionCopy.putAll( customData );
		stateManager.getSession().setCustomData( collectionCopy );
	}

	@Override
	@WorkerThread
	public final synchronized void onRemoteDataReceived( @NonNull final ObjectValue customData )
	{
		// Same merge as onCustomDataChanged, but for the engagement store's remote data.
		final ObjectValue collectionCopy = stateManager.getEngagement().getRemoteData().copy();
		collectionCopy.putAll( customData );
		stateManager.getEngagement().setRemoteData( collectionCopy );
	}

	@NonNull
	@Override
	public final synchronized String getDeviceId()
	{
		// Passes the override first and the stored device id second to ListUtils.firstNonEmpty;
		// onProfileLoaded logs the same selection.
		return ListUtils.firstNonEmpty( stateManager.getIdentity().getDeviceIdOverride(), stateManager.getIdentity().getDeviceId() );
	}

	@Override
	public final void onUncaughtException( @NonNull final Thread thread, @NonNull final Throwable throwable )
	{
		// The exception is always logged; a report is sent only if the three checks below pass.
		logger.error( "UncaughtException, " + thread.getName() );
		logger.error( throwable );

		// No report while the state manager is inactive or while the InternalLogging payload type
		// is not allowed in sessionStore.
		if( !stateManager.isActive() ) {
			return;
		}

		if( !sessionStore.isPayloadAllowed( com.kochava.tracker.payload.internal.by.InternalLogging ) ) {
			return;
		}

		final String logLevel =
			com.kochava.tracker.payload.internal.by.InternalLogging.hs();

		// Uses the same app guid override or advertising id selection as populateSessionData; with
		// neither available no report is sent.
		final String finalIdentityLink = ListUtils.firstNonEmpty( stateManager.getIdentity().getAppGuidOverride(), launchParams.getAdvertisingId() );
		if( finalIdentityLink == null ) {
			return;
		}

		// The sink gets the install id and current log level before being sent on the task
		// executor.
		final CrashReportSink sink =
			CrashReportTask.create( getAppContext(), logLevel, finalIdentityLink, thread, throwable );
		sink.setInstallId( launchParams.getInstallId() );
		sink.setLogLevel( LoggerFactory.getInstance().getLogLevel() );
		sink.send( getTaskExecutor() );
	}

	@NonNull
	@Override
	public final TaskExecutor getTaskExecutor()
	{
		return launchParams.getTaskExecutor();
	}

	/**
	 * Reconciles values set on the privacy controller before start with those in the loaded
	 * profile, then subscribes to later changes. It queues install update and identity link jobs
	 * but does not start them.
	 */
	@WorkerThread
	public final void syncIdentityState()
	{
		final PrivacyController prefers = launchParams.getPrivacyController();

		// prefers is the same privacy controller object, so all reads and writes below happen
		// while holding its lock.
		synchronized( launchParams.getPrivacyController() ) {
			{
				// The profile's identifiers are merged with any set on the controller and saved
				// back to the session only if the controller held a value.
				final ObjectValue deviceIdentifiers = stateManager.getSession().getCustomDeviceIdentifiers();

				if( prefers.getCustomDeviceIdentifiers().hasValue() ) {
					deviceIdentifiers.putAll( prefers.getCustomDeviceIdentifiers().getValue() );

					stateManager.getSession().setCustomDeviceIdentifiers( deviceIdentifiers );
				}

				// The controller always receives the resulting set, so both sides hold the same
				// identifiers; later changes go to the custom device identifier branch of
				// onKeyValueChanged.
				prefers.getCustomDeviceIdentifiers().setValue( deviceIdentifiers );
				launchParams.getPrivacyController().getCustomDeviceIdentifiers().addListener( this );
			}

			{
				// Queue an install update when the stored app limit ad tracking state differs from the requested one.
				final boolean appLimitAdTracking = stateManager.getSession().isAppLimitAdTracking();
				if( prefers.isAppLimitAdTrackingSet() && prefers.isAppLimitAdTracking() != appLimitAdTracking ) {
					final Job job = InstallUpdateJob.createForLimitAdTracking( this, stateManager, launchParams, sessionStore, identityManager, prefers.isAppLimitAdTracking() );
					installUpdateJobs.offer( job );
				} else {
					// When nothing was requested or the request matches, the stored state is
					// copied to the controller so both agree.
					prefers.setAppLimitAdTracking( appLimitAdTracking );
				}
				launchParams.getPrivacyController().addLimitAdTrackingListener( this );
			}

			{
				ObjectValue customLinks = stateManager.getSession().getIdentityLinks();

				if( prefers.getIdentityLinks().hasValue() ) {
					final ObjectValue sdkStartCustomLinks = prefers.getIdentityLinks().getValue();
					// The difference is taken before the merge; each entry with a non-null string
					// value queues an identity link job, and the merged links are then pushed back
					// to the controller.
					final ObjectValue customLinksDiff = customLinks.difference( sdkStartCustomLinks );
					customLinks.putAll( sdkStartCustomLinks );
					for( final String key : customLinksDiff.keys() ) {
						final String value = customLinksDiff.getString( key, null );
						if( value == null ) {
							continue;
						}
						final Job job = IdentityLinkJob.create( this, stateManager, launchParams, sessionStore, identityManager, key, value );
						identityLinkJobs.offer( job );
					}
				}

				prefers.getIdentityLinks().setValue( customLinks );
				launchParams.getPrivacyController().getIdentityLinks().addListener( this );
			}

			{
				// Profiles registered on the controller before start are copied into the custom
				// data manager, then their enabled states are applied.
				for( ConsentRecord consentRecord : prefers.getProfiles() ) {
					customDataManager.registerProfile( consentRecord );
				}
				for( Map.Entry<String, Boolean> entry : prefers.getProfileStates().entrySet() ) {
					customDataManager.setProfileEnabled( entry.getKey(), entry.getValue() );
				}
			}

			{
				launchParams.getPrivacyController().addProfileListener( this );
			}

			{
				// Instant app state stored by the previous launch.
				final boolean hasPlayedFirst = stateManager.getIdentity().isInstantApp();

				// The previous state must be read before this write; the new value is true only
				// when an instant app guid exists and the instant app flag is set.
				final boolean isInstantApp = launchParams.isLimited() && launchParams.isInstantApp();
				stateManager.getIdentity().setInstantApp( isInstantApp );

				// Add an install when moving from instant app to main app
				if( launchParams.isLimited() && hasPlayedFirst && !launchParams.isInstantApp() ) {
					// Clearing the sent time and resetting attribution lets the install be sent
					// again after the move from instant app to full app.
					stateManager.getSession().setInstallSentTime( 0L );
					stateManager.getSession().setInstallAttribution( InstallAttributionResponse.ev() );
				}
			}

			{
				launchParams.getPrivacyController().addStateListener( this );
			}

			{
				// An answered status on the controller replaces the stored one and is stamped now;
				// otherwise the stored status is kept. Either way the controller ends up with the
				// stored status, e.g. controller NOT_ANSWERED with stored GRANTED leaves both
				// GRANTED.
				if( launchParams.getPrivacyController().getConsentStatus() != com.kochava.tracker.privacy.internal.az_2.NOT_ANSWERED ) {
					stateManager.getConsent().setConsentStatus( launchParams.getPrivacyController().getConsentStatus() );
					stateManager.getConsent().setConsentTime( DateFormatter.now() );
				}
				launchParams.getPrivacyController().setConsentStatus( stateManager.getConsent().getConsentStatus() );
				launchParams.getPrivacyController().addConsentStatusListener( this );
			}
		}
	}

	/**
	 * Rebuilds sessionStore's derived fields from the profile and the last init response; called
	 * on profile load, after kvinit, when the fixed install jobs finish and after each queued
	 * install update.
	 */
	@WorkerThread
	public final void populateSessionData()
	{
		final InitResponse networkResponse = stateManager.getNetwork().getResponse();

		// The app guid override wins over the launch advertising id; the choice is stored as the
		// device id.
		final String selectedLink =
			ListUtils.firstNonEmpty( stateManager.getIdentity().getAppGuidOverride(), launchParams.getAdvertisingId() );

		sessionStore.getAppData().setDeviceId( selectedLink );
		sessionStore.getAppData().setDeviceIdentity( getDeviceId() );

		sessionStore.getAppData().setAdvertisingId( ListUtils.firstNonNull( networkResponse.getConfig().getAdvertisingId(), null ) );
		sessionStore.getAppData().setSessionCount( stateManager.getSession().getSessionCount() );
		// Deny lists and disabled payload types come from the init response's privacy and feature
		// sections.
		sessionStore.setDenyDatapoints( networkResponse.getPrivacy().getDenyDatapoints() );
		sessionStore.setDenyEventNames( networkResponse.getPrivacy().getDenyEventNames() );

		sessionStore.setDisabledPayloadTypes( getDisabledModules( networkResponse ) );

		sessionStore.setAllowCustomIds( networkResponse.getPrivacy().getAllowCustomIds() );
		sessionStore.setDenyIdentityLinks( networkResponse.getPrivacy().getDenyIdentityLinks() );

		sessionStore.getAppData().setFirstLaunch( stateManager.getIdentity().getFirstLaunch() );

		sessionStore.getAppData().setPushEnabled( stateManager.getEngagement().getPushEnabled() );
		sessionStore.getAppData().setIdentityLinks( stateManager.getSession().getIdentityLinks() );

		sessionStore.getAppData().setInstallData( stateManager.getSession().getInstallData() );

		sessionStore.getDeviceData().setInstallReferrer( stateManager.getSession().getInstallReferrer() );
		sessionStore.getDeviceData().setInstallOrigin( stateManager.getSession().getInstallOrigin() );
		sessionStore.getDeviceData().setCustomDeviceIdentifiers( stateManager.getSession().getCustomDeviceIdentifiers() );
		// Set here first so the _dlat profile below reads device data that already holds this
		// launch's values.
		sessionStore.getDeviceData().setAppLimitAdTracking( stateManager.getSession().isAppLimitAdTracking() );

		{
			// Retry waits from the init response's networking section go into the install store.
			installStore.setRetryWaits( networkResponse.getNetworking().getRetryWaits() );
			com.kochava.tracker.payload.internal.by.ol( networkResponse.getNetworking().getUrls() );
		}

		// Profiles and the _alat and _dlat flags are applied before the deny lists are read back,
		// so those lists reflect them.
		customDataManager.setProfiles( networkResponse.getPrivacy().getProfiles() );
		customDataManager.setProfileEnabled( "_alat", stateManager.getSession().isAppLimitAdTracking() );
		customDataManager.setProfileEnabled( "_dlat", sessionStore.getDeviceData().isDeviceLimitAdTracking() );

		sessionStore.setProfileDenyDatapoints( customDataManager.getProfileDenyDatapoints() );
		sessionStore.setProfileDenyPayloadTypes( customDataManager.getProfileDenyPayloadTypes() );

		// The privacy controller's blocked flag follows the custom data manager after the profiles
		// are updated.
		launchParams.getPrivacyController().setBlocked( customDataManager.isBlocked() );

		// updateGdprState sets the _gdpr profile after the deny lists above were copied.
		updateGdprState();

		// Set last, after all other fields are filled.
		sessionStore.setInitReady( stateManager.getNetwork().isReady() );
	}

	/**
	 * Derives the GDPR payload and the _gdpr profile from the stored consent status and the init
	 * response's GDPR settings.
	 */
	@WorkerThread
	public final void updateGdprState()
	{
		final com.kochava.tracker.privacy.internal.az_2 privacyStatus = stateManager.getConsent().getConsentStatus();
		final long statusTime = stateManager.getConsent().getConsentTime();

		final InitResponse networkResponse = stateManager.getNetwork().getResponse();
		final boolean gdprLimitedSdk = networkResponse.getPrivacy().getGdpr().isSdkLimited();
		final boolean gdprMode = networkResponse.getPrivacy().getGdpr().isRequired();
		// The payload exists only when the SDK is GDPR-limited; it carries the required flag and,
		// only for GRANTED, the consent time in seconds.
		if( gdprLimitedSdk ) {
			final ObjectValue gdprPayload = ValueFactory.createObject();
			gdprPayload.setBoolean( "required", gdprMode );
			if( privacyStatus == com.kochava.tracker.privacy.internal.az_2.GRANTED ) {
				gdprPayload.setNumber( "time", DateFormatter.toTimestampSeconds( statusTime ) );
			}
			sessionStore.getAppData().setGdpr( gdprPayload );
		} else {
			sessionStore.getAppData().setGdpr( null );
		}

		// The _gdpr profile is enabled only when limited, required and DECLINED or NOT_ANSWERED;
		// e.g. limited and required with NOT_ANSWERED enables it, while GRANTED or not required
		// disables it.
		if( !gdprLimitedSdk ||
				!gdprMode ||
				( privacyStatus != com.kochava.tracker.privacy.internal.az_2.DECLINED && privacyStatus != com.kochava.tracker.privacy.internal.az_2.NOT_ANSWERED ) )
		{
			customDataManager.setProfileEnabled( "_gdpr", false );
		} else {
			customDataManager.setProfileEnabled( "_gdpr", true );
		}
	}

	/**
	 * Collects the payload types of every feature the init response disables; with all features
	 * enabled the list is empty, and disabled push plus attribution yields PushTokenAdd,
	 * PushTokenRemove and GetAttribution.
	 */
	@NonNull
	@WorkerThread
	public final List<com.kochava.tracker.payload.internal.by> getDisabledModules( @NonNull final InitResponse response )
	{
		final List<com.kochava.tracker.payload.internal.by> disabledModules = new ArrayList<>();
		if( !response.getSessions().isEnabled() ) {
			disabledModules.add( com.kochava.tracker.payload.internal.by.SessionBegin );
			disabledModules.add( com.kochava.tracker.payload.internal.by.SessionEnd );
		}
		if( !response.getPush().isEnabled() ) {
			disabledModules.add( com.kochava.tracker.payload.internal.by.PushTokenAdd );
			disabledModules.add( com.kochava.tracker.payload.internal.by.PushTokenRemove );
		}
		if( !response.getInstall().isUpdatesEnabled() ) {
			disabledModules.add( com.kochava.tracker.payload.internal.by.Update );
		}
		if( !response.getInternalLogging().isEnabled() ) {
			disabledModules.add( com.kochava.tracker.payload.internal.by.InternalLogging );
		}
		if( !response.getAttribution().isEnabled() ) {
			disabledModules.add( com.kochava.tracker.payload.internal.by.GetAttribution );
		}

		return disabledModules;
	}

	/**
	 * On the first start attempt the stored init URL time, index and URL are passed to Init.lo and
	 * then replaced by the values read back from Init, before start is called.
	 */
	@WorkerThread
	public final void startKvinitJob()
	{
		if( !kvinitJob.isStarted() ) {
			com.kochava.tracker.payload.internal.by.Init.lo(
				stateManager.getNetwork().getInitUrlTime(),
				stateManager.getNetwork().getInitUrlIndex(),
				stateManager.getNetwork().getInitUrl() );

			stateManager.getNetwork().setInitUrlTime( com.kochava.tracker.payload.internal.by.Init.fu() );
			stateManager.getNetwork().setInitUrlIndex( com.kochava.tracker.payload.internal.by.Init.gt() );
			stateManager.getNetwork().setInitUrl( com.kochava.tracker.payload.internal.by.Init.kp() );
			final String retryDescription = kvinitJob.isNeeded() ? "will" : "will not";
			LoggerFactory.log( logger, "A new kvinit " + retryDescription + " be sent" );
		}

		// Called on every invocation, whether or not the block above ran.
		kvinitJob.start();
	}

	/**
	 * Starts the session start job only when the profile is active, kvinit has completed and is
	 * not running again, and the session start job is needed; when kvinit needs to run again it is
	 * started instead.
	 */
	@WorkerThread
	public final void startSessionJob( final boolean async )
	{
		if( !stateManager.isActive() ) {
			return;
		}

		if( !kvinitJob.isCompleted() ) {
			return;
		}

		// The async path from going to the background cancels a session start job that is already
		// running before the checks below.
		if( async &&
				sessionStartJob.isStarted() )
		{
			sessionStartJob.cancel();
		}

		if( !sessionStartJob.isNeeded() ) {
			return;
		}

		// While kvinit is running no session start is attempted; its completion chain returns here
		// through the push job.
		if( kvinitJob.isStarted() ) {
			return;
		}

		if( kvinitJob.isNeeded() ) {
			startKvinitJob();
			return;
		}

		sessionStartJob.start();
	}

	/**
	 * Tries the head of every deque; the event queue goes last.
	 */
	@WorkerThread
	public final void startQueuedJobs()
	{
		{
			startHeadJob( processDeeplinkJobs );
			startHeadJob( retrieveAttributionJobs );
			startHeadJob( installUpdateJobs );
			startHeadJob( identityLinkJobs );
			startHeadJob( pushJobs );
		}
		{
			startHeadJob( eventJobs );
		}
	}

	@WorkerThread
	public final void startHeadJob( @NonNull final ArrayDeque<Job> jobs )
	{
		// Peeks without removing, so the head stays queued while running and is removed only after
		// success in advanceQueue.
		final Job headJob = jobs.peek();

		if( !stateManager.isActive() ) {
			return;
		}

		// An empty deque, a completed head or a head that is not needed leaves the queue
		// untouched.
		if( headJob == null || headJob.isCompleted() || !headJob.isNeeded() ) {
			return;
		}

		headJob.start();
	}

	/**
	 * Must only be called after the head succeeded, since it drops the head without checking which
	 * job completed.
	 */
	@WorkerThread
	public final void advanceQueue( @NonNull final ArrayDeque<Job> jobs )
	{
		jobs.poll();
		startHeadJob( jobs );
	}

	@NonNull
	public final Context getAppContext() { return launchParams.getContext(); }

	/**
	 * Wraps job.start in a Runnable submitted to the task executor instead of starting it on the
	 * calling thread.
	 */
	public final void runJobAsync( @NonNull final Job job )
	{
		getTaskExecutor().runTask( new Runnable()
		{
			@Override
			public void run()
			{
				job.start();
			}
		} );
	}
}
