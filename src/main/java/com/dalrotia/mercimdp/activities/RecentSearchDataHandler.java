/*
 * Listener that LaunchDataHandler subscribes to "recent_search_data_key". Each value it receives,
 * null included, is handed unchanged to the LaunchActivity's recent-search storage step through a
 * static accessor.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecentSearchDataHandler extends Lambda implements Function1 {
   final LaunchDataHandler handler;

   RecentSearchDataHandler(LaunchDataHandler handler) {
      super(1);
      this.handler = handler;
   }

   @Override
   public Object invoke(Object data) {
      this.onRecentSearchData((String)data);
      return Unit.INSTANCE;
   }

   public final void onRecentSearchData(String data) {
      LaunchActivity.access$storeRecentSearches(this.handler.activity, data);
   }
}
