package app.trip.source;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Where the trip page reads the stored trip list from; the callback gets the stored JSON (null when none). */
public interface TripListSource {
   void loadTripList(Function1<? super String, Unit> callback);
}
