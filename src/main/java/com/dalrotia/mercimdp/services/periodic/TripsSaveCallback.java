/*
 * Serves as the callback passed to TripListStore.clearTrips by the worker's clearTripCache. When
 * the store reports true, the returned string is parsed and dispatched to the app store as a
 * TripsLoadedEvent; on false nothing is published. The single shared INSTANCE is passed on every
 * call.
 */
package com.dalrotia.mercimdp.services.periodic;

import com.travel.platform.data.state.action.TripsLoadedEvent;
import app.store.AppStoreKt;
import app.trips2.TripListStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/** Publishes the trip list after the trip store has been cleared. */
final class TripsSaveCallback extends Lambda implements Function2 {
    public static final TripsSaveCallback INSTANCE = new TripsSaveCallback();

    @Override public Object invoke(Object p1, Object p2) {
        this.saveTrips((boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }

    public final void saveTrips(boolean status, String data) {
        if (status) {
            // A true status with null data throws NullPointerException, and nothing is dispatched.
            if (data == null) {
                Intrinsics.throwNpe();
            }
            ArrayList trips = TripListStore.INSTANCE.parseTrips(data);
            // Update trips
            AppStoreKt.getAppStore().dispatch(new TripsLoadedEvent(trips));
        }
    }

    TripsSaveCallback() {
        super(2);
    }
}
