/*
 * A Gson type token for ArrayList of FlightID, used by LoadTripsFromCache to parse cached flights.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.google.gson.reflect.TypeToken;
import app.checkin.model.FlightID;

import java.util.ArrayList;

public final class TripListTypeToken extends TypeToken<ArrayList<FlightID>> {
    TripListTypeToken() {
    }
}
