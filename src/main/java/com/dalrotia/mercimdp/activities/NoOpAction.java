/*
 * Shared zero-argument callback whose invoke does nothing and returns Unit, for callers that need
 * a Function0 with no effect.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
   public static final NoOpAction INSTANCE;

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   public final void doNothing() {
   }

   NoOpAction() {
      super(0);
   }

   static {
      // The single instance is built when the class loads; callers reuse INSTANCE rather than the
      // package-private constructor.
      NoOpAction instance = new NoOpAction();
      INSTANCE = instance;
   }
}
