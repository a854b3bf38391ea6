/*
 * Zero-argument callback tied to one LaunchActivity; each call passes that activity, plus a new
 * LaunchFinisher built around this action, to LaunchActivity.access$runRecentSearchUpgrade.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchInitAction extends Lambda implements Function0 {
   final LaunchActivity activity;

   LaunchInitAction(LaunchActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.onLaunchReady();
      return Unit.INSTANCE;
   }

   public final void onLaunchReady() {
      // A fresh LaunchFinisher is made on every call, each holding this same action.
      LaunchActivity.access$runRecentSearchUpgrade(this.activity, new LaunchFinisher(this));
   }
}
