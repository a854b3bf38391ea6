/*
 * Shared no-argument callback that only writes a debug log saying old recent search data was
 * deleted; it deletes nothing itself. Its single instance is created when the class loads.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class RecentSearchCleanup extends Lambda implements Function0 {
   public static final RecentSearchCleanup INSTANCE;

   RecentSearchCleanup() {
      super(0);
   }

   static {
      INSTANCE = new RecentSearchCleanup();
   }

   @Override
   public Object invoke() {
      this.logRecentSearchCleanup();
      return Unit.INSTANCE;
   }

   public final void logRecentSearchCleanup() {
      Timber.d("old recent search data deleted", new Object[0]);
   }
}
