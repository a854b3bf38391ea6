/*
 * Wraps one LaunchActivity as a zero-argument Kotlin function reference. invoke runs
 * access$routeToNextScreen on it and returns Unit, while reflection sees startMainActivity()V
 * declared on LaunchActivity.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class StartMainActivityRef extends FunctionReference implements Function0 {
   /**
    * The activity is stored as the bound receiver that startMainActivity casts back to
    * LaunchActivity.
    */
   StartMainActivityRef(LaunchActivity activity) {
      super(0, activity);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(LaunchActivity.class);
   }

   @Override
   public final String getName() {
      return "startMainActivity";
   }

   @Override
   public final String getSignature() {
      return "startMainActivity()V";
   }

   @Override
   public Object invoke() {
      this.startMainActivity();
      return Unit.INSTANCE;
   }

   public final void startMainActivity() {
      LaunchActivity.access$routeToNextScreen((LaunchActivity)this.receiver);
   }
}
