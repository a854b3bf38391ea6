/*
 * Passes the trip-refresh result to the caller's callback. On success only, it stores the current
 * time as LAST_SUCCESSFUL_FF_UPDATE, which TripRefreshChecker compares against the interval on its
 * next run.
 */
package com.dalrotia.mercimdp.startup.frequentflyer;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.preferences.AppPreferences;

final class FrequentFlyerUpdateCallback extends Lambda implements Function1 {
   final TripRefreshChecker owner;

   @Override
   public Object invoke(Object value) {
      this.handleFfUpdateResult((Boolean)value);
      return Unit.INSTANCE;
   }

   public final void handleFfUpdateResult(boolean success) {
      if (success) {
         // The caller is notified before the timestamp is written, and apply writes it
         // asynchronously.
         this.owner.callback.invoke(true);
         SharedPreferences.Editor editor = AppPreferences.Companion.sharedPreferences().edit();
         editor.putLong("LAST_SUCCESSFUL_FF_UPDATE", System.currentTimeMillis());
         editor.apply();
      } else {
         this.owner.callback.invoke(false);
      }

   }

   FrequentFlyerUpdateCallback(TripRefreshChecker owner) {
      super(1);
      this.owner = owner;
   }
}
