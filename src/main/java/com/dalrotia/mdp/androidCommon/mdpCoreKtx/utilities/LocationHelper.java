/*
 * Keeps the fused location client, the location request, the current callback and the activity in
 * static fields shared by the whole process. initialize must run first: it stores the activity,
 * builds a request with priority 100 and an interval of updateInterval, and gets the client. Until
 * then, every getter throws UninitializedPropertyAccessException. startLocationUpdates then checks
 * the device's location settings against that request. LocationSuccessListener handles success by
 * starting updates through the getters, and LocationFailureListener handles failure and may show a
 * resolution dialog. Calling initialize again with another activity replaces this state.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import timber.log.Timber;

/**
 * Helper around the fused location provider and the location settings check.
 */

public final class LocationHelper {
	private static LocationRequest locationRequest;
	private static LocationCallback locationCallback;
	private static FusedLocationProviderClient fusedLocationClient;
	/**
	 * Used for the settings client, the fused client and resolution dialogs. The static field
	 * keeps it referenced until initialize is called with another activity.
	 */
	private static androidx.appcompat.app.AppCompatActivity safeActivity;
	/**
	 * Request code LocationFailureListener passes when it starts the resolution dialog.
	 */
	private static final int resolutionRequestCode = 1000;
	/**
	 * Preference key LocationFailureListener reads to decide whether to skip the resolution
	 * dialog.
	 */
	private static final String locationPopupDismissedKey = "LOCATION_POPUP_DISMISSED";
	/**
	 * Milliseconds passed to setInterval: 400000 ms is 400 seconds, about 6.7 minutes.
	 */
	private static long updateInterval = 400000;

	public static final FusedLocationProviderClient getFusedLocationClient() {
		FusedLocationProviderClient fusedLocationClient = LocationHelper.fusedLocationClient;
		if (fusedLocationClient == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fusedLocationProviderApi");
		}
		return fusedLocationClient;
	}

	public static final String getLocationPopupDismissedKey() {
		return locationPopupDismissedKey;
	}

	public static final LocationCallback getLocationCallback() {
		LocationCallback locationCallback = LocationHelper.locationCallback;
		if (locationCallback == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationCallBack");
		}
		return locationCallback;
	}

	public static final LocationRequest getLocationRequest() {
		LocationRequest locationRequest = LocationHelper.locationRequest;
		if (locationRequest == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
		}
		return locationRequest;
	}

	public static final int getResolutionRequestCode() {
		return resolutionRequestCode;
	}

	public static final androidx.appcompat.app.AppCompatActivity getSafeActivity() {
		androidx.appcompat.app.AppCompatActivity safeActivity = LocationHelper.safeActivity;
		if (safeActivity == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
		}
		return safeActivity;
	}

	/**
	 * Checks the location settings and, when they are satisfied, requests
	 * location updates that are delivered to the callback.
	 */
	public static final void startLocationUpdates(kotlin.jvm.functions.Function1<? super LocationResult, ?> callback) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");

		Timber.d("Connected", new Object[0]);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		// Reads the field directly, so calling this before initialize throws
		// UninitializedPropertyAccessException.
		LocationRequest locationRequest = LocationHelper.locationRequest;
		if (locationRequest == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
		}
		builder.addLocationRequest(locationRequest);

		androidx.appcompat.app.AppCompatActivity activity = safeActivity;
		if (activity == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
		}
		SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
		// Replaced on every call, so this field keeps only the latest callback; the one it replaces
		// stops receiving updates.
		if (locationCallback != null && fusedLocationClient != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
		}
		// Stored before the settings check completes. LocationSuccessListener reads this field
		// only when the check succeeds, so it registers whichever callback is current at that
		// moment.
		locationCallback = new LocationResultCallback(callback);

		// The success and failure listeners are shared singletons, so per-call data reaches them
		// only through these static fields.
		com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> tasks = settingsClient.checkLocationSettings(builder.build());
		tasks.addOnSuccessListener(LocationSuccessListener.INSTANCE);
		tasks.addOnFailureListener(LocationFailureListener.INSTANCE);
	}

	/**
	 * Sets up the location request and the fused location provider for the
	 * given activity.
	 *
	 * @param activity the activity used for location services and dialogs
	 */
	public static final void initialize(androidx.appcompat.app.AppCompatActivity activity) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
		safeActivity = activity;
		// A fresh request is built on each initialize; later calls see only the newest one.
		locationRequest = new LocationRequest();
		LocationRequest locationRequest = LocationHelper.locationRequest;
		if (locationRequest == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
		}
		locationRequest.setPriority(100);
		locationRequest.setInterval(updateInterval);

		// initialise variable to get the fused location api
		androidx.appcompat.app.AppCompatActivity currentActivity = safeActivity;
		if (currentActivity == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
		}
		FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(currentActivity);
		kotlin.jvm.internal.Intrinsics.areEqual(fusedLocationClient, "LocationServices.getFuse\u2026viderClient(safeActivity)");
		LocationHelper.fusedLocationClient = fusedLocationClient;
	}
}
