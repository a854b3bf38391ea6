/*
 * One-argument callback that turns off the recent-search upgrade flag, resets the stored
 * recent-search values, then queues its wrapped Function0, through a RetryAction, onto the main
 * thread.
 */
package com.dalrotia.mercimdp.activities;

import android.content.SharedPreferences;

import app.trips.UpcomingTripStore;
import app.preferences.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecentSearchResetCallback extends Lambda implements Function1 {
   final Function0 callback;

   @Override
   public Object invoke(Object value) {
      // A non-Long argument fails this cast before any preference is touched; the value itself
      // plays no part afterwards.
      this.clearRecentSearch((Long)value);
      return Unit.INSTANCE;
   }

   public final void clearRecentSearch(Long value) {
      SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
      // Throws if edit() gave null, so no preference or trip-store value changes in that case.
      Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
      editor.putBoolean("RECENT_SEARCH_UPGRADE", false);
      // commit writes synchronously, so the flag is already false on disk when the callback is
      // queued.
      editor.commit();
      UpcomingTripStore.putPreference("recentSearch", "false");
      UpcomingTripStore.putPreference("lastSearchSince", "");
      // The callback runs later on the main thread, never inside this call.
      new android.os.Handler(android.os.Looper.getMainLooper()).post(new RetryAction(this)::invoke);
   }

   RecentSearchResetCallback(Function0 callback) {
      super(1);
      this.callback = callback;
   }
}
