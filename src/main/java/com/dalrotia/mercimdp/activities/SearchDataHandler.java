/*
 * Listener that LaunchDataHandler subscribes to "search_data_key". Each value it receives, null
 * included, is passed unchanged to the LaunchActivity's search storage step through a static
 * accessor.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchDataHandler extends Lambda implements Function1 {
   final LaunchDataHandler handler;

   SearchDataHandler(LaunchDataHandler handler) {
      super(1);
      this.handler = handler;
   }

   @Override
   public Object invoke(Object data) {
      this.onSearchData((String)data);
      return Unit.INSTANCE;
   }

   public final void onSearchData(String data) {
      LaunchActivity.access$storeSearchData(this.handler.activity, data);
   }
}
