/*
 * A stateless selector shared through INSTANCE. SubscriptionToTripsMapper uses it to narrow an
 * AppState subscription down to the secondary navigation state. invoke throws on a null state and
 * otherwise returns whatever getSecondaryNavigationState gives, without copying or checking it.
 */
package com.dalrotia.mercimdp.dispatch;

import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an AppState to its secondary navigation state, typed as ActivityNavigationEvent.
 */
final class RecordToTripMapper extends Lambda<ActivityNavigationEvent> implements Function1<AppState, ActivityNavigationEvent> {
    public static final RecordToTripMapper INSTANCE = new RecordToTripMapper();

    @Override
    public final ActivityNavigationEvent invoke(AppState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSecondaryNavigationState();
    }

    RecordToTripMapper() {
        super(1);
    }
}
