package com.dalrotia.mercimdp.dispatch;

import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.state.model.AppState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a q<AppState> into a q<ActivityNavigationEvent> with the shared RecordToTripMapper, so no mapper is
 * created per call.
 */
final class SubscriptionToTripsMapper extends Lambda<q<ActivityNavigationEvent>> implements Function1<q<AppState>, q<ActivityNavigationEvent>> {
    public static final SubscriptionToTripsMapper INSTANCE = new SubscriptionToTripsMapper();

    @Override
    public final q<ActivityNavigationEvent> invoke(q<AppState> subscription) {
        // A null subscription throws.
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        return subscription.a(RecordToTripMapper.INSTANCE);
    }

    SubscriptionToTripsMapper() {
        super(1);
    }
}
