/*
 * Receives whether a valid prime profile was found. If so, it starts a trip refresh through
 * FrequentFlyerRefresher once the interval has passed since the last successful update, or at once
 * when the caller forced it. FrequentFlyerUpdateCallback, built with this object, later uses its
 * callback field to report the refresh result.
 */
package com.dalrotia.mercimdp.startup.frequentflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.trip.ff.FrequentFlyerRefresher;
import app.preferences.AppPreferences;

import timber.log.Timber;

final class TripRefreshChecker extends Lambda implements Function1 {
   final boolean forceRefresh;
   final long intervalMinutes;
   final Context context;
   final Function1 callback;

   @Override
   public Object invoke(Object value) {
      this.checkTripRefresh((Boolean)value);
      return Unit.INSTANCE;
   }

   public final void checkTripRefresh(boolean canRefresh) {
      long lastUpdate;
      long elapsed;
      FrequentFlyerRefresher frequentFlyerRefresher;
      if (canRefresh) {
         // A missing timestamp reads as 0, so elapsed becomes the full current epoch time and the
         // first run is due for a refresh.
         lastUpdate = AppPreferences.Companion.sharedPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0L);
         elapsed = System.currentTimeMillis() - lastUpdate;
         // Example: with the default 120 minutes the limit is 7,200,000 ms. An update 100 minutes
         // ago (6,000,000 ms) skips the refresh unless forceRefresh is set.
         if (elapsed > TimeUnit.MINUTES.toMillis(this.intervalMinutes) || this.forceRefresh) {
            frequentFlyerRefresher = new FrequentFlyerRefresher(new WeakReference<Context>(this.context), new FrequentFlyerUpdateCallback(this));
            CharSequence requiredField = FrequentFlyerManager.instance.getPrimeProfile().getFreqNumber();
            // Both the number and the airline must be non-empty. Otherwise no request is made and
            // callback is not invoked.
            if (!(requiredField == null || requiredField.length() == 0)) {
               requiredField = FrequentFlyerManager.instance.getPrimeProfile().getFreqAirline();
               if (!(requiredField == null || requiredField.length() == 0)) {
                  String freqAirline = FrequentFlyerManager.instance.getPrimeProfile().getFreqAirline();
                  String freqNumber = FrequentFlyerManager.instance.getPrimeProfile().getFreqNumber();
                  frequentFlyerRefresher.refreshTrips(freqAirline, freqNumber, FrequentFlyerManager.instance.getPrimeProfile().getLastName(), FrequentFlyerManager.instance.getPrimeProfile().getFirstName(), true);
               }
            }
         }
      } else {
         Timber.e("Check if trip refresh is needed for FF failed");
      }

   }

   TripRefreshChecker(boolean forceRefresh, long intervalMinutes, Context context, Function1 callback) {
      super(1);
      this.forceRefresh = forceRefresh;
      this.intervalMinutes = intervalMinutes;
      this.context = context;
      this.callback = callback;
   }
}
