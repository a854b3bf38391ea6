/*
 * Static helpers behind the dynamic home page cards. They read and write the string preferences
 * that become the rule engine's base facts, and hook recent-search and filtered-result data off
 * the shared event bus. They also serialize executable rule outputs, decide whether cached custom
 * card data must be fetched again, and filter trips and custom cards for display. Every preference
 * read and write here goes through the one shared preferences instance from AppPreferences, so
 * values written by savePreference are what readPreference and readPreferenceMap later return.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.SharedPreferences;

import app.trips.TripDateComparator;
import app.trips.UpcomingTripStore;
import core.app.base.common.storage.DataStore;
import app.preferences.AppPreferences;
import app.util.StringUtilsKt;
import app.cache.bridge.SessionState;
import app.boardingpass.json.DealParser;
import app.flight.deal.DealCardObject;
import app.search.model.SearchData;
import trip.model.TripObject;
import app.trips2.TripListStore;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import logging.core.Logger;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardUtils {
   /**
    * Returns the stored string, or an empty string when the key is absent; "not found" is used as
    * the lookup default so a missing key can be logged. A value actually stored as "not found" is
    * treated the same as a missing key.
    */
   public static final String readPreference(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      String value = AppPreferences.INSTANCE.getSharedPreferences().getString(key, "not found");
      String defaultValue = value != null ? value : "not found";
      if ("not found".equals(defaultValue)) {
         Logger.log("Unable to find key: " + key);
         defaultValue = "";
      }

      return defaultValue;
   }

   public static final void savePreference(String key, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      SharedPreferences.Editor commitPrefsEditor = AppPreferences.INSTANCE.getSharedPreferences().edit();
      Intrinsics.checkNotNullExpressionValue(commitPrefsEditor, "editor");
      commitPrefsEditor.putString(key, value);
      // commit writes synchronously, so the value is persisted before this method returns.
      commitPrefsEditor.commit();
   }

   /**
    * Maps each key, in list order, to readPreference's result, so missing keys map to empty
    * strings. A null list yields an empty map, and a duplicate key keeps its first position.
    */
   public static final LinkedHashMap<String, String> readPreferenceMap(List<String> keys) {
      LinkedHashMap<String, String> preferenceMap = new LinkedHashMap<>();
      if (keys != null) {
         Iterator<String> keyIterator = keys.iterator();

         while(keyIterator.hasNext()) {
            String k = keyIterator.next();
            String v = readPreference(k);
            preferenceMap.put(k, v);
         }
      }

      return preferenceMap;
   }

   /**
    * Copies the current session country and language into preferences on every call, and resets
    * the booking flag to "false" through the trip store's own preference writer.
    */
   public static final void setDefaultPreferences() {
      savePreference("appCountry", SessionState.getAppCountry());
      savePreference("appLanguage", SessionState.getAppLanguage());
      UpcomingTripStore.putPreference("searchResultedInBooking", "false");
   }

   public static final void loadRecentSearches(Function1<? super ArrayList<SearchData>, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The callback is wrapped in RecentSearchCallback and subscribed under the recent search
      // key, so it runs when the bus delivers data, not before this returns.
      DataStore.eventBus.subscribe("recent_search_data_key", new RecentSearchCallback(callback));
   }

   public static final void loadFilteredResults(Function1<? super RuleEngineOutputDataList, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The stored filter result JSON defaults to an empty string when absent. It is passed, with
      // the generic type from FilteredResultsType, to FilteredResultCallback, which is subscribed
      // under the filtered result key together with the callback.
      String filterResultJson = AppPreferences.INSTANCE.getSharedPreferences().getString("DATA_JSON_STRNG", "");
      String outputRule = filterResultJson != null ? filterResultJson : "";
      Type type = (new FilteredResultsType()).getType();
      DataStore.eventBus.subscribe("FILTERED_RESULT_JSON", new FilteredResultCallback(type, outputRule, callback));
   }

   /**
    * Keeps only outputs whose shouldExecute flag is set, in their original order, and serializes
    * them as a JSON array string.
    */
   public static final String serializeExecutableOutputs(List<RuleEngineOutput> outputList) {
      Intrinsics.checkNotNullParameter(outputList, "outputList");
      Collection<RuleEngineOutput> executableOutputs = new ArrayList<>();

      for(RuleEngineOutput output : outputList) {
         if (output.getShouldExecute()) {
            executableOutputs.add(output);
         }
      }

      String json = CoreUtilsKt.toJsonArray(executableOutputs, RuleEngineOutput.class).toString();
      Intrinsics.checkNotNullExpressionValue(json, "list.toJSONArray(clazz =\u2026t::class.java).toString()");
      return json;
   }

   /**
    * Expects exactly two pipe-separated "key=value" pairs, e.g. "a=1|b=2" gives {a=1, b=2}. Any
    * other shape, such as "a=1", "a=1|b" or "a=1=x|b=2", yields an empty map. If both keys are
    * equal, the second value wins.
    */
   public static final HashMap<String, String> parseQueryMap(String dynamicHomePageCard) {
      Intrinsics.checkNotNullParameter(dynamicHomePageCard, "dynamicHomePageCard");
      HashMap<String, String> filter = new HashMap<>();
      List<String> strings = StringsKt.split(dynamicHomePageCard, new String[]{"|"}, false, 0);
      if (strings.size() == 2) {
         List<String> strings1 = StringsKt.split(strings.get(0), new String[]{"="}, false, 0);
         List<String> strings2 = StringsKt.split(strings.get(1), new String[]{"="}, false, 0);
         if (strings1.size() == 2 && strings2.size() == 2) {
            filter = MapsKt.hashMapOf(TuplesKt.to(strings1.get(0), strings1.get(1)), TuplesKt.to(strings2.get(0), strings2.get(1)));
         }
      }

      return filter;
   }

   /**
    * The cache is a JSON object with lastUpdated in epoch millis, url, data and optional
    * basefacts. An empty string, malformed JSON or a missing required field all count as needing a
    * refresh.
    */
   public static final boolean needsRefresh(String storedCustomCardData, String url, Map<String, String> BaseFacts, long expiryIntervalInSeconds) {
      Intrinsics.checkNotNullParameter(storedCustomCardData, "storedCustomCardData");
      Intrinsics.checkNotNullParameter(url, "url");
      if (storedCustomCardData.length() == 0) {
         return true;
      } else {
         try {
            JSONObject jsonObject = new JSONObject(storedCustomCardData);
            long lastUpdated = jsonObject.getLong("lastUpdated");
            long currentTime = System.currentTimeMillis();
            // The interval is given in seconds and scaled to millis; e.g. 3600 gives 3,600,000 ms,
            // so data saved 3,600,001 ms ago is stale while data saved exactly 3,600,000 ms ago is
            // not.
            if (currentTime - lastUpdated > expiryIntervalInSeconds * (long)1000) {
               return true;
            } else {
               String storedUrl = jsonObject.getString("url");
               String storedCustomCards = jsonObject.getString("data");
               // An empty stored URL forces a refresh.
               if (storedUrl != null && storedUrl.length() != 0) {
                  Intrinsics.checkNotNullExpressionValue(storedCustomCards, "data");
                  // Otherwise a refresh is needed when the stored data is empty, was fetched for a
                  // different URL, was saved with different base facts, or fails the deal parser's
                  // non-empty-objects check. Checks stop at the first true one.
                  return storedCustomCards.length() == 0 || !Intrinsics.areEqual((Object)storedUrl, (Object)url) || hasBaseFactsChanged(BaseFacts, jsonObject.optJSONObject("basefacts")) || !DealParser.INSTANCE.hasOnlyNonEmptyObjects(storedCustomCards);
               } else {
                  return true;
               }
            }
         } catch (JSONException e) {
            return true;
         }
      }
   }

   /**
    * Both sides null means unchanged, and exactly one null means changed. Otherwise each current
    * entry is compared with the stored value under the same key. optString gives "" for a missing
    * key, so a current value of "" matches an absent stored key. Stored keys that are not in the
    * current map are not looked at.
    */
   public static final boolean hasBaseFactsChanged(Map<String, String> currentBasefacts, JSONObject storedBaseFacts) {
      if (storedBaseFacts != null || currentBasefacts != null) {
         if ((storedBaseFacts != null || currentBasefacts == null) && (currentBasefacts != null || storedBaseFacts == null)) {
            if (currentBasefacts != null) {
               Iterator<Map.Entry<String, String>> entryIterator = currentBasefacts.entrySet().iterator();

               while(entryIterator.hasNext()) {
                  Map.Entry<String, String> en = entryIterator.next();
                  String key = en.getKey();
                  String currentVal = en.getValue();
                  String storedVal = storedBaseFacts != null ? storedBaseFacts.optString(key) : null;
                  if (!Intrinsics.areEqual(currentVal, storedVal)) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Joins the adapter position and the URL's String hash with an underscore; e.g. position 3 and
    * a URL hashing to -12 gives "3_-12". Two URLs with equal hashes at the same position share a
    * key.
    */
   public static final String buildCardKey(int bindingAdapterPosition, String cardUrl) {
      Intrinsics.checkNotNullParameter(cardUrl, "cardUrl");
      return bindingAdapterPosition + "_" + cardUrl.hashCode();
   }

   /**
    * Keeps parsed trips that are neither past nor on hold, then orders them with
    * TripDateComparator. Sorting is skipped when there are zero or one trips.
    */
   public static final ArrayList<TripObject> filterActiveTrips(String tripList) {
      Intrinsics.checkNotNullParameter(tripList, "tripList");
      ArrayList<TripObject> futureTrips = new ArrayList<>();

      for(TripObject trip : TripListStore.INSTANCE.parseTrips(tripList)) {
         if (!trip.isPastTrip() && !trip.isOnHold()) {
            futureTrips.add(trip);
         }
      }

      if (futureTrips.size() > 1) {
         CollectionsKt.sortWith(futureTrips, new TripDateComparator());
      }

      return futureTrips;
   }

   /**
    * Returns the deal parser's list, or null after logging if parsing throws, so callers must
    * handle null.
    */
   public static final List<DealCardObject> parseCustomCards(String data) {
      Intrinsics.checkNotNullParameter(data, "data");

      List<DealCardObject> result;
      try {
         result = DealParser.INSTANCE.parseDeals(data);
      } catch (Exception e) {
         Logger.log(e.toString());
         result = null;
      }

      return result;
   }

   /**
    * Pulls the "data" string out of a cache-style JSON object and parses it into cards. Malformed
    * JSON, a missing or empty data field, and a parse failure all yield an empty list rather than
    * null.
    */
   public static final List<DealCardObject> parseCustomCardList(String json) {
      Intrinsics.checkNotNullParameter(json, "json");
      ArrayList<DealCardObject> resultList = new ArrayList<>();
      String customCardsJson = "";

      try {
         String dataValue = new JSONObject(json).optString("data");
         Intrinsics.checkNotNullExpressionValue(dataValue, "JSONObject(json).optString(\"data\")");
         customCardsJson = dataValue;
      } catch (Exception e) {
         Logger.log(e.toString());
      }

      if (customCardsJson.length() > 0) {
         List<DealCardObject> customCards = parseCustomCards(customCardsJson);
         if (customCards != null) {
            resultList.addAll(customCards);
         }
      }

      return resultList;
   }

   /**
    * An empty saved version always counts as older. Otherwise the result is true only when
    * toIntOrZero of the new version exceeds that of the saved one, so equal versions give false.
    */
   public static final boolean isNewerVersion(String savedVersion, String newVersion) {
      Intrinsics.checkNotNullParameter(savedVersion, "savedVersion");
      Intrinsics.checkNotNullParameter(newVersion, "newVersion");
      return savedVersion.length() == 0 || StringUtilsKt.toIntOrZero(newVersion) > StringUtilsKt.toIntOrZero(savedVersion);
   }

   public static final boolean isCardActive(DealCardObject customCardObject, long currentTime) {
      Intrinsics.checkNotNullParameter(customCardObject, "customCardObject");
      long startTime = customCardObject.getDisplayStartTime();
      long endTime = customCardObject.getDisplayEndTime();
      // -1 marks an open start or end of the display window
      boolean hasStarted = startTime == -1L || currentTime >= startTime;
      boolean hasNotExpired = endTime == -1L || currentTime <= endTime;
      return hasStarted && hasNotExpired;
   }
}
