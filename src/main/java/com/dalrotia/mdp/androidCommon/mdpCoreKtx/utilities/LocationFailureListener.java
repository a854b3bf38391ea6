/*
 * Handles a failed location settings check started by LocationHelper.startLocationUpdates. For
 * status 6 it shows the resolution dialog unless the dismissed-popup preference is set. For 8502
 * it only logs, and it ignores other status codes.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import app.preferences.AppPreferences;
import timber.log.Timber;

final class LocationFailureListener implements OnFailureListener {
	public static final LocationFailureListener INSTANCE = new LocationFailureListener();

	@Override
	public final void onFailure(Exception exception) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exception, "it");
		switch (((ApiException) exception).getStatusCode()) {
			case 6:
				try {
					// Show the resolution dialog unless the popup was dismissed before.
					boolean shouldShow = !AppPreferences.Companion.getPreferences()
							.getBoolean(LocationHelper.getLocationPopupDismissedKey(), false);
					if (shouldShow) {
						((ResolvableApiException) exception).startResolutionForResult(LocationHelper.getSafeActivity(),
								LocationHelper.getResolutionRequestCode());
					}
				} catch (IntentSender.SendIntentException sendEx) {
					// Log and ignore the error.
					Timber.e(sendEx);
				}
				break;
			case 8502:
				Timber.d("Location not available", new Object[0]);
				break;
		}
	}
}
