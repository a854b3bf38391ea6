/*
 * No-argument action that opens the app's store page through AppUtils.openStore and then logs the
 * click at debug level. It passes the activity's application context, not the activity itself, to
 * the store call.
 */
package com.dalrotia.mercimdp.activities;

import android.content.Context;

import com.dalrotia.mercimdp.dispatch.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ForceUpgradeAction extends Lambda implements Function0 {
   final BaseActivity activity;

   ForceUpgradeAction(BaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.forceUpgrade();
      return Unit.INSTANCE;
   }

   public final void forceUpgrade() {
      Context applicationContext = this.activity.getApplicationContext();
      AppUtils.openStore(applicationContext);
      Timber.d("Force Upgrade Clicked", new Object[0]);
   }
}
