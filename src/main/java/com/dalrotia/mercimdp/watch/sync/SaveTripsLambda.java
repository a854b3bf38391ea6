/*
 * A callback for one trip, given a string that is parsed as JSON. A non-empty string starts a
 * background parse into FlightID entries, and TripsLoadedHandler then attaches matching boarding
 * passes before calling back. A null or empty string hands the trip to the callback unchanged and
 * at once. The callback receives the same trip object on both paths.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask;
import trip.model.TripObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Attaches the cached boarding passes to the trip before handing it to the callback
final class SaveTripsLambda extends Lambda implements Function1 {
    final TripObject trip;
    final Function1 callback;

    @Override
    public Object invoke(Object key) {
        this.processKey((String) key);
        return Unit.INSTANCE;
    }

    public final void processKey(String key) {
        if (key != null && key.length() != 0) {
            BackgroundTask.runInBackground(
                    new LoadTripsFromCache(key),
                    new TripsLoadedHandler(this)
            );
        } else {
            this.callback.invoke(this.trip);
        }
    }

    SaveTripsLambda(TripObject trip, Function1 callback) {
        super(1);
        this.trip = trip;
        this.callback = callback;
    }
}
