/*
 * Gson type token for ArrayList<FlightID>; CachedListLoader uses it so the element type is kept at
 * runtime.
 */
package app.boarding;

import app.checkin.model.FlightID;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ItemListTypeToken extends TypeToken<ArrayList<FlightID>> {
   ItemListTypeToken() {
      super();
   }
}
