/*
 * Background supplier that creates an empty map, has the LaunchActivity fill it from the given
 * key-value store through its static accessor, and returns it. The result is never null; if
 * nothing is read, the map stays empty.
 */
package com.dalrotia.mercimdp.activities;

import java.util.HashMap;

import com.dalrotia.mercimdp.database.KeyValueStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LaunchParamsSupplier extends Lambda<HashMap<String, String>> implements Function0<HashMap<String, String>> {
   final LaunchActivity activity;
   final KeyValueStore params;

   LaunchParamsSupplier(LaunchActivity activity, KeyValueStore params) {
      super(0);
      this.activity = activity;
      this.params = params;
   }

   @Override
   public final HashMap<String, String> invoke() {
      HashMap<String, String> map = new HashMap<>();
      LaunchActivity.access$readDatabaseIntoMap(this.activity, this.params, map);
      return map;
   }
}
