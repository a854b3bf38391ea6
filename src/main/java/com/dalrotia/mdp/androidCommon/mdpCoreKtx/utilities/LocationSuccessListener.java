/*
 * Starts location updates once LocationHelper's settings check succeeds, reading LocationHelper's
 * current static request, callback and client.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

final class LocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
	public static final LocationSuccessListener INSTANCE = new LocationSuccessListener();

	LocationSuccessListener() {
	}

	@Override
	public final void onSuccess(LocationSettingsResponse response) {
		// A null Looper means the calling thread's looper. Task listeners added without an
		// executor run on the main thread.
		LocationHelper
				.getFusedLocationClient().requestLocationUpdates(LocationHelper.getLocationRequest(),
						LocationHelper.getLocationCallback(),
						null);
	}
}
