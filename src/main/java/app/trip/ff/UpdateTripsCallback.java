/*
 * Singleton callback that receives the outcome of the trip list reload started by
 * UpdateTripsAction and, on success, publishes the parsed trips to the app store.
 */
package app.trip.ff;

import app.store.AppStoreKt;
import com.travel.platform.data.state.action.TripsLoadedEvent;
import app.trips2.TripListStore;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;
import trip.model.TripObject;

final class UpdateTripsCallback extends Lambda implements Function2 {
   public static final UpdateTripsCallback INSTANCE = new UpdateTripsCallback();

   UpdateTripsCallback() {
      super(2);
   }

   @Override
   public Object invoke(Object success, Object data) {
      // The first argument must be a Boolean and the second a String or null; any other type
      // throws ClassCastException.
      this.onUpdateResult(((Boolean)success).booleanValue(), (String)data);
      return Unit.INSTANCE;
   }

   /**
    * On success the data is parsed into trips and dispatched as a TripsLoadedEvent. On
    * failure it is only logged.
    */
   public final void onUpdateResult(boolean success, String data) {
      if(success) {
         TripListStore repository = TripListStore.INSTANCE;
         // A successful result with null data throws through Intrinsics.throwNpe before any
         // parsing or dispatch.
         if(data == null) {
            Intrinsics.throwNpe();
         }

         ArrayList<TripObject> trips = repository.parseTrips(data);
         AppStoreKt.getAppStore().dispatch(new TripsLoadedEvent(trips));
      } else {
         Timber.e("Update Trips Per Bound For FF Failed");
      }

   }
}
