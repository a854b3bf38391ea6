/*
 * A shared two-argument callback that TripRefreshManager passes to TripListStore.storeTrip after a
 * successful request. On true, it records the current time under the trip refresh key and parses
 * the JSON into trips. It then dispatches TripsLoadedEvent followed by ClearTripsEvent and reports
 * true through the manager's stored callback. On false, it runs cancelRefresh, logs the error and
 * reports false.
 */
package com.dalrotia.mercimdp.dispatch;

import android.content.SharedPreferences;

import app.preferences.AppPreferences;
import timber.log.Timber;
import trip.model.TripObject;
import com.travel.platform.data.state.action.ClearTripsEvent;
import com.travel.platform.data.state.action.TripsLoadedEvent;
import app.trips2.TripListStore;
import app.store.AppStoreKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// The logic to save trip data gets triggered after a request success
final class SaveTripsSuccessHandler extends Lambda implements Function2 {
    public static final SaveTripsSuccessHandler INSTANCE = new SaveTripsSuccessHandler();

    @Override
    public Object invoke(Object isSuccess, Object jsonData) {
        this.onTripsParsed(((Boolean) isSuccess).booleanValue(), (String) jsonData);
        return Unit.INSTANCE;
    }

    public final void onTripsParsed(boolean isSuccess, String jsonData) {
        if (isSuccess) {
            SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // The timestamp is saved before parsing, so it is written even when a null JSON string
            // then throws below.
            editor.putLong(TripRefreshKeys.getLastRefreshKey(), System.currentTimeMillis());
            editor.apply();
            TripListStore tripListStore = TripListStore.INSTANCE;
            if (jsonData == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ArrayList<TripObject> trips = tripListStore.parseTrips(jsonData);
            AppStoreKt.getAppStore().dispatch(new TripsLoadedEvent(trips));
            AppStoreKt.getAppStore().dispatch(new ClearTripsEvent());
            // This is the callback from the latest refreshTrips call; if refreshTrips never ran,
            // the lookup throws instead of reporting.
            Function1 callback = TripRefreshManager.getRefreshCallback(TripRefreshManager.instance);
            callback.invoke(true);
        } else {
            // Failure clears the stored trips the same way a refresh starts, before the caller
            // hears false.
            TripRefreshManager.cancelRefresh(TripRefreshManager.instance);
            Timber.e("Error in parsing and/or inserting data into DB");
            TripRefreshManager.getRefreshCallback(TripRefreshManager.instance).invoke(false);
        }

    }

    SaveTripsSuccessHandler() {
        super(2);
    }
}
