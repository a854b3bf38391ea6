/*
 * Parses a trip list response and merges it with the cached trip list. The newTripList array is
 * taken from data.booking.mytrips.requestParam. When the refresher has a frequent flyer number,
 * the trips are first tagged as linked to it. The cached DB_TRIPLIST text is then read and handed
 * to TripListUpdater together with the new array.
 */
package app.trip.ff;

import core.app.base.common.storage.DataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

final class TripListParseTask extends Lambda<Unit> implements Function0<Unit> {
   final FrequentFlyerRefresher owner;
   final String json;

   TripListParseTask(FrequentFlyerRefresher owner, String json) {
      super(0);
      this.owner = owner;
      this.json = json;
   }

   @Override
   public Unit invoke() {
      this.parseTripList();
      return Unit.INSTANCE;
   }

   /** The refresher this task parses for, as TripListUpdater reads it. */
   public final FrequentFlyerRefresher getRefresher() {
      return this.owner;
   }

   public final void parseTripList() {
      try {
         Ref.ObjectRef resultRef = new Ref.ObjectRef();
         // getJSONObject and getJSONArray throw JSONException when any key on this path is
         // missing, which leads to the catch below.
         JSONArray newTripList = (new JSONObject(this.json)).getJSONObject("data").getJSONObject("booking").getJSONObject("mytrips").getJSONObject("requestParam").getJSONArray("newTripList");
         if(FrequentFlyerRefresher.getFfNumber(this.owner) != null) {
            FrequentFlyerRefresher refresher = this.owner;
            Intrinsics.areEqual(newTripList, "newTripList");
            refresher.tagFfLinked(newTripList, FrequentFlyerRefresher.requireFfNumber(this.owner));
         }

         DataStore.cacheEditor.read("DB_TRIPLIST", new TripListUpdater(this, resultRef, newTripList));
      } catch (JSONException e) {
         Timber.e(e);
         // A parse failure is reported to the refresher's callback as false, when a callback is
         // set.
         Function1 callback = FrequentFlyerRefresher.getCallback(this.owner);
         if(callback != null) {
            callback.invoke(Boolean.valueOf(false));
         }
      }

   }
}
