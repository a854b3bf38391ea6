package app.trip.source;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import trip.model.TripObject;

/** Schedules the download of the destination pictures for the given trips. */
public interface ImageScheduler {
   void scheduleImageFetch(List<TripObject> trips, Context context, Handler handler);
}
