/*
 * Carries the settings for building the timetable form. Every field is final and there are no
 * setters, but the trip-type list is handed out as the list itself. The second constructor fills
 * unset values by mask: empty text for the seven strings, a new empty list, false for the two
 * flags and 0 for the two day counts.
 */
package app.timetable.utils;

import java.util.ArrayList;

import app.search.model.TripTypeOption;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Settings the timetable form is built from, gathered once the airport routes, the airport list
 * and the favourite airports have loaded: those three JSON texts, the trip-type tabs, the
 * departure/arrival labels and placeholder texts, whether routes are restricted, the day offsets
 * of the default departure and return dates, and whether favourite airports are offered.
 */
public final class TimeTableConfig {

    /**
     * The three JSON texts are kept raw; nothing here parses or checks them.
     */
    private final String airportRoutes;
    private final String airportList;
    private final String favAirports;
    /**
     * The reference is final, but getTripTypes returns this same ArrayList, so callers can still
     * change its contents.
     */
    private final ArrayList<TripTypeOption> tripTypes;
    private final String departureLabel;
    private final String departureSelect;
    private final String arrivalLabel;
    private final String arrivalSelect;
    private final boolean routeRestricted;
    /**
     * Day counts are stored without a range check, so negative or zero values pass through
     * unchanged.
     */
    private final int departureOffset;
    private final int returnDayRange;
    private final boolean favoriteEnabled;

    /**
     * Stores each argument as given, with no null checks.
     */
    public TimeTableConfig(String airportRoutes, String airportList, String favAirports, ArrayList<TripTypeOption> tripTypes,
                           String departureLabel, String departureSelect, String arrivalLabel, String arrivalSelect,
                           boolean routeRestricted, int departureOffset, int returnDayRange, boolean favoriteEnabled) {
        this.airportRoutes = airportRoutes;
        this.airportList = airportList;
        this.favAirports = favAirports;
        this.tripTypes = tripTypes;
        this.departureLabel = departureLabel;
        this.departureSelect = departureSelect;
        this.arrivalLabel = arrivalLabel;
        this.arrivalSelect = arrivalSelect;
        this.routeRestricted = routeRestricted;
        this.departureOffset = departureOffset;
        this.returnDayRange = returnDayRange;
        this.favoriteEnabled = favoriteEnabled;
    }

    /** Constructor with defaults: each set bit of mask (bit 0 = airportRoutes … bit 11 = favoriteEnabled) takes the default. */
    public TimeTableConfig(String airportRoutes, String airportList, String favAirports, ArrayList<TripTypeOption> tripTypes,
                           String departureLabel, String departureSelect, String arrivalLabel, String arrivalSelect,
                           boolean routeRestricted, int departureOffset, int returnDayRange, boolean favoriteEnabled,
                           int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with the default. For the two booleans, a set bit
        // forces false and a clear bit passes the argument. For example, mask 2304 (bits 8 and 11)
        // makes routeRestricted and favoriteEnabled false and takes the rest from the arguments.
        // Mask 4095 gives seven empty strings, two zeros, two falses and a fresh empty list for
        // this call.
        this((mask & 1) != 0 ? "" : airportRoutes, (mask & 2) != 0 ? "" : airportList, (mask & 4) != 0 ? "" : favAirports,
                (mask & 8) != 0 ? new ArrayList<TripTypeOption>() : tripTypes, (mask & 16) != 0 ? "" : departureLabel,
                (mask & 32) != 0 ? "" : departureSelect, (mask & 64) != 0 ? "" : arrivalLabel, (mask & 128) != 0 ? "" : arrivalSelect,
                (mask & 256) == 0 && routeRestricted, (mask & 512) != 0 ? 0 : departureOffset,
                (mask & 1024) != 0 ? 0 : returnDayRange, (mask & 2048) == 0 && favoriteEnabled);
    }

    /**
     * Each getter returns the stored field directly.
     */
    public final String getAirportRoutes() { return airportRoutes; }
    public final String getAirportList() { return airportList; }
    public final String getFavAirports() { return favAirports; }
    public final ArrayList<TripTypeOption> getTripTypes() { return tripTypes; }
    public final String getDepartureLabel() { return departureLabel; }
    public final String getDepartureSelect() { return departureSelect; }
    public final String getArrivalLabel() { return arrivalLabel; }
    public final String getArrivalSelect() { return arrivalSelect; }
    public final boolean isRouteRestricted() { return routeRestricted; }
    public final int getDepartureOffset() { return departureOffset; }
    public final int getReturnDayRange() { return returnDayRange; }
    public final boolean isFavoriteEnabled() { return favoriteEnabled; }
}
