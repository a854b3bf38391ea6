package com.dalrotia.mdp.uikit.autocomplete;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Passes received location updates on to the dialog.
**/

public final class LocationUpdateCallback extends LocationCallback {
    @Override
    public void onLocationResult(LocationResult locationresult)
    {
        // A null result is never passed on to the dialog; kotlin.jvm.internal.Intrinsics.throwNpe() runs in its place.
        if(locationresult != null)
		    AirportSearchDialog.onLocationResultStatic(this._$this, locationresult);
		else
			kotlin.jvm.internal.Intrinsics.throwNpe();
    }
	
    /**
     * Holds the dialog so each update reaches that same instance.
     */
    LocationUpdateCallback(AirportSearchDialog $outer)
    {
        super();
        _$this = $outer;
    }

    final AirportSearchDialog _$this;
}
