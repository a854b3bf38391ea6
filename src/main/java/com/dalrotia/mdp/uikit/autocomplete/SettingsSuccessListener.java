/*
 * Once the settings check succeeds, starts location updates on the dialog's fused location client
 * with the dialog's request and callback; the response itself is not read.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts location updates once the location settings check succeeded.
**/

final class SettingsSuccessListener<TResult> implements OnSuccessListener<LocationSettingsResponse>
{
    @Override
    public final void onSuccess(LocationSettingsResponse locationsettingsresponse)
    {
        // A null looper makes the callbacks run on the calling thread's looper.
        AirportSearchDialog.getFusedLocationProviderApi(_$this).requestLocationUpdates(AirportSearchDialog.getLocationRequest(_$this), AirportSearchDialog.getLocationCallBack(_$this), null);
    }

    SettingsSuccessListener(AirportSearchDialog $outer)
    {
        super();
        this._$this = $outer;
    }

    final AirportSearchDialog _$this;
}
