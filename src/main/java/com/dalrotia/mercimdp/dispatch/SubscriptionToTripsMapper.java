/*
 * A shared function object that narrows an AppState subscription with RecordToTripMapper, so
 * subscribers receive only the secondary navigation state as ActivityNavigationEvent. invoke
 * throws on a null subscription and otherwise returns whatever select produces.
 */
package com.dalrotia.mercimdp.dispatch;

import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.state.model.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a Subscription<AppState> into a Subscription<ActivityNavigationEvent> with the shared RecordToTripMapper, so no mapper is
 * created per call.
 */
final class SubscriptionToTripsMapper extends Lambda<Subscription<ActivityNavigationEvent>> implements Function1<Subscription<AppState>, Subscription<ActivityNavigationEvent>> {
    /**
     * With a single instance, callers can pass this mapper itself without allocating.
     */
    public static final SubscriptionToTripsMapper INSTANCE = new SubscriptionToTripsMapper();

    @Override
    public final Subscription<ActivityNavigationEvent> invoke(Subscription<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        return subscription.select(RecordToTripMapper.INSTANCE);
    }

    SubscriptionToTripsMapper() {
        super(1);
    }
}
