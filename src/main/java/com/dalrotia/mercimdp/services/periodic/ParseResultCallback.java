/*
 * Finishes the worker once TripListStore.storeTrip reports back. On true it parses the returned
 * payload, dispatches the trips to the app store as a TripsLoadedEvent and records success.
 * Otherwise it clears the trip cache and records failure. Both branches release the worker's
 * doneLatch only after writing the result, so doWork returns that outcome.
 */
package com.dalrotia.mercimdp.services.periodic;

import androidx.work.ListenableWorker;

import com.travel.platform.data.state.action.TripsLoadedEvent;
import app.store.AppStoreKt;
import app.trips2.TripListStore;
import logging.core.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/** Handles the outcome of storing the refreshed trip data. */
final class ParseResultCallback extends Lambda implements Function2 {
    final FirstTripPeriodicRefreshWorker worker;
    final String data;

    ParseResultCallback(FirstTripPeriodicRefreshWorker worker, String data) {
        super(2);
        this.worker = worker;
        this.data = data;
    }

    @Override public Object invoke(Object p1, Object p2) {
        // The first argument is unboxed as boolean and the second cast to String, so a null first
        // argument throws NullPointerException.
        this.onParseResult((boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }

    public final void onParseResult(boolean response, String payload) {
        if (response) {
            // A true response with a null payload throws NullPointerException before any outcome
            // is written.
            if (payload == null) {
                Intrinsics.throwNpe();
            }
            ArrayList trips = TripListStore.INSTANCE.parseTrips(payload);
            AppStoreKt.getAppStore().dispatch(new TripsLoadedEvent(trips));
            FirstTripPeriodicRefreshWorker.getResults(worker)[0] = ListenableWorker.Result.success();
            FirstTripPeriodicRefreshWorker.getDoneLatch(worker).countDown();
          return;
        }
        FirstTripPeriodicRefreshWorker.clearTripCacheFor(worker);
        Logger.log("Error in parsing and/or inserting data into DB");
        FirstTripPeriodicRefreshWorker.getResults(worker)[0] = ListenableWorker.Result.failure();
        FirstTripPeriodicRefreshWorker.getDoneLatch(worker).countDown();
    }
}
