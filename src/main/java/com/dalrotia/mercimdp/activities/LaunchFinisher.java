/*
 * No-argument callback that asks the LaunchActivity held by its LaunchInitAction to fetch its
 * initial data, reaching that step through the activity's static accessor.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchFinisher extends Lambda implements Function0 {
   final LaunchInitAction handler;

   LaunchFinisher(LaunchInitAction handler) {
      super(0);
      this.handler = handler;
   }

   @Override
   public Object invoke() {
      this.finishLaunch();
      return Unit.INSTANCE;
   }

   public final void finishLaunch() {
      LaunchActivity.access$fetchInitialData(this.handler.activity);
   }
}
