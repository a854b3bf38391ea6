/*
 * Holds the fixed preferences key under which the time of the last successful trip refresh is
 * stored.
 */
package com.dalrotia.mercimdp.dispatch;

public final class TripRefreshKeys {
    private static final String lastRefreshKey;

    public static final String getLastRefreshKey() {
        return lastRefreshKey;
    }

    static {
        lastRefreshKey = "TRIP_REFRESH_TIME";
    }
}
