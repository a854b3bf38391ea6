/*
 * Wraps SplashFragment.onProcessingCompleted as a no-argument Kotlin function value bound to one
 * fragment. invoke forwards to it and returns Unit, while getName, getOwner and getSignature
 * describe the target for Kotlin reflection.
 */
package com.dalrotia.mdp.splashscreen;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Function reference to the fragment's onProcessingCompleted.
 */
final class OnProcessingCompletedRef extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
   @Override
   public Object invoke() {
      this.callOnProcessingCompleted();
      return Unit.INSTANCE;
   }

   public final void callOnProcessingCompleted() {
      SplashFragment.onProcessingCompleted((SplashFragment)this.receiver);
   }

   OnProcessingCompletedRef(SplashFragment fragment) {
      // Arity is 0 and the fragment is the bound receiver, which callOnProcessingCompleted reads
      // back from receiver.
      super(0, fragment);
   }

   @Override
   public final String getName() {
      return "onProcessingCompleted";
   }

   @Override
   public final kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SplashFragment.class);
   }

   @Override
   public final String getSignature() {
      return "onProcessingCompleted()V";
   }
}
