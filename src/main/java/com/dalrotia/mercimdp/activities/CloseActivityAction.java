/*
 * No-argument action that clears the AppLaunchManager initialized flag and then finishes the given
 * activity, so the flag is already false when the activity begins closing.
 */
package com.dalrotia.mercimdp.activities;

import com.dalrotia.mercimdp.applaunch.AppLaunchManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseActivityAction extends Lambda implements Function0 {
   final BaseActivity activity;

   CloseActivityAction(BaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      this.closeActivity();
      return Unit.INSTANCE;
   }

   public final void closeActivity() {
      AppLaunchManager.instance.setInitialized(false);
      this.activity.finish();
   }
}
