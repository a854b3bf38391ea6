/*
 * Receives the raw stored trip list from the data store and decides how the worker proceeds. The
 * string is parsed and only the first trip is considered. An empty string, an empty list, or a
 * first trip without a booking reference or last name finishes with no trips. A trip that is
 * already refreshing finishes as such. Otherwise the worker refreshes it with the application
 * context, using the booking reference as identifier and the last name as token.
 */
package com.dalrotia.mercimdp.services.periodic;

import android.content.Context;

import app.trips2.TripListStore;
import trip.model.TripObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/** Receives the stored trip list and starts refreshing its first trip. */
final class TripIdCallback extends Lambda implements Function1 {
    final FirstTripPeriodicRefreshWorker worker;

    TripIdCallback(FirstTripPeriodicRefreshWorker worker) {
        super(1);
        this.worker = worker;
    }

    @Override public Object invoke(Object p1) {
        this.onTripIdReceived((String) p1);
        return Unit.INSTANCE;
    }

    public final void onTripIdReceived(String id) {
        // The raw list string is kept in the worker's tripId field and read back through getTripId
        // for each check below.
        FirstTripPeriodicRefreshWorker.setTripId(worker, id);
        if (FirstTripPeriodicRefreshWorker.getTripId(worker) == null || FirstTripPeriodicRefreshWorker.getTripId(worker).length() == 0) {
            FirstTripPeriodicRefreshWorker.finishWithoutTrips(worker);
        } else {
            ArrayList tripList = TripListStore.INSTANCE.parseTrips(FirstTripPeriodicRefreshWorker.getTripId(worker));
            if (!tripList.isEmpty()) {
                TripObject trip = (TripObject) tripList.get(0);
                // This is set before the validity checks, and onSuccess later stores the server
                // reply under this booking reference.
                FirstTripPeriodicRefreshWorker.setRefreshKey(worker, trip.getBookingRef());
                // For example, a first trip with a booking reference but an empty last name ends
                // the run as failure without sending any request.
                if (trip.getBookingRef() == null || trip.getBookingRef().length() == 0 || trip.getLastName() == null || trip.getLastName().length() == 0) {
                    FirstTripPeriodicRefreshWorker.finishWithoutTrips(worker);
                    return;
                }
                if (trip.isRefreshing()) {
                    FirstTripPeriodicRefreshWorker.finishAlreadyRefreshing(worker);
                } else {
                    FirstTripPeriodicRefreshWorker firstTripPeriodicRefreshWorker = worker;
                    Context applicationContext = firstTripPeriodicRefreshWorker.getApplicationContext();
                    String bookingRef = trip.getBookingRef();
                    if (bookingRef == null) {
                        Intrinsics.throwNpe();
                    }
                    String lastName = trip.getLastName();
                    if (lastName == null) {
                        Intrinsics.throwNpe();
                    }
                    FirstTripPeriodicRefreshWorker.refreshTrip(firstTripPeriodicRefreshWorker, applicationContext, bookingRef, lastName);
                }
            } else {
                FirstTripPeriodicRefreshWorker.finishWithoutTrips(worker);
            }
        }
    }
}
