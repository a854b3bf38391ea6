package app.trip.cache;

import android.content.Context;
import android.os.Handler;

import app.trip.source.ImageScheduler;

import f.g.b.k_2;

import java.util.List;

import trip.model.TripObject;

public final class DestinationImageScheduler implements ImageScheduler {
   @Override
   public void scheduleImageFetch(List<TripObject> upcomingTripListServiceObjects, Context safeContext, Handler handler) {
      k_2.b(upcomingTripListServiceObjects, "upcomingTripListServiceObjects");
      k_2.b(safeContext, "safeContext");
      k_2.b(handler, "handler");
      // Defers the prefetch by two seconds on the handler's thread. The list is held by reference,
      // so later changes to it are seen.
      handler.postDelayed(new DestinationImagePrefetch(upcomingTripListServiceObjects, safeContext), 2000L);
   }
}
