package app.core.cache;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room databases opened at start-up (AppInitializer registers AppDatabase and
 * GlobalListDatabase); the key/value stores take their database from here.
 */
public final class DatabaseRegistry {
   private static final List<RoomDatabase> databases = new ArrayList<>();

   private DatabaseRegistry() {
   }

   /** Registers the database; it replaces one registered before of the same class. */
   public static synchronized void register(RoomDatabase database) {
      for (int i = databases.size() - 1; i >= 0; i--) {
         if (databases.get(i).getClass() == database.getClass()) {
            databases.remove(i);
         }
      }
      databases.add(database);
   }

   /** The registered database of the given type, or null when none was registered. */
   public static synchronized <T extends RoomDatabase> T get(Class<T> type) {
      for (int i = databases.size() - 1; i >= 0; i--) {
         if (type.isInstance(databases.get(i))) {
            return type.cast(databases.get(i));
         }
      }
      return null;
   }
}
