package app.trip.ff;

import app.trips2.TripListStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateTripsAction extends Lambda implements Function0 {
   public static final UpdateTripsAction INSTANCE = new UpdateTripsAction();

   UpdateTripsAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.updateTrips();
      return Unit.INSTANCE;
   }

   /**
    * Reloads trips with the flag set to true and routes the result to the shared
    * UpdateTripsCallback.
    */
   public final void updateTrips() {
      TripListStore.INSTANCE.loadTrips(true, UpdateTripsCallback.INSTANCE);
   }
}
