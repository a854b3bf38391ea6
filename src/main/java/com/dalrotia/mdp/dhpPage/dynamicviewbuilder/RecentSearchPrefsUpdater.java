/*
 * Recent-search callback that refreshes the search-related base facts in preferences from the
 * delivered search list. RuleEngineManager registers it through CardUtils.loadRecentSearches each
 * time rules are evaluated, before the base facts are read.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import app.search.model.SearchData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecentSearchPrefsUpdater extends Lambda implements Function1 {
   public static final RecentSearchPrefsUpdater INSTANCE = new RecentSearchPrefsUpdater();

   RecentSearchPrefsUpdater() {
      super(1);
   }

   @Override
   public Object invoke(Object searchDataList) {
      this.updatePrefsFromSearches((ArrayList)searchDataList);
      return Unit.INSTANCE;
   }

   public final void updatePrefsFromSearches(ArrayList<SearchData> searchDataList) {
      Intrinsics.checkNotNullParameter(searchDataList, "searchDataList");
      // Only the first entry's timestamp is used. The age is stored in whole days, truncated; e.g.
      // a search made 36 hours ago is saved as "1".
      if (!searchDataList.isEmpty()) {
         SearchData sd = searchDataList.get(0);
         Intrinsics.checkNotNullExpressionValue(sd, "searchDataList.get(0)");
         long searchAgoInM = System.currentTimeMillis() - sd.getTimestamp();
         CardUtils.savePreference("lastSearchSince", String.valueOf(TimeUnit.MILLISECONDS.toDays(searchAgoInM)));
      } else {
         // With no searches the flag is set to "false" and the age is cleared. The non-empty
         // branch leaves the recentSearch flag as it was.
         CardUtils.savePreference("recentSearch", "false");
         CardUtils.savePreference("lastSearchSince", "");
      }

   }

}
