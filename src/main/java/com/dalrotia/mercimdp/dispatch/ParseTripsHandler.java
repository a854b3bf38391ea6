/*
 * A shared two-argument callback, handed by TripRefreshManager to TripListStore.clearTrips. When
 * its boolean argument is true, it parses the JSON string into trips through TripListStore and
 * dispatches them to the app store as a TripsLoadedEvent. When the argument is false, it does
 * nothing and ignores the string.
 */
package com.dalrotia.mercimdp.dispatch;

import trip.model.TripObject;
import com.travel.platform.data.state.action.TripsLoadedEvent;
import app.trips2.TripListStore;
import app.store.AppStoreKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Dispatches the parsed trips when the first argument is true
final class ParseTripsHandler extends Lambda implements Function2 {
    public static final ParseTripsHandler INSTANCE = new ParseTripsHandler();

    @Override
    public Object invoke(Object isRefreshStart, Object jsonData) {
        this.onParsedForRefresh(((Boolean) isRefreshStart).booleanValue(), (String) jsonData);
        return Unit.INSTANCE;
    }

    public final void onParsedForRefresh(boolean isRefreshStart, String jsonData) {
        if (isRefreshStart) {
            TripListStore tripListStore = TripListStore.INSTANCE;
            // When the flag is true, a null JSON string throws NullPointerException here and
            // nothing is dispatched.
            if (jsonData == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ArrayList<TripObject> trips = tripListStore.parseTrips(jsonData);
            AppStoreKt.getAppStore().dispatch(new TripsLoadedEvent(trips));
        }

    }

    ParseTripsHandler() {
        super(2);
    }
}
