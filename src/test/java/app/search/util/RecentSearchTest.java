package app.search.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.core.cache.DatabaseRegistry;
import app.preferences.AppPreferences;
import app.search.model.AirportData;
import app.search.model.ItemList;
import app.search.model.SearchData;
import app.search.model.TripTypeOption;
import app.search.storage.RecentSearchStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Searches kept as recent searches: newest first, the same search kept once, read back by the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentSearchTest {

    private static SearchData search(String from, String to, String id) {
        ArrayList<TripTypeOption> options = new ArrayList<>();
        options.add(new TripTypeOption("O", "One way", "", true));
        SearchData data = new SearchData();
        data.setTripTypes(new ItemList(options, options.get(0)));
        data.setAirportData(new AirportData(from, from, to, to));
        data.setId(id);
        return data;
    }

    private static String stored() throws InterruptedException {
        String[] json = new String[1];
        new RecentSearchStore().loadRecentSearches(s -> { json[0] = s; return kotlin.Unit.INSTANCE; });
        long end = System.currentTimeMillis() + 5000;
        while (json[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return json[0];
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void sameSearchIsKeptOnceAndNewestComesFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.Companion.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));

        SearchUtilsKt.saveRecentSearch(1, search("LHR", "HND", "a"));
        settle();
        SearchUtilsKt.saveRecentSearch(1, search("LHR", "HND", "b"));
        settle();
        SearchUtilsKt.saveRecentSearch(1, search("CDG", "KIX", "c"));
        settle();

        assertEquals("true", AppPreferences.Companion.getSharedPreferences().getString("recentSearch", ""));
        SearchData[] list = new Gson().fromJson(stored(), SearchData[].class);
        assertEquals(2, list.length);
        assertEquals("CDG", list[0].getAirportData().getDepCode());
        assertEquals("LHR", list[1].getAirportData().getDepCode());
        assertTrue(list[1].getId().equals("b"));
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(context).close();
    }
}
