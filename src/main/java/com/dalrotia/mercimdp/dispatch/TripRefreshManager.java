/*
 * A singleton that sends one form POST to refresh a booking's trip and routes the result back.
 * refreshTrips saves the booking reference and callback in static fields and clears the stored
 * trips. It then builds the request with TripRefreshRequest and sends it with this object as
 * listener. onSuccess stores the response through TripListStore with SaveTripsSuccessHandler,
 * which reports to the saved callback; onError clears trips again and reports false. Each call
 * overwrites the static fields, so overlapping refreshes share the latest reference and callback.
 */
package com.dalrotia.mercimdp.dispatch;

import android.content.Context;

import app.core.network.ApiRequest;
import app.core.network.RequestListener;
import app.booking.request.TripRefreshRequest;
import app.trips2.TripListStore;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

// Requests a refresh of one booking's trip and reports the outcome through a callback
public final class TripRefreshManager implements RequestListener {
    /**
     * This is the booking reference from the latest refreshTrips call; onSuccess stores the
     * response under it and stores nothing while it is null.
     */
    private static String currentRecLoc;
    /**
     * This is the callback from the latest refreshTrips call; reading it before any call throws an
     * uninitialized-property exception.
     */
    private static Function1<? super Boolean, Unit> refreshCallback;

    // Static instance for the use of the class
    public static final TripRefreshManager instance;

    public final void refreshTrips(Context context, String recLoc, String lastName,
                                   Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(recLoc, "recLoc");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Both fields are set before the request goes out, so the listener methods see this call's
        // values.
        refreshCallback = callback;
        currentRecLoc = recLoc;
        this.scheduleRefresh();
        Map<String, Object> reqData = TripRefreshRequest.buildTripRefreshRequest(context, recLoc, lastName, ApiRequest.Companion.getAppVersionName());
        // The URL is logged at error level; a missing REQ_URL throws NullPointerException after
        // the trips are cleared but before anything is sent.
        Object loggedUrl = reqData.get("REQ_URL");
        if (loggedUrl == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Timber.e(loggedUrl.toString());
        final ApiRequest.Companion api = ApiRequest.Companion;
        Object requestUrl = reqData.get("REQ_URL");
        if (requestUrl == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Object postParams = reqData.get("REQ_PARAMS");
        if (postParams == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The request carries the tag TRIP_REFRESH_REQ; the listener methods receive the tag but
        // do not branch on it.
        final Pair[] requestParams = new Pair[] {
                new Pair(ApiRequest.RequestKey.TYPE, "FORM"),
                new Pair(ApiRequest.RequestKey.METHOD, "POST"),
                new Pair(ApiRequest.RequestKey.URL, requestUrl),
                new Pair(ApiRequest.RequestKey.POST_PARAM, postParams),
                new Pair(ApiRequest.RequestKey.REQ_TAG, "TRIP_REFRESH_REQ")
        };

        api.send(kotlin.collections.MapsKt.hashMapOf(requestParams), this);
    }

    /**
     * The static accessor for the stored callback, used by SaveTripsSuccessHandler; the instance
     * argument is not read.
     */
    public static final Function1 getRefreshCallback(TripRefreshManager instance) {
        Function1 callback = refreshCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
            throw null;
        }
        return callback;
    }

    /**
     * This runs the same trip clearing as the start of a refresh; SaveTripsSuccessHandler calls it
     * when storing fails.
     */
    public static final void cancelRefresh(TripRefreshManager instance) {
        instance.scheduleRefresh();
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        scheduleRefresh();
        Function1<? super Boolean, Unit> callback = refreshCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshCallback");
            throw null;
        }
        callback.invoke(false);
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiRequest.RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        // The static field is copied once, so the null check and the store call use the same
        // value.
        String recLoc = currentRecLoc;
        if (recLoc != null) {
            TripListStore.INSTANCE.storeTrip(recLoc, data, SaveTripsSuccessHandler.INSTANCE);
        }
    }

    private final void scheduleRefresh() {
        TripListStore.INSTANCE.clearTrips(true, ParseTripsHandler.INSTANCE);
    }

    private TripRefreshManager() {
    }

    static {
        instance = new TripRefreshManager();
    }
}
