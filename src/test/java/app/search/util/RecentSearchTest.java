package app.search.util;

import static app.search.SearchTestSupport.openForm;
import static app.search.SearchTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import app.navigation.Navigator;
import app.run.AppStart;
import app.search.page.SearchPageFragment;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.webview.WebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The recent searches on the Book tab's form, from the app's start: each launched search is kept, the same
 * search once, newest first; the header icon lists them and one tap fills the form.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchTest {

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void tearDown() {
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    /** Launches the form's search, then leaves the web view it opens with back, as a user does. */
    private static void search(SearchPageFragment form, String arrival) throws InterruptedException {
        pick(form, 5, arrival);
        form.getSearchButton().performClick();
        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get().onBackPressed();
        AppStart.await(() -> !"webView".equals(Navigator.currentPage()));
    }

    @Test
    public void sameSearchIsKeptOnceNewestFirstAndOneTapFillsTheForm() throws Exception {
        SearchPageFragment form = openForm(AppStart.toMainScreen());
        pick(form, 4, "LON#London");
        search(form, "PAR#Paris");
        search(form, "PAR#Paris");
        search(form, "NYC#New York");

        form.getPageHeader().getPageHeaderIcon().performClick();
        AppStart.await(() -> form.getRecentSearchDialog().getDialog() != null);
        ListView rows = form.getRecentSearchDialog().getDialog().getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("LON - NYC", String.valueOf(rows.getAdapter().getItem(0)).split(",")[0]);
        rows.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("PAR", ((AirportSelector) form.getAirportSelector()).getArrivalAirportCode().getText().toString());
    }
}
