package core.app.base.common.storage;

import android.os.Handler;
import android.os.Looper;

import app.core.cache.DatabaseRegistry;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.model.BaseStringEntity;
import common.android.base.core.storage.dao.BaseStringDao;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * The app's asynchronous key/value string store on AppDatabase (table baseStringEntity). Reads,
 * writes and deletes run one after another on a background thread, in the order they were asked
 * for; their callbacks come back on the main thread. A read gives the stored value or null, a
 * write the row id (-1 when it failed), a delete just reports that it is done.
 */
public final class DataStore {
   private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
      Thread thread = new Thread(runnable, "DataStore");
      thread.setDaemon(true);
      return thread;
   });
   private static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static final Companion Companion = new Companion();
   // The same store under the names its callers use.
   public static final CacheEditor INSTANCE = Companion;
   public static final CacheEditor eventBus = Companion;
   public static final CacheEditor bus = Companion;
   public static final CacheEditor cacheEditor = Companion;
   public static final CacheEditor editor = Companion;
   public static final CacheEditor appEventBus = Companion;
   public static final CacheEditor AppEventBus = Companion;

   private DataStore() {
   }

   /** Hands out the DAO the store works on; asked at every call, so a reopened database is used. */
   public interface DaoSource {
      BaseStringDao dao();
   }

   /** Read, write and delete by key on one baseStringEntity table. */
   public static class CacheEditor {
      private final DaoSource source;

      public CacheEditor(DaoSource source) {
         this.source = source;
      }

      public void read(String key, Function1<? super String, ?> callback) {
         BaseStringDao dao = this.source.dao();
         executor.execute(() -> {
            String value = null;
            try {
               BaseStringEntity entity = dao.get(key);
               value = entity == null ? null : entity.getValue();
            } catch (RuntimeException e) {
               Timber.e(e);
            }
            deliver(callback, value);
         });
      }

      public void subscribe(String key, Function1<? super String, ?> callback) {
         read(key, callback);
      }

      public void register(String key, Function1<? super String, ?> callback) {
         read(key, callback);
      }

      public void load(String key, Function1<? super String, ?> callback) {
         read(key, callback);
      }

      public void listen(String key, Function1<? super String, ?> callback) {
         read(key, callback);
      }

      /** Stores the value under the key, replacing what was there. */
      public void save(String key, String value, Function1<? super Long, ?> callback) {
         BaseStringDao dao = this.source.dao();
         executor.execute(() -> {
            long rowId = -1L;
            try {
               rowId = dao.insert(new BaseStringEntity(key, value))[0];
            } catch (RuntimeException e) {
               Timber.e(e);
            }
            deliver(callback, rowId);
         });
      }

      public void put(String key, String value, Function1<? super Long, ?> callback) {
         save(key, value, callback);
      }

      public void store(String key, String value, Function1<? super Long, ?> callback) {
         save(key, value, callback);
      }

      public void write(String key, String value, Function1<? super Long, ?> callback) {
         save(key, value, callback);
      }

      /** Stores all entries of the map in one transaction; the callback gets their row ids. */
      public void saveAll(Map<String, String> values, Function1<? super long[], ?> callback) {
         BaseStringDao dao = this.source.dao();
         BaseStringEntity[] entities = new BaseStringEntity[values.size()];
         int i = 0;
         for (Map.Entry<String, String> entry : values.entrySet()) {
            entities[i++] = new BaseStringEntity(entry.getKey(), entry.getValue());
         }
         executor.execute(() -> {
            long[] rowIds = null;
            try {
               rowIds = dao.insert(entities);
            } catch (RuntimeException e) {
               Timber.e(e);
            }
            deliver(callback, rowIds);
         });
      }

      /** Deletes the value stored under the key. */
      public void remove(String key, Function0<?> callback) {
         BaseStringDao dao = this.source.dao();
         executor.execute(() -> {
            try {
               dao.delete(key);
            } catch (RuntimeException e) {
               Timber.e(e);
            }
            if (callback != null) {
               mainHandler.post(callback::invoke);
            }
         });
      }

      /** save(key, value) with the callback left out (bit 4 of the mask), as Kotlin calls it. */
      public static void save$default(CacheEditor editor, String key, String value, Function1<? super Long, ?> callback, int mask, Object marker) {
         editor.save(key, value, (mask & 4) != 0 ? null : callback);
      }

      public static void write$default(CacheEditor editor, String key, String value, Function1<? super Long, ?> callback, int mask, Object marker) {
         save$default(editor, key, value, callback, mask, marker);
      }
   }

   public static final class Companion extends CacheEditor {
      private Companion() {
         super(DataStore::appDao);
      }
   }

   private static BaseStringDao appDao() {
      AppDatabase database = DatabaseRegistry.get(AppDatabase.class);
      if (database == null) {
         throw new IllegalStateException("AppDatabase is not registered in DatabaseRegistry");
      }
      return database.baseStringDao();
   }

   private static <T> void deliver(Function1<? super T, ?> callback, T value) {
      if (callback != null) {
         mainHandler.post(() -> callback.invoke(value));
      }
   }

   // Static forms, as the Kotlin callers and AppEventBus use them.

   public static void read(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   public static void get(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   public static void fetch(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   public static void post(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   public static void track(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   /** Reads the value under the key for a saver that then writes it back. */
   public static void withDatabase(String key, Function1<? super String, ?> callback) {
      Companion.read(key, callback);
   }

   public static void put(String key, String value, Function1<? super Long, ?> callback) {
      Companion.save(key, value, callback);
   }

   public static void save(String key, String value) {
      Companion.save(key, value, null);
   }

   public static void set(String key, String value) {
      Companion.save(key, value, null);
   }

   public static void save(Map<String, String> values, Function1<? super long[], ?> callback) {
      Companion.saveAll(values, callback);
   }

   public static void clear(String key, Function0<?> callback) {
      Companion.remove(key, callback);
   }
}
