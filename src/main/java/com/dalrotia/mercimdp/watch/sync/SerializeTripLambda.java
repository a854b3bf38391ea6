/*
 * A callback that serializes a TripObject to a JSON string with Gson and passes the string to the
 * wrapped callback. This lets a step that yields trips feed one that expects strings. A null trip
 * throws before serializing.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import trip.model.TripObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SerializeTripLambda extends Lambda implements Function1 {
    final Function1 callback;

    @Override
    public Object invoke(Object trip) {
        this.serializeTrip((TripObject) trip);
        return Unit.INSTANCE;
    }

    public final void serializeTrip(TripObject it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Function1 callback = this.callback;
        String json = CoreUtilsKt.getGson().toJson(it);
        Intrinsics.checkExpressionValueIsNotNull(json, "GSON.toJson(it)");
        callback.invoke(json);
    }

    SerializeTripLambda(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
