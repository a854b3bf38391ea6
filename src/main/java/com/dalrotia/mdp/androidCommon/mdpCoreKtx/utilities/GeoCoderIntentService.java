/*
 * Looks up the country code of a Location in the background and publishes it to one static
 * PublishSubject shared by every caller. Companion.enqueueDecode packs the location and the decode
 * action into an intent and enqueues it. JobIntentService then calls onHandleWork on a worker
 * thread, which asks Geocoder for one address and emits that address's country code. It emits an
 * empty string when there is no code or the lookup fails. A PublishSubject replays nothing, so
 * observers must subscribe before enqueueing or they miss the result. Results carry no request
 * tag.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import timber.log.Timber;

/**
 * Background service that resolves the country code of a location.
 * The result (empty when unknown) is published to the result subject.
 */

public final class GeoCoderIntentService extends JobIntentService {

	private static String locationExtraKey = "LOCATION_TO_DECODE";
	private static String countryCodeAction = "ACTION_DECODE_COUNTRY_CODE";
	/**
	 * Job id passed to enqueueWork; JobIntentService expects the same id for every enqueue of this
	 * service class.
	 */
	private static int requestCode = 1000;
	private static PublishSubject<String> resultSubject;

	public static final Companion Companion = new Companion(null);

	/** The companion's enqueueDecode for callers that name the class (Kotlin cannot reach the Companion field past the nested class). */
	public static final void enqueueDecode(Context context, Location location) {
		Companion.enqueueDecode(context, location);
	}

	public static final String getCountryCodeAction() {
		return countryCodeAction;
	}

	public static final PublishSubject getResultSubject() {
		return resultSubject;
	}

	public static final int getRequestCode() {
		return requestCode;
	}

	public static final String getLocationExtraKey() {
		return locationExtraKey;
	}

	@Override
	protected void onHandleWork(Intent intent) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(intent, "intent");
		String countryCode;
		String action = intent.getAction();
		// Intents with any other action are ignored and publish nothing.
		if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) countryCodeAction, (Object) action))
			return;
		Timber.d("Trying to get country code from location", new Object[0]);
		Location location = intent.getParcelableExtra(locationExtraKey);
		Geocoder geocoder = new Geocoder(getApplicationContext());
		try {
			kotlin.jvm.internal.Intrinsics.areEqual((Object) location, "location");
			// Asks for at most one address. This is a blocking Geocoder call, which this worker
			// thread can absorb.
			List<Address> geoResults = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (geoResults == null || geoResults.size() <= 0) {
				countryCode = "";
			} else {
				Address address = geoResults.get(0);
				kotlin.jvm.internal.Intrinsics.areEqual(address, "addresses[0]");
				countryCode = address.getCountryCode();
			}
		} catch (Exception exception) {
			// log the error
			Timber.e(exception.toString());
			// A missing location extra also ends up here, because location.getLatitude throws on
			// null. The null is then turned into an empty result below.
			countryCode = null;
		}
		String result;
		if (countryCode == null) {
			result = "";
		} else {
			result = countryCode;
		}
		// Emitted on the worker thread, so observers that touch the UI must switch threads
		// themselves.
		resultSubject.onNext(result);
	}

	static {
		resultSubject = PublishSubject.create();
		kotlin.jvm.internal.Intrinsics.areEqual(resultSubject, "PublishSubject.create()");
	}

	public static final class Companion {

		public final PublishSubject<String> getResultSubject() {
			return GeoCoderIntentService.resultSubject;
		}

		private Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		public final void enqueueDecode(Context context, Location location) {
			kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
			kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(location, "location");
			Intent intent = new Intent(context, GeoCoderIntentService.class);
			intent.setAction(countryCodeAction);
			intent.putExtra(locationExtraKey, location);
			JobIntentService.enqueueWork(context, GeoCoderIntentService.class, requestCode, intent);
		}
	}
}
