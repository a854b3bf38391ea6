package com.dalrotia.mercimdp.dispatch;

import com.travel.platform.data.state.substate.TripRecord;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an AppState to its secondary navigation state, typed as TripRecord.
 */
final class RecordToTripMapper extends Lambda implements Function1<AppState, TripRecord> {
    public static final RecordToTripMapper INSTANCE = new RecordToTripMapper();

    @Override
    public final TripRecord invoke(AppState it) {
        // A null state throws before the mapping.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSecondaryNavigationState();
    }

    RecordToTripMapper() {
        super(1);
    }
}
