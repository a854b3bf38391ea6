/*
 * One-argument callback tied to a LaunchActivity and a fallback string; it stores the received
 * content through LaunchActivity.access$storeFutureTrip, substituting the fallback when the
 * content is null or empty.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScreenNavigationCallback extends Lambda implements Function1 {
   final String fallbackContent;
   final LaunchActivity activity;

   @Override
   public Object invoke(Object dhpCMSContent) {
      // A non-String argument fails this cast before the activity is reached.
      this.openScreen((String)dhpCMSContent);
      return Unit.INSTANCE;
   }

   /**
    * Null or empty content falls back to fallbackContent. Either way, storeFutureTrip runs
    * exactly once.
    */
   public final void openScreen(String dhpCMSContent) {
      // Example: null or "" stores fallbackContent instead, while " " has length 1 and is stored
      // as given.
      if ((CharSequence)dhpCMSContent != null && ((CharSequence)dhpCMSContent).length() != 0) {
         LaunchActivity.access$storeFutureTrip(this.activity, dhpCMSContent);
      } else {
         LaunchActivity.access$storeFutureTrip(this.activity, this.fallbackContent);
      }

   }

   ScreenNavigationCallback(String fallbackContent, LaunchActivity activity) {
      super(1);
      this.fallbackContent = fallbackContent;
      this.activity = activity;
   }
}
