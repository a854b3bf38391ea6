/*
 * Click handler for a segment card that opens the check-in web view for the held trip. It passes
 * along a string fetched from ResourceCache under a fixed key.
 */
package app.boarding;

import android.content.Context;
import android.view.View;

import app.res.ids.card.SegmentCard;
import app.resources.cache.ResourceCache;
import trip.model.TripObject;

final class CheckInClickListener implements View.OnClickListener {
   final Context context;
   final SegmentCard navigator;
   final TripObject profileStore;

   @Override
   public final void onClick(View view) {
      // The string is looked up on each click, not at construction.
      TripCardBinder.INSTANCE.openCheckinWebView(this.profileStore, ResourceCache.instance.getString("tx_merciapps_mytrip_checkin"), this.context);
   }

   CheckInClickListener(Context context, SegmentCard navigator, TripObject profileStore) {
      this.context = context;
      this.navigator = navigator;
      this.profileStore = profileStore;
   }
}
