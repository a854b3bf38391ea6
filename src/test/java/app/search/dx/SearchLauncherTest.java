package app.search.dx;

import static app.search.SearchTestSupport.openForm;
import static app.search.SearchTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.run.AppStart;
import app.search.page.SearchPageFragment;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.webview.WebViewActivity;

import core.app.base.common.storage.DataStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch the search from the Book tab's form, from the app's start: the search config comes from the stub
 * server (static/css/search.json) and is kept with its version; the round trip's availability URL and post
 * parameters are what the booking web view is started with; the search is kept as the last search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLauncherTest {

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() throws ReflectiveOperationException {
        // A new process starts without the market-management URL one test sets.
        app.account.AccountTestSupport.param("customMktMngmtURL", "");
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private static String read(String key) throws InterruptedException {
        String[] stored = new String[1];
        DataStore.Companion.read(key, s -> { stored[0] = s; return null; });
        AppStart.await(() -> stored[0] != null);
        return stored[0];
    }

    @Test
    public void roundTripOpensAvailabilityWithTheFormsValues() throws Exception {
        SearchPageFragment form = openForm(AppStart.toMainScreen());
        pick(form, 4, "LON#London");
        pick(form, 5, "PAR#Paris");
        long dep = form.getSearchStateHandler().getSearchData().getCalendarData().getDepTime();
        form.getSearchButton().performClick();
        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("DX", started[0].getStringExtra("WV_TYPE"));
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?", started[0].getStringExtra("WV_REQ_URL"));
        String post = started[0].getStringExtra("WV_REQ_PARAMS");
        for (String expected : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=LON", "E_LOCATION_1=PAR", "B_LOCATION_2=PAR",
                "E_LOCATION_2=LON", "TRAVELLER_TYPE_1=ADT", "CABIN=E", "SO_SITE_POINT_OF_SALE=LON", "SITE=APPSITE"}) {
            assertTrue(expected + " in " + post, post.contains(expected));
        }
        assertTrue(post, post.contains("B_DATE_1=" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(dep)) + "0000"));
        // The config is kept for the next launch, with the version the app expects; the search is the last search.
        assertTrue(read("DB_GET_SEARCH_DX").contains("\"version\":1"));
        assertTrue(read("search_data_key").contains("\"arrCode\":\"PAR\""));
    }

    /** With the site's market-management URL set, the search goes there; its reply's url and parameters open in the web view. */
    @Test
    public void marketManagementReplyGoesToTheWebView() throws Exception {
        SearchPageFragment form = openForm(AppStart.toMainScreen());
        app.account.AccountTestSupport.param("customMktMngmtURL", "http://localhost:8765/marketManagement");
        pick(form, 4, "LON#London");
        pick(form, 5, "TYO#Tokyo");
        form.getSearchButton().performClick();
        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?", started[0].getStringExtra("WV_REQ_URL"));
        String post = started[0].getStringExtra("WV_REQ_PARAMS");
        // The search's parameters as the server got them, the market's, and the two the app adds.
        for (String expected : new String[]{"B_LOCATION_1=LON", "E_LOCATION_1=TYO", "TRAVELLER_TYPE_1=ADT",
                "SO_SITE_MARKET_ID=GB", "SO_SITE_ENABLE_ERR_REDIRECT=FALSE", "MRCVA="}) {
            assertTrue(expected + " in " + post, post.contains(expected));
        }
    }
}
