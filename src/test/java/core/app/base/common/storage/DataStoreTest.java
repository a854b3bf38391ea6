/*
 * Checks that DataStore writes to and reads from the Room AppDatabase registered in
 * DatabaseRegistry, across a close and reopen. It saves, reads and clears a value, and each of
 * those calls reports its result through a callback. The callbacks arrive from the store's own
 * thread by way of the main looper, so each step sets an AtomicReference, and await runs the
 * looper until it is set. The database must be registered again after reopening, before the read
 * back.
 */
package core.app.base.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.core.cache.DatabaseRegistry;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DataStore on the Room AppDatabase (AppDatabase_Impl): values outlive a reopen, delete removes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataStoreTest {

    @Test
    public void valueIsReadBackAfterReopenAndDeleteRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the first save, so DataStore writes into this database instance.
        AppDatabase first = AppDatabase.Companion.getInstance(context);
        DatabaseRegistry.register(first);

        AtomicReference<Long> rowId = new AtomicReference<>();
        DataStore.Companion.save("DB_TRIPLIST", "[{\"recLoc\":\"ABC123\"}]", id -> { rowId.set(id); return Unit.INSTANCE; });
        // The callback sets the row id once the insert completes; a positive id shows that a row
        // was written.
        await(rowId);
        assertTrue(rowId.get() > 0);

        // Closing the first instance and getting a new one, checked with assertNotSame, ensures
        // that the read back comes from storage rather than from the same open object.
        first.close();
        AppDatabase reopened = AppDatabase.Companion.getInstance(context);
        assertNotSame(first, reopened);
        // Without registering the reopened instance, DataStore would still hold the closed one.
        DatabaseRegistry.register(reopened);

        assertEquals("[{\"recLoc\":\"ABC123\"}]", read("DB_TRIPLIST"));

        AtomicReference<Boolean> deleted = new AtomicReference<>();
        // The callback signals that the delete has completed, and it sets true so that await can
        // see it.
        DataStore.clear("DB_TRIPLIST", () -> { deleted.set(true); return Unit.INSTANCE; });
        await(deleted);
        // After the delete, a subscribe delivers null for the key.
        assertNull(read("DB_TRIPLIST"));
        reopened.close();
    }

    private static String read(String key) {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The value is wrapped in an array, so a null value still sets the reference and await can
        // end.
        DataStore.INSTANCE.subscribe(key, value -> { result.set(new Object[]{value}); return Unit.INSTANCE; });
        await(result);
        return (String) result.get()[0];
    }

    /** Runs the main looper until the callback, posted there by the store's thread, has run. */
    private static void await(AtomicReference<?> ref) {
        // Ten-second limit; after it the assertion below fails instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Running the main looper delivers callbacks that the store's thread posted there, and
            // yield gives that thread time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("callback did not run", ref.get() != null);
    }
}
