package app.boardingpass;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.boardingpass.fragment.BoardingPassFragment;
import app.boardingpass.fragment.PastTripsFragment;
import app.boardingpass.fragment.UpcomingTripsFragment;
import app.run.AppStart;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2, from the app's start: the BOARDINGPASS button's BoardingPassFragment shows the stored passes
 * in the Upcoming and Past tabs by their departure; a tab with none shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassListTest {

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void storedPassesAreSplitIntoUpcomingAndPast() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", new JSONObject().put("1-XX123",
                BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null)));
        mbp.put("XX9NRTLHR", new JSONObject().put("1-XX9",
                BoardingPassTestSupport.passenger("1-XX9", "JOHN", "DOE", "XX9", "05JUN2001", null)));
        BoardingPassTestSupport.store(mbp);

        BoardingPassFragment page = (BoardingPassFragment) AppStart.button(main, "BOARDINGPASS");
        TabViewPager pager = page.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        PastTripsFragment past = (PastTripsFragment) pager.getFragments().get(1);
        AppStart.await(() -> upcoming.getPasses().size() + past.getPasses().size() == 2);

        assertEquals("XX123NRTLHR", upcoming.getPasses().get(0).getFlightID());
        assertEquals("XX9NRTLHR", past.getPasses().get(0).getFlightID());
        assertEquals(2, pager.getTabView().getTabLayout().getTabCount());
        assertEquals("Boarding passes", page.pageHeader.getPageHeaderText().getText().toString());
        assertEquals(View.VISIBLE, upcoming.passList.getVisibility());
        assertEquals(View.GONE, upcoming.emptyView.getVisibility());
    }

    @Test
    public void noPassesShowsTheEmptyState() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        BoardingPassFragment page = (BoardingPassFragment) AppStart.button(main, "BOARDINGPASS");
        TabViewPager pager = page.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        AppStart.await(() -> upcoming.getView() != null && upcoming.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, upcoming.emptyView.getVisibility());
        assertEquals("No boarding passes", upcoming.emptyView.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, upcoming.passList.getVisibility());
    }
}
