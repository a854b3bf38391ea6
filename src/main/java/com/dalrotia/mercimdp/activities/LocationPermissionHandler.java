/*
 * Callback for a location permission result. A refusal stops the refreshing state on the held
 * TripObject; a grant is reported to LocationHelper with the application context and leaves the
 * TripObject unchanged.
 */
package com.dalrotia.mercimdp.activities;

import android.content.Context;

import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.LocationHelper;

import trip.model.TripObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationPermissionHandler extends Lambda implements Function1 {
   final BaseActivity activity;
   final TripObject button;

   LocationPermissionHandler(BaseActivity activity, TripObject button) {
      super(1);
      this.activity = activity;
      this.button = button;
   }

   @Override
   public Object invoke(Object permission) {
      // The argument must be a non-null Boolean, because unboxing null throws
      // NullPointerException.
      this.handlePermissionResult((Boolean)permission);
      return Unit.INSTANCE;
   }

   public final void handlePermissionResult(boolean permission) {
      if (!permission) {
         this.button.setRefreshing(false);
      } else {
         LocationHelper locationHelper = LocationHelper.INSTANCE;
         Context applicationContext = this.activity.getApplicationContext();
         locationHelper.onPermissionGranted(applicationContext);
      }

   }
}
