package com.dalrotia.mercimdp.activities;

import k.a.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared callback. Each run passes the fixed text "Fragment Processing Failed" to b_2.b.
 */
final class FragmentFailureLogger extends Lambda implements Function0 {
   public static final FragmentFailureLogger INSTANCE;

   @Override
   public Object invoke() {
      this.logFailure();
      return Unit.INSTANCE;
   }

   public final void logFailure() {
      b_2.b("Fragment Processing Failed");
   }

   FragmentFailureLogger() {
      super(0);
   }

   static {
      FragmentFailureLogger instance = new FragmentFailureLogger();
      INSTANCE = instance;
   }
}
