package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Stateless shared callback. Each run passes the fixed text "Fragment Processing Failed" to Timber.e.
 */
final class FragmentFailureLogger extends Lambda implements Function0 {
   public static final FragmentFailureLogger INSTANCE;

   @Override
   public Object invoke() {
      this.logFailure();
      return Unit.INSTANCE;
   }

   public final void logFailure() {
      Timber.e("Fragment Processing Failed");
   }

   FragmentFailureLogger() {
      super(0);
   }

   static {
      FragmentFailureLogger instance = new FragmentFailureLogger();
      INSTANCE = instance;
   }
}
