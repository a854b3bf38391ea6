/*
 * Builds the URL and POST parameters for a flight status lookup as a Pair. The URL is the DX base
 * URI plus an embedded transaction query parameter; the map starts with the shared site and
 * encryption parameters from DxUrlBuilder and then adds the flight-specific keys.
 */
package app.booking.request;

import android.content.Context;

import app.util.DateFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

/**
 * Generates the flight status POST request.
 */
public final class FlightStatusRequest
{
    /**
     * Creates the URL and POST parameters for a flight status request.
     *
     * @param context Android context
     * @return the request URL and its POST parameters
     */
    public static final Pair<String, HashMap<String, String>> buildFlightStatusRequest(Context context,
                                                                                        String flightNumber,
                                                                                        long departureDate,
                                                                                        String flightCarrier)
    {
        String statusUrl = DxUrlBuilder.INSTANCE.makeBaseUri(context)
                                                .buildUpon()
                                                .appendQueryParameter("UI_EMBEDDED_TRANSACTION",
                                                                      "FlightStatusPopUp")
                                                .toString();
        // departureDate is taken as epoch milliseconds and formatted as an English-locale yyyyMMdd
        // string in GMT, so the day does not shift with the device time zone.
        String date = DateFormatter.format(new Date(departureDate), "yyyyMMdd", Locale.ENGLISH, "GMT");

        HashMap<String, String> postParamMap = new HashMap<String, String>();
        // The shared parameters are added first; any later put with the same key would overwrite
        // them.
        DxUrlBuilder.INSTANCE.addSiteParams(context, postParamMap);
        DxUrlBuilder.INSTANCE.addEncParams(postParamMap);
        postParamMap.put("TRIP_FLOW", "YES");
        // Appends 0000 to the eight-digit day, giving a twelve-character value.
        postParamMap.put("B_DATE", date + "0000");
        postParamMap.put("FLIGHT_NUMBER", flightNumber);
        postParamMap.put("AIRLINE_CODE", flightCarrier);

        return new Pair<String, HashMap<String, String>>(statusUrl, postParamMap);
    }
}
