package com.dalrotia.mercimdp.activities;

import android.content.SharedPreferences;

import java.util.HashMap;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask;
import com.dalrotia.mercimdp.database.KeyValueStore;

import core.app.base.common.storage.DataStore;
import app.preferences.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Migrates launch data into the cache, clears the old store and then runs onDone.
 */
final class LaunchDataHandler extends Lambda implements Function1 {
   final LaunchActivity activity;
   final KeyValueStore params;
   final Function0 onDone;

   LaunchDataHandler(LaunchActivity activity, KeyValueStore params, Function0 onDone) {
      super(1);
      this.activity = activity;
      this.params = params;
      this.onDone = onDone;
   }

   @Override
   public Object invoke(Object data) {
      this.onLaunchData((HashMap)data);
      return Unit.INSTANCE;
   }

   public final void onLaunchData(HashMap<String, String> data) {
      // A null map skips caching and table drops, but every later step still runs.
      if (data != null) {
         LaunchActivity.access$cacheDatabaseData(this.activity, data);
         // Four entries with login completed, or two without, drop both tables. For example, three
         // entries drop nothing.
         if (data.size() == 4 && LaunchActivity.access$isLoginCompleted(this.activity)
               || data.size() == 2 && !LaunchActivity.access$isLoginCompleted(this.activity)) {
            this.params.dropTable("merciTable");
            this.params.dropTable("profileTable");
         }
      }

      // Closed only after the optional table drops.
      this.params.close();
      DataStore.INSTANCE.subscribe("search_data_key", new SearchDataHandler(this));
      DataStore.INSTANCE.subscribe("recent_search_data_key", new RecentSearchDataHandler(this));
      SharedPreferences.Editor editor = AppPreferences.Companion.getSharedPreferences().edit();
      // commit() persists the cleared flag before the background work starts.
      editor.putBoolean("migrationNeeded", false);
      editor.commit();
      DataStore.INSTANCE.subscribe("DB_SSCI_BOARDINGPASS", BoardingPassStoreHandler.INSTANCE);
      // onDone only runs after the trip list has been cached.
      BackgroundTask.runInBackground(new LaunchParamsApplier(this, data), new LaunchCompleteHandler(this));
   }
}
