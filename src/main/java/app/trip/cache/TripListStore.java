/*
 * Loads the cached trip list text: the cache read under key DB_TRIPLIST hands its string through
 * TripListCallback to the caller's callback.
 */
package app.trip.cache;

import core.app.base.common.storage.DataStore;
import app.trip.source.TripListSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TripListStore implements TripListSource {
   @Override
   public void loadTripList(Function1<? super String, Unit> callback) {
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      DataStore.cacheEditor.read("DB_TRIPLIST", new TripListCallback(callback));
   }
}
