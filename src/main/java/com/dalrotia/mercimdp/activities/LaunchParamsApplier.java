/*
 * Background work that caches the trip list from the launch map on the LaunchActivity through its
 * static accessor. It returns Unit when a map was given and null when it was not, and in that case
 * nothing is cached.
 */
package com.dalrotia.mercimdp.activities;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchParamsApplier extends Lambda<Unit> implements Function0<Unit> {
   final LaunchDataHandler handler;
   final HashMap map;

   LaunchParamsApplier(LaunchDataHandler handler, HashMap map) {
      super(0);
      this.handler = handler;
      this.map = map;
   }

   @Override
   public final Unit invoke() {
      HashMap map = this.map;
      Unit result;
      if (map != null) {
         LaunchActivity.access$cacheTripList(this.handler.activity, map);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }
      return result;
   }
}
