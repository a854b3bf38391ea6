/*
 * Adapts a one-argument callback that takes Object, as a cache read delivers it, to the caller's
 * string callback: the value is cast to String and passed on unchanged.
 */
package app.trip.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TripListCallback extends Lambda implements Function1 {
   final Function1 callback;

   TripListCallback(Function1 callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object value) {
      this.invokeString((String)value);
      return Unit.INSTANCE;
   }

   public final void invokeString(String value) {
      this.callback.invoke(value);
   }
}
