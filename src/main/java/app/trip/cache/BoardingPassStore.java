/*
 * Loads the cached boarding pass text for a trip. The cache read under key DB_SSCI_BOARDINGPASS
 * returns its string through BoardingPassCallback, which passes it to the caller along with the
 * same trip object.
 */
package app.trip.cache;

import core.app.base.common.storage.DataStore;
import app.trip.source.BoardingPassSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import trip.model.TripObject;

public final class BoardingPassStore implements BoardingPassSource {
   @Override
   public void loadBoardingPass(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject) {
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      Intrinsics.checkParameterIsNotNull(tripObject, "tripObject");
      DataStore.cacheEditor.read("DB_SSCI_BOARDINGPASS", new BoardingPassCallback(callback, tripObject));
   }
}
