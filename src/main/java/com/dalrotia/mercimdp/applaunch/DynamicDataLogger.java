/*
 * Turns the dynamic-resource update result into a debug log line. invoke unboxes its single
 * argument as a Boolean and returns Unit.
 */
package com.dalrotia.mercimdp.applaunch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DynamicDataLogger extends Lambda implements Function1 {
   public static final DynamicDataLogger instance = new DynamicDataLogger();

   @Override
   public Object invoke(Object value) {
      this.logDynamicDataProcessing((Boolean)value);
      return Unit.INSTANCE;
   }

   public final void logDynamicDataProcessing(boolean processed) {
      Timber.d("Dynamic Data Processing " + processed, new Object[0]);
   }

   DynamicDataLogger() {
      super(1);
   }
}
