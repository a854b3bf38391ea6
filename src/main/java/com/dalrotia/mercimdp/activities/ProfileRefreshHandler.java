/*
 * Shared callback that acts only when given true. While AppController's enabled flag is set, it
 * runs a full profile refresh and clears the flag; otherwise it asks the login service for a sync.
 * Later calls therefore take the sync path until the flag is set again.
 */
package com.dalrotia.mercimdp.activities;

import com.dalrotia.mercimdp.AppController;

import app.startup.AppInitializer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ProfileRefreshHandler extends Lambda implements Function1 {
   public static final ProfileRefreshHandler INSTANCE = new ProfileRefreshHandler();

   ProfileRefreshHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object permission) {
      this.refreshProfile((Boolean)permission);
      return Unit.INSTANCE;
   }

   public final void refreshProfile(boolean permission) {
      if (permission) {
         if (AppController.Companion.getInstance().getEnabled()) {
            AppInitializer.Companion.getInstance().getLoginService().refreshProfile();
            // XOR with true flips the flag; it was true inside this branch, so it becomes false.
            AppController.Companion.getInstance().setEnabled(AppController.Companion.getInstance().getEnabled() ^ true);
            Timber.d("Refreshing Profile each time application is killed and launched", new Object[0]);
         } else {
            AppInitializer.Companion.getInstance().getLoginService().syncProfile();
            Timber.d("Refreshing Profile based on sync time", new Object[0]);
         }
      }

   }
}
