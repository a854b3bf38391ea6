/*
 * Zero-argument callback tied to a LaunchActivity; each call builds a search configuration from a
 * new RouteRestrictionParser and passes it to openSearchData together with a SearchDataCallback.
 */
package com.dalrotia.mercimdp.activities;

import app.flight.route.RouteRestrictionParser;
import app.search.util.SearchUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchDataLoader extends Lambda implements Function0 {
   final LaunchActivity activity;

   @Override
   public Object invoke() {
      this.loadSearchData();
      return Unit.INSTANCE;
   }

   public final void loadSearchData() {
      // The false flag and null argument are passed as given; the SearchDataCallback reaches the
      // activity through this loader's activity field.
      SearchUtilsKt.openSearchData((new RouteRestrictionParser()).buildSearchConfig(), false, null, new SearchDataCallback(this));
   }

   SearchDataLoader(LaunchActivity activity) {
      super(0);
      this.activity = activity;
   }
}
