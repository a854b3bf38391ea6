/*
 * Callback that opens the system settings for the held TripObject through BaseActivity's static
 * accessor. The result is the same for true and for false, though a null argument still throws
 * when unboxed.
 */
package com.dalrotia.mercimdp.activities;

import trip.model.TripObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PushActionHandler extends Lambda implements Function1 {
   final TripObject button;
   final BaseActivity activity;

   PushActionHandler(TripObject button, BaseActivity activity) {
      super(1);
      this.button = button;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object permission) {
      this.onPushAction((Boolean)permission);
      return Unit.INSTANCE;
   }

   public final void onPushAction(boolean permission) {
      BaseActivity.access$openSystemSettings(this.activity, this.button);
   }
}
