/*
 * Click handler that asks TripCardBinder to fetch a boarding pass for one trip and segment, using
 * the context captured at construction.
 */
package app.boarding;

import android.content.Context;
import android.view.View;

import app.res.ids.card.SegmentCard;
import trip.model.TripObject;
import trip.model.TripSegment;

final class NavigateClickListener implements View.OnClickListener {
   final SegmentCard navigator;
   final TripObject profileStore;
   final TripSegment cacheStore;
   final Context context;

   @Override
   public final void onClick(View it) {
      // The trip, segment and context are the values captured when the listener was built; they
      // are not read back from the clicked view.
      TripCardBinder.INSTANCE.requestBoardingPass(this.profileStore, this.cacheStore, this.context);
   }

   NavigateClickListener(SegmentCard navigator, TripObject profileStore, TripSegment cacheStore, Context context) {
      this.navigator = navigator;
      this.profileStore = profileStore;
      this.cacheStore = cacheStore;
      this.context = context;
   }
}
