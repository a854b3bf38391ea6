/*
 * Shared no-argument callback that only writes a debug log saying old search data was deleted; it
 * deletes nothing itself. Its single instance is created when the class loads.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class SearchCleanup extends Lambda implements Function0 {
   public static final SearchCleanup INSTANCE;

   SearchCleanup() {
      super(0);
   }

   static {
      INSTANCE = new SearchCleanup();
   }

   @Override
   public Object invoke() {
      this.logSearchCleanup();
      return Unit.INSTANCE;
   }

   public final void logSearchCleanup() {
      Timber.d("old search data deleted", new Object[0]);
   }
}
