/*
 * Completion callback for the background launch work: it ignores the Unit it receives and runs the
 * onDone action held by the LaunchDataHandler that created it.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LaunchCompleteHandler extends Lambda implements Function1 {
   final LaunchDataHandler handler;

   LaunchCompleteHandler(LaunchDataHandler handler) {
      super(1);
      this.handler = handler;
   }

   @Override
   public Object invoke(Object data) {
      this.onLaunchComplete((Unit)data);
      return Unit.INSTANCE;
   }

   public final void onLaunchComplete(Unit data) {
      this.handler.onDone.invoke();
   }
}
