package app.cache;

import android.content.Context;

import app.core.cache.DatabaseRegistry;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import common.android.base.core.storage.dao.BaseStringDao;
import core.app.base.common.storage.DataStore;

import kotlin.jvm.functions.Function1;

/**
 * Stored global lists (airport routes and the other lists of the app data) by key, on
 * GlobalListDatabase; the same asynchronous store as DataStore, callbacks on the main thread.
 */
public final class CacheManager {
   public static final CacheManager INSTANCE = new CacheManager();

   private final DataStore.CacheEditor store = new DataStore.CacheEditor(this::globalListDao);
   private Context context;

   private CacheManager() {
   }

   /** Keeps the application context, from which the database is opened when none is registered. */
   public void initialize(Context context) {
      this.context = context.getApplicationContext();
   }

   private synchronized BaseStringDao globalListDao() {
      GlobalListDatabase database = DatabaseRegistry.get(GlobalListDatabase.class);
      if (database == null) {
         if (this.context == null) {
            throw new IllegalStateException("CacheManager.initialize(context) has not been called");
         }
         database = GlobalListDatabase.Companion.getInstance(this.context);
         DatabaseRegistry.register(database);
      }
      return database.globalListDao();
   }

   /** Stores the list under the key, replacing what was there. */
   public static void put(String key, String value) {
      INSTANCE.store.save(key, value, null);
   }

   public static void add(String key, String value) {
      put(key, value);
   }

   /** Gives the list stored under the key, or null. */
   public static void get(String key, Function1<? super String, ?> callback) {
      INSTANCE.store.read(key, callback);
   }
}
