/*
 * A one-argument Kotlin function fed with user-entered text. A non-empty value starts a background
 * load keyed by that text, and its result goes to BoardingPassOpener, which holds this handler.
 */
package app.boarding;

import android.content.Context;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import trip.model.TripObject;
import trip.model.TripSegment;

final class UserInputHandler extends Lambda implements Function1 {
   final TripObject trip;
   final TripSegment segment;
   final Context context;

   public final void submit(String input) {
      // Only null and "" are rejected. Whitespace such as " " still starts the background work.
      if (input != null && input.length() != 0) {
         // BoardingPassOpener receives this handler, giving it access to the trip, segment and
         // context fields.
         BackgroundTask.runInBackground(new CachedListLoader(input), new BoardingPassOpener(this));
      }

   }

   UserInputHandler(TripObject trip, TripSegment segment, Context context) {
      super(1);
      this.trip = trip;
      this.segment = segment;
      this.context = context;
   }

   @Override
   public Object invoke(Object value) {
      this.submit((String)value);
      return Unit.INSTANCE;
   }
}
