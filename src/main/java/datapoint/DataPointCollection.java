package datapoint;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.store.ObjectValue;
import com.kochava.tracker.request.DataPointRequest;

import com.kochava.tracker.datapoint.*;
import com.kochava.tracker.payload.internal.by;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the filtering lists and retrievers for one tracker, with every accessor synchronized on
 * this instance.
 */
@AnyThread
public final class DataPointCollection implements DataPointState
{
	public boolean enabled = false;
	@NonNull public List<String> sessionKeys = new ArrayList<>();
	@NonNull public List<String> excludedKeys = new ArrayList<>();
	@NonNull public List<by> excludedPayloads = new ArrayList<>();
	@NonNull public List<String> blockedKeys = new ArrayList<>();
	@NonNull public List<String> excludedIdentities = new ArrayList<>();
	@NonNull public List<String> secondaryKeys = new ArrayList<>();
	@NonNull public List<by> includedPayloads = new ArrayList<>();
	@NonNull public final DataPointRetriever defaultRetriever = new DefaultDataPointRetriever();
	@NonNull public final ExtendedDataPointRetriever extendedRetriever = new ExtendedDataPointRetrieverImpl();
	@NonNull public final NetworkDataPointRetriever localRetriever = new LocalDataPointRetriever();
	// Optional module, loaded by class name.
	@Nullable public final NetworkDataPointRetriever networkRetriever = ReflectiveLoader.loadRetriever("com.kochava.tracker.datapointnetwork.internal.DataPointCollectionNetwork");

	/**
	 * Provides a new functional data point collector.
	 *
	 * @return A data point collector.
	 */
	@NonNull
	public static DataPointState create() {
		return new DataPointCollection();
	}

	@Override
	public synchronized void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public synchronized boolean isKeyAllowed(@NonNull final String key) {
		return !blockedKeys.contains(key);
	}

	@Override
	public synchronized boolean isPayloadAllowed(@NonNull final by payload) {
		// A payload in either the included list or the excluded list returns false.
		return !includedPayloads.contains(payload) && !excludedPayloads.contains(payload);
	}

	@NonNull
	@Override
	public synchronized DataPointRetriever getDefaultRetriever() {
		return defaultRetriever;
	}

	@Override
	public synchronized void setExcludedPayloads(@NonNull final List<by> payloads) {
		// The caller's list is stored directly, so later edits to it change the filtering.
		this.excludedPayloads = payloads;
	}

	@Override
	public synchronized void setBlockedKeys(@NonNull final List<String> data_points) {
		this.blockedKeys = data_points;
	}

	/**
	 * Excluded keys are refused for every payload, and secondary keys are refused everywhere
	 * except Init payloads.
	 */
	@Override
	public synchronized boolean isKeyAllowedFor(@NonNull final by payload,
												@NonNull final String key) {
		// Not in all payloads.
		if (excludedKeys.contains(key)) {
			return false;
		}

		// Not secondary key for specific payloads.
		boolean isAllowed = payload != by.Init && secondaryKeys.contains(key);
		return !isAllowed;
	}

	@Override
	public synchronized void setIncludedPayloads(@NonNull final List<by> payloads) {
		this.includedPayloads = payloads;
	}

	@Override
	public synchronized void setSessionKeys(@NonNull final List<String> data_points) {
		// Only the session keys are copied, so later changes to the caller's list do not reach
		// this object.
		this.sessionKeys = new ArrayList<>(data_points);
	}

	@Override
	public synchronized boolean isIdentityAllowed(@NonNull final String key) {
		return !excludedIdentities.contains(key);
	}

	@Override
	public synchronized void setExcludedKeys(@NonNull final List<String> data_points) {
		this.excludedKeys = data_points;
	}

	@Override
	public synchronized void setExcludedIdentities(@NonNull final List<String> data_points) {
		this.excludedIdentities = data_points;
	}

	@Override
	public synchronized void setSecondaryKeys(@NonNull final List<String> data_points) {
		this.secondaryKeys = data_points;
	}

	/**
	 * The retrievers run in a fixed order against the same envelope and payload, and the key lists
	 * are applied afterwards.
	 */
	@Override
	public synchronized void collectDataPoints(@NonNull final Context context,
											   @NonNull final DataPointRequest data_point_request,
											   final boolean is_first_message,
											   @NonNull final ObjectValue envelope,
											   @NonNull final ObjectValue payload) {

		// First - Default
		defaultRetriever.retrieveDataPoints(
				context,
				data_point_request,
				is_first_message,
				enabled,
				sessionKeys,
				excludedKeys,
				secondaryKeys,
				excludedIdentities,
				envelope,
				payload);

		// Second - Extended
		extendedRetriever.retrieveDataPoints(
				context,
				data_point_request,
				is_first_message,
				enabled,
				sessionKeys,
				excludedKeys,
				secondaryKeys,
				excludedIdentities,
				envelope,
				payload);

		// Third - Network Local
		localRetriever.retrieveDataPoints(
				context,
				data_point_request,
				is_first_message,
				enabled,
				sessionKeys,
				excludedKeys,
				secondaryKeys,
				excludedIdentities,
				envelope,
				payload);

		// Fourth - Network Remote. Optional.
		if (networkRetriever != null) {
			// Runs only when the optional network module was found by class name at construction.
			networkRetriever.retrieveDataPoints(
					context,
					data_point_request,
					is_first_message,
					enabled,
					sessionKeys,
					excludedKeys,
					secondaryKeys,
					excludedIdentities,
					envelope,
					payload);
		}


		// Manage excluded, secondary, and if needed, identity association allowances.

		if (!is_first_message) {
			// Nothing extra to do for subsequent messages.
			return;
		}

		// Clear data points noted as excluded from all messages.
		appendToBoth(excludedKeys, envelope, payload);

		// The secondary keys are processed only when the request is not an Init payload.
		if (data_point_request.gt() != by.Init) {
			// Init payloads do not send any secondary keys.
			appendToBoth(secondaryKeys, envelope, payload);
		}

		// The identity link object is processed only for Install payloads.
		if (data_point_request.gt() == by.Install) {
			// Only install payloads should contain the nested identity object.
			applyIdentityLink(excludedIdentities, payload);
		}
	}

	@NonNull
	@Override
	public synchronized ExtendedDataPointRetriever getExtendedRetriever() {
		return extendedRetriever;
	}


	// region - Helpers


	/**
	 * Removes each non-empty key from both the envelope and payload.
	 *
	 * @param list     The list to iterate.
	 * @param envelope The envelope.
	 * @param data     The payload.
	 */
	public static void appendToBoth(@NonNull final List<String> list,
									@NonNull final ObjectValue envelope,
									@NonNull final ObjectValue data)
	{
		for (final String key : list) {
			// Empty keys are skipped in both objects.
			if (key.isEmpty()) {
				continue;
			}

			data.remove(key);
			envelope.remove(key);
		}
	}

	/**
	 * Removes each listed identity from the nested identity_link data object.
	 *
	 * @param list The list to iterate.
	 * @param data The payload.
	 */
	public static void applyIdentityLink(@NonNull final List<String> list,
										 @NonNull final ObjectValue data)
	{
		// A payload without identity_link leaves the identity list unapplied.
		final ObjectValue identity_links = data.getObject("identity_link", false);
		if (identity_links != null) {
			for (final String key : list) {
				if (key.isEmpty()) {
					continue;
				}

				identity_links.remove(key);
			}
			// Once the nested object has no keys left, the identity_link key itself is removed
			// from the payload.
			if (identity_links.length() == 0) {
				data.remove("identity_link");
			}
		}
	}

	// endregion
}
