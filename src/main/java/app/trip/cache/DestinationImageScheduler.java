/*
 * Schedules the destination image prefetch by wrapping the trip list and context in a
 * DestinationImagePrefetch and posting it to the given handler. It then runs on that handler's
 * thread after a delay.
 */
package app.trip.cache;

import android.content.Context;
import android.os.Handler;

import app.trip.source.ImageScheduler;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import trip.model.TripObject;

public final class DestinationImageScheduler implements ImageScheduler {
   @Override
   public void scheduleImageFetch(List<TripObject> upcomingTripListServiceObjects, Context safeContext, Handler handler) {
      Intrinsics.checkParameterIsNotNull(upcomingTripListServiceObjects, "upcomingTripListServiceObjects");
      Intrinsics.checkParameterIsNotNull(safeContext, "safeContext");
      Intrinsics.checkParameterIsNotNull(handler, "handler");
      // The delay is 2000 ms, and until then the list is held by reference, not copied.
      handler.postDelayed(new DestinationImagePrefetch(upcomingTripListServiceObjects, safeContext), 2000L);
   }
}
