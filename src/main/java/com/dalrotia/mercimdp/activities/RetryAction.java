/*
 * Zero-argument callback that runs the Function0 held by a RecentSearchResetCallback, reading it
 * through that parent on each invoke.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryAction extends Lambda implements Function0 {
   final RecentSearchResetCallback parent;

   RetryAction(RecentSearchResetCallback parent) {
      super(0);
      this.parent = parent;
   }

   @Override
   public Object invoke() {
      this.retry();
      return Unit.INSTANCE;
   }

   public final void retry() {
      this.parent.callback.invoke();
   }
}
