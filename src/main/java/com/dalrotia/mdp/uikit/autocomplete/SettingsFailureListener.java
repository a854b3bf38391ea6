/*
 * Reacts to a failed location settings check by its status code: one code starts the system
 * resolution flow on the dialog's activity, another only logs, and any other code is ignored.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

/**
 * Handles a failed location settings check.
**/

final class SettingsFailureListener implements OnFailureListener
{
    @Override
    public final void onFailure(Exception exception)
    {
        // The exception must be an ApiException, or this cast throws.
        switch(((ApiException)exception).getStatusCode())
        {
		// resolution required: ask the user to change the settings
		case 6:
			try {
				ResolvableApiException resolvable = (ResolvableApiException) exception;
				// The value from getDisplacement serves as the request code, so the activity
				// receives the resolution result under that code; a failure to send is only
				// logged.
				resolvable.startResolutionForResult(AirportSearchDialog.getActivityForSafePassing(_$this), AirportSearchDialog.getDisplacement(_$this));
			} catch (IntentSender.SendIntentException sendEx) {
				Timber.e(sendEx);
			}
			break;
		// settings cannot be changed
		case 8502:
			Timber.d("Location not available", new Object[0]);
			break;
		}
    }

    SettingsFailureListener(AirportSearchDialog $outer)
    {
        super();
        this._$this = $outer;
    }

    final AirportSearchDialog _$this;
}
