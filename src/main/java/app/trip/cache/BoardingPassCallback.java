/*
 * Adapts a one-argument callback that takes Object, as a cache read delivers it, into a call to a
 * two-argument callback that also receives the trip object captured when the adapter was built.
 */
package app.trip.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import trip.model.TripObject;

final class BoardingPassCallback extends Lambda implements Function1 {
   final Function2 callback;
   final TripObject tripObject;

   BoardingPassCallback(Function2 callback, TripObject tripObject) {
      super(1);
      this.callback = callback;
      this.tripObject = tripObject;
   }

   @Override
   public Object invoke(Object value) {
      this.invokeString((String)value);
      return Unit.INSTANCE;
   }

   public final void invokeString(String value) {
      this.callback.invoke(value, this.tripObject);
   }
}
