/*
 * Created anew by each startLocationUpdates call, which first removes the updates of the previous
 * instance; the wrapped function's return value is ignored.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each location result to the given function.
 */

public final class LocationResultCallback extends LocationCallback {
	final kotlin.jvm.functions.Function1 callback;

	LocationResultCallback(kotlin.jvm.functions.Function1 callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onLocationResult(LocationResult result) {
		kotlin.jvm.functions.Function1 callback = this.callback;
		// A null result throws here instead of reaching the function, which expects a non-null
		// LocationResult.
		if (result == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
		}
		callback.invoke(result);
	}
}
