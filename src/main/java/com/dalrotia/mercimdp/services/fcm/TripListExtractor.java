/*
 * Narrows a subscription on the whole AppState to its PushNotificationState by passing
 * TripExtractor's selector to the rekotlin select call. One shared instance is kept in the static
 * field.
 */
package com.dalrotia.mercimdp.services.fcm;

import app.common.core.feature.redux.state.PushNotificationState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class TripListExtractor extends Lambda<Subscription<PushNotificationState>> implements Function1<Subscription<AppState>, Subscription<PushNotificationState>> {
    public static final TripListExtractor instance;

    @Override
    public final Subscription<PushNotificationState> invoke(Subscription<AppState> it) {
        return it.select(TripExtractor.instance);
    }

    /**
     * Arity 1 for the Kotlin Lambda base, matching invoke's one argument.
     */
    TripListExtractor() {
        super(1);
    }

    static {
        instance = new TripListExtractor();
    }
}
