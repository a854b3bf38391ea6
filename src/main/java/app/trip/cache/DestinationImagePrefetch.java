/*
 * Runnable that turns a list of trips into image requests and, when there are any, hands them to
 * DestinationImageIntentService as queued background work.
 */
package app.trip.cache;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.trip.ff.util.TripListUtilsKt;

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;

import java.util.HashMap;
import java.util.List;
import timber.log.Timber;

final class DestinationImagePrefetch implements Runnable {
   final List tripObjects;
   final Context context;

   DestinationImagePrefetch(List tripObjects, Context context) {
      this.tripObjects = tripObjects;
      this.context = context;
   }

   @Override
   public final void run() {
      HashMap images = TripListUtilsKt.getImageRequests(this.tripObjects);
      // An empty request map means there is nothing to fetch, so no work is queued and nothing is
      // logged.
      if(!images.isEmpty()) {
         Intent intent = new Intent();
         intent.putExtra("imagesRequested", images);
         // The map is passed as a serializable extra, and 654 is the job id given to
         // JobIntentService.
         JobIntentService.enqueueWork(this.context, DestinationImageIntentService.class, 654, intent);
         Timber.d("Destination images " + images, new Object[0]);
      }

   }
}
