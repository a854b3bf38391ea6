package app.trip.source;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import trip.model.TripObject;

/** Where the trip page reads a trip's stored boarding passes from; the callback gets the stored JSON and the trip. */
public interface BoardingPassSource {
   void loadBoardingPass(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject);
}
