/*
 * Adapts the key check result from KeyFetchManager to the trip request. Once the check calls back,
 * it continues through TripRetriever.retrieveInto with the booking fields and callback captured at
 * construction.
 */
package app.trip.ff;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class TripRetrieveCallback extends Lambda implements Function1 {
   final TripRetriever retriever;
   final String recLoc;
   final String lastName;
   final String key;
   final Function3 callback;

   TripRetrieveCallback(TripRetriever retriever, String recLoc, String lastName, String key, Function3 callback) {
      super(1);
      this.retriever = retriever;
      this.recLoc = recLoc;
      this.lastName = lastName;
      this.key = key;
      this.callback = callback;
   }

   @Override
   public Object invoke(Object result) {
      // The result must be a Boolean: any other type throws ClassCastException here, and null
      // throws NullPointerException on unboxing.
      this.retrieveTrips(((Boolean)result).booleanValue());
      return Unit.INSTANCE;
   }

   /**
    * The check result is ignored; the trip is requested with the caller's key.
    */
   public final void retrieveTrips(boolean result) {
      TripRetriever.retrieveInto(this.retriever, this.recLoc, this.lastName, this.key, this.callback);
   }
}
