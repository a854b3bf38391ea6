/*
 * A deferred supplier that parses its JSON string into a list of FlightID with Gson.
 * SaveTripsLambda runs it in the background, and TripsLoadedHandler takes the result. A null or
 * empty string parses to null.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import app.checkin.model.FlightID;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadTripsFromCache extends Lambda<ArrayList<FlightID>> implements Function0<ArrayList<FlightID>> {
    final String json;

    @Override
    public final ArrayList<FlightID> invoke() {
        return (ArrayList<FlightID>) CoreUtilsKt.getGson().fromJson(this.json, (new TripListTypeToken()).getType());
    }

    LoadTripsFromCache(String json) {
        super(0);
        this.json = json;
    }
}
