/*
 * Turns a nearest-airports JSON response into a HashMap of AirportItem keyed by airport code.
 * parseNearestAirports walks data, booking, airport and requestParam down to the nearestAirports
 * array. For each entry it first converts the distance through parseDistance, then has fillAirport
 * copy the code, name and that distance, and finally stamps the requested units. A shared instance
 * is exposed and the class holds no state. Checked JSON exceptions leave through rethrow unchanged
 * and undeclared.
 */
package com.dalrotia.mdp.uikit.autocomplete.nearestairports;

import app.common.core.base.util.helpers.DistanceConverter;

import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NearestAirportParser {

    public static final NearestAirportParser instance = new NearestAirportParser();

    private NearestAirportParser() {
    }

    /**
     * An empty array gives an empty map. When two entries share a code, only the later one is
     * kept, and the HashMap does not keep the response order.
     */
    public final HashMap<String, AirportItem> parseNearestAirports(JSONObject nearestAirportsJson, String units) {
        try {
            Intrinsics.checkParameterIsNotNull(nearestAirportsJson, "nearestAirportsJson");
            Intrinsics.checkParameterIsNotNull(units, "units");
            int i = 0;
            HashMap<String, AirportItem> nearestAirports = new HashMap<>();
            // Parse data
            JSONArray nearestAirportsArr = nearestAirportsJson.getJSONObject("data")
                    .getJSONObject("booking")
                    .getJSONObject("airport")
                    .getJSONObject("requestParam")
                    .getJSONArray("nearestAirports");
            int nearestAirportsArrLenghth = nearestAirportsArr.length();
            for (; i < nearestAirportsArrLenghth; i++) {
                JSONObject nearestAirport = nearestAirportsArr.getJSONObject(i);

                AirportItem airportItem = new AirportItem();
                Intrinsics.areEqual((Object) nearestAirport, "nearestAirport");
                // The distance is computed before fillAirport runs.
                fillAirport(nearestAirport, airportItem, parseDistance(nearestAirport, units));
                airportItem.setUnits(units);
                String code = airportItem.getCode();
                if (code != null) {
                    nearestAirports.put(code, airportItem);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            return nearestAirports;
        } catch (Throwable thrown) {
            // The original exception type reaches the caller, whether it is a JSONException, a
            // NumberFormatException or the NullPointerException raised for a null code.
            throw rethrow(thrown);
        }
    }


    /**
     * Units are matched case-insensitively. For kms the value is divided by 1000 and truncated, so
     * "2500" gives "2". For mi the converted value is truncated toward zero. Any other units, such
     * as "km", give "0". A non-numeric distance throws NumberFormatException from parseDouble.
     */
    private final String parseDistance(JSONObject nearestAirport, String units) throws JSONException {
        String distance = nearestAirport.getString("distance");
        Intrinsics.areEqual((Object) distance, "nearestAirport.getString(\"distance\")");
        double distanceDouble = Double.parseDouble(distance);
        if (StringsKt.equals(units, "mi", true)) {
            return String.valueOf((long) DistanceConverter.toMiles(distanceDouble));
        } else if (StringsKt.equals(units, "kms", true)) {
            return String.valueOf((long) (distanceDouble / 1000));
        } else {
            return "0";
        }
    }

    private final void fillAirport(JSONObject nearestAirport, AirportItem destinationItem, String distance)
            throws JSONException {
        destinationItem.setCode(nearestAirport.getString("code"));
        destinationItem.setName(nearestAirport.getString("name"));
        destinationItem.setCity(nearestAirport.getString("name"));
        destinationItem.setDistance(distance);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
