/*
 * Selector that returns the PushNotificationState part of the whole AppState. Its single shared
 * instance is what TripListExtractor passes to select.
 */
package com.dalrotia.mercimdp.services.fcm;

import app.common.core.feature.redux.state.PushNotificationState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TripExtractor extends Lambda<PushNotificationState> implements Function1<AppState, PushNotificationState> {
    public static final TripExtractor instance;

    @Override
    public final PushNotificationState invoke(AppState it) {
        return it.getPushNotificationState();
    }

    /**
     * Arity 1 for the Kotlin Lambda base, matching invoke's one argument.
     */
    TripExtractor() {
        super(1);
    }

    static {
        instance = new TripExtractor();
    }
}
