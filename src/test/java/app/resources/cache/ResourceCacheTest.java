/*
 * Loads the bundled app-data asset into ResourceCache. It then checks a label, parameters, an
 * error message and a fetched list, read back through the instance, the Companion and INSTANCE.
 */
package app.resources.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ResourceCache filled from the bundled app data by its own loader (loadAppData, JsonParser). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceCacheTest {

    @Test
    public void givesLabelAndParameterFromBundledAppData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // CacheManager is set up with the application before loadAppData runs.
        CacheManager.INSTANCE.initialize(context);
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            // The whole asset is read and decoded as UTF-8 before it is parsed.
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.Loader cache = ResourceCache.instance;
        cache.loadAppData(appData, null);

        assertEquals("Timetable", cache.getText("tx_merciapps_timetable_search"));
        assertEquals("localhost:8765", ResourceCache.Companion.getValue("host"));
        // getString looks in the labels first, then in the parameters.
        assertEquals("http", ResourceCache.INSTANCE.getString("protocol"));
        assertEquals("Please enter a valid booking reference.", cache.getErrorResult("2130017").getMessage());
        // A one-element array lets the callback hand back the list. The assertion reads it right
        // after fetch returns, so the callback must have run by then.
        String[] airports = new String[1];
        cache.fetch("airportList", list -> { airports[0] = list; return kotlin.Unit.INSTANCE; });
        assertTrue(airports[0].contains("\"code\":\"TYO\""));
    }
}
