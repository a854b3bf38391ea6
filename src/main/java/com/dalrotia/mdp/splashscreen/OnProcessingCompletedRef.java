package com.dalrotia.mdp.splashscreen;

import f.g.b.r;
import kotlin.Unit;

/**
 * Function reference to the fragment's onProcessingCompleted.
 */
final class OnProcessingCompletedRef extends f.g.b.i_2 implements kotlin.jvm.functions.Function0 {
   /**
    * Runs the fragment's onProcessingCompleted.
    */
   @Override
   public Object invoke() {
      this.callOnProcessingCompleted();
      return Unit.INSTANCE;
   }

   public final void callOnProcessingCompleted() {
      SplashFragment.onProcessingCompleted((SplashFragment)this.c_4);
   }

   OnProcessingCompletedRef(SplashFragment fragment) {
      super(0, fragment);
   }

   @Override
   public final String f() {
      return "onProcessingCompleted";
   }

   /**
    * The owner class of the referenced method.
    */
   @Override
   public final f.j.e_2 g() {
      return r.a(SplashFragment.class);
   }

   @Override
   public final String h() {
      // JVM descriptor for a method with no arguments returning void.
      return "onProcessingCompleted()V";
   }
}
