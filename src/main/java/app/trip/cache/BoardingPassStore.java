package app.trip.cache;

import core.app.base.common.storage.DataStore;
import app.trip.source.BoardingPassSource;

import f.g.b.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import trip.model.TripObject;

public final class BoardingPassStore implements BoardingPassSource {
   @Override
   public void loadBoardingPass(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject) {
      k_2.b(callback, "callback");
      k_2.b(tripObject, "tripObject");
      // Reads the cached boarding pass entry. Its value and the given trip are handed to the
      // callback together.
      DataStore.cacheEditor.read("DB_SSCI_BOARDINGPASS", new BoardingPassCallback(callback, tripObject));
   }
}
