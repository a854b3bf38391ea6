/*
 * Gson type token for ArrayList<FlightID>, so the element type is still known after erasure when
 * deserializing.
 */
package com.dalrotia.mercimdp.activities;

import com.google.gson.reflect.TypeToken;
import app.checkin.model.FlightID;
import java.util.ArrayList;

public final class SearchResultListTypeToken extends TypeToken<ArrayList<FlightID>> {
   SearchResultListTypeToken() {
   }
}
