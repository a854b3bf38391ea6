package com.dalrotia.mercimdp.dispatch;

import com.travel.platform.data.state.substate.TripRecord;
import app.state.model.AppState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a q<AppState> into a q<TripRecord> with the shared RecordToTripMapper, so no mapper is
 * created per call.
 */
final class SubscriptionToTripsMapper extends Lambda implements Function1<q<AppState>, q<TripRecord>> {
    public static final SubscriptionToTripsMapper INSTANCE = new SubscriptionToTripsMapper();

    @Override
    public final q<TripRecord> invoke(q<AppState> subscription) {
        // A null subscription throws.
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        return subscription.a(RecordToTripMapper.INSTANCE);
    }

    SubscriptionToTripsMapper() {
        super(1);
    }
}
