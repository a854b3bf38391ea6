/*
 * Fixed, ordered list of the preference keys that RuleEngineManager reads to build the rule
 * engine's base conditions. Its order sets the order of the map readPreferenceMap builds. Adding a
 * key here makes its stored value a base fact, which is empty when unset.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DynamicCardKeys {
   private static final List<String> keys = CollectionsKt.listOf(new String[]{"futureTrip", "recentSearch", "login", "miles", "loyaltyTier", "upcomingTripOrigin", "upcomingTripDest", "upcomingTripDepDate", "upcomingTripDuration", "upcomingTripCabin", "upcomingTripPaxCount", "lastSearchSince", "searchResultedInBooking", "recentSearchOrigin", "recentSearchDest", "recentSearchDepDate", "recentSearchReturnDate", "recentSearchDate", "recentSearchCabin", "recentSearchPaxCount", "recentSearchResultedInBooking", "notificationCard", "appCountry", "appLanguage"});

   public static final List<String> getKeys() {
      return keys;
   }
}
