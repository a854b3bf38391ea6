/*
 * Wraps one LaunchActivity as a zero-argument Kotlin function reference. Calling invoke runs
 * LaunchActivity.access$proceedAfterMigration on that activity and returns Unit, while Kotlin
 * reflection sees the reference as invokeNextScreen()V declared on LaunchActivity.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class InvokeNextScreenRef extends FunctionReference implements Function0 {
   /**
    * Arity 0 with the activity as the bound receiver; invokeNextScreen reads that receiver back
    * and casts it to LaunchActivity.
    */
   InvokeNextScreenRef(LaunchActivity activity) {
      super(0, activity);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(LaunchActivity.class);
   }

   @Override
   public final String getName() {
      return "invokeNextScreen";
   }

   @Override
   public final String getSignature() {
      return "invokeNextScreen()V";
   }

   @Override
   public Object invoke() {
      this.invokeNextScreen();
      return Unit.INSTANCE;
   }

   public final void invokeNextScreen() {
      LaunchActivity.access$proceedAfterMigration((LaunchActivity)this.receiver);
   }
}
