/*
 * Zero-argument callback tied to one LaunchActivity; each call runs
 * LaunchActivity.access$fetchInitialData on that activity and returns Unit.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchFinishAction extends Lambda implements Function0 {
   final LaunchActivity activity;

   LaunchFinishAction(LaunchActivity activity) {
      // Arity 0 marks this lambda as a Function0 for Kotlin callers.
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.finishLaunch();
      return Unit.INSTANCE;
   }

   public final void finishLaunch() {
      LaunchActivity.access$fetchInitialData(this.activity);
   }
}
