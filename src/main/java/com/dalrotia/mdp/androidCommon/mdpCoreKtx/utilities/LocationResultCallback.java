package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each location result to the given function.
 */

public final class LocationResultCallback extends LocationCallback {
	final f.g.a.b_2 callback;

	LocationResultCallback(f.g.a.b_2 callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		f.g.a.b_2 callback = this.callback;
		if (result == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
		}
		// Runs on the looper given to requestLocationUpdates, and LocationSuccessListener passes
		// null there.
		callback.a(result);
	}
}
