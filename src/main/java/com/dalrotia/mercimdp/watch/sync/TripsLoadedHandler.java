/*
 * The handler for SaveTripsLambda's background parse result. With a non-null flight list, it
 * matches the flights to the parent's trip. When any boarding passes match, each segment gets the
 * passes SyncHelper picks for it. The parent's callback then receives the trip whether or not
 * anything was attached.
 */
package com.dalrotia.mercimdp.watch.sync;

import app.checkin.model.BoardingPassData;
import app.checkin.model.FlightID;
import trip.model.TripSegment;
import app.trip.ff.util.TripListUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TripsLoadedHandler extends Lambda implements Function1 {
    final SaveTripsLambda parent;

    @Override
    public Object invoke(Object flights) {
        this.handleTrips((ArrayList) flights);
        return Unit.INSTANCE;
    }

    public final void handleTrips(ArrayList<FlightID> flights) {
        if (flights != null) {
            ArrayList<BoardingPassData> trips = TripListUtilsKt.matchFlightsToTrip(this.parent.trip, flights);
            if (trips.size() > 0) {
                Iterator segments = this.parent.trip.getSegments().iterator();

                while(segments.hasNext()) {
                    TripSegment seg = (TripSegment) segments.next();
                    // Segments are updated in place on the parent's trip object, so the callback
                    // below receives that same object with the passes attached.
                    seg.accept(SyncHelper.attachBoardingPasses(SyncHelper.INSTANCE, trips, seg));
                }
            }
        }

        this.parent.callback.invoke(this.parent.trip);
    }

    TripsLoadedHandler(SaveTripsLambda parent) {
        super(1);
        this.parent = parent;
    }
}
