package com.dalrotia.mdp.uikit.autocomplete.url;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import app.core.network.ApiRequest;
import app.booking.request.SiteUrlBuilder;
import app.cache.bridge.SessionState;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * This singleton class is responsible for the URL string generation for nearest
 * airport services.
 */
public final class NearestAirportsUrl {

    /**
     * Singleton instance
     */
    public static final NearestAirportsUrl instance;

    static {
        NearestAirportsUrl urlBuilder = new NearestAirportsUrl();
        instance = urlBuilder;
    }

    private NearestAirportsUrl() {
    }

    /**
     * Generate the URL string for nearest airports service.
     *
     * @param context         Context for fetching context-dependent resources
     * @param location        The user location
     * @param countryCode     The country code
     * @param maxDistanceInKm The maximum distance
     * @return The URL string
     */
    public final String buildUrl(Context context, Location location,
                                 String countryCode, Long maxDistanceInKm) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        // buildUpon returns a new builder, so appending parameters never changes uri itself.
        Uri uri = SiteUrlBuilder.INSTANCE
                .buildSiteUri(context, SessionState.getAppLanguage(), ApiRequest.RequestSender.getAppVersionName());
        uri.buildUpon();

        // Values are query-encoded by appendQueryParameter. Coordinates use Double.toString, for
        // example 48.8566.
        String output = uri.buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MNearestAirports")
                .appendQueryParameter("GEO_LAT", String.valueOf(location.getLatitude()))
                .appendQueryParameter("GEO_LONG", String.valueOf(location.getLongitude()))
                .appendQueryParameter("GEO_COUNTRY", countryCode)
                .appendQueryParameter("MAX_DIST", String.valueOf(maxDistanceInKm))
                .appendQueryParameter("doNotProcessFareData", "true")
                .toString();
        Intrinsics.areEqual((Object) output, "uri.buildUpon()\n        \u2026)\n            .toString()");
        Timber.d(output, new Object[0]);
        return output;
    }
}
