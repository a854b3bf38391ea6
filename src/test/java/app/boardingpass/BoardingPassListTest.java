package app.boardingpass;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.boardingpass.fragment.BoardingPassFragment;
import app.boardingpass.fragment.PastTripsFragment;
import app.boardingpass.fragment.UpcomingTripsFragment;
import app.checkin.listener.StringCallback;
import app.boardingpass.json.BoardingPassJsonParser;
import app.checkin.model.FlightID;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job 2: the BOARDINGPASS tab's BoardingPassFragment shows the stored passes in the Upcoming and
 * Past tabs by their departure; a tab with none shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardingPassListTest {

    @After
    public void closeDatabase() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void storedPassesAreSplitIntoUpcomingAndPast() throws Exception {
        BoardingPassTestSupport.start();
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", new JSONObject().put("1-XX123",
                BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null)));
        mbp.put("XX9NRTLHR", new JSONObject().put("1-XX9",
                BoardingPassTestSupport.passenger("1-XX9", "JOHN", "DOE", "XX9", "05JUN2001", null)));
        ArrayList<FlightID> flights = BoardingPassJsonParser.INSTANCE.parse(mbp.toString());
        BoardingPassTestSupport.save("DB_SSCI_BOARDINGPASS", CoreUtilsKt.getGson().toJson(flights));

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        BoardingPassFragment fragment = BoardingPassFragment.Companion.newInstance(new StringCallback() {
            @Override
            public void onResult(String result) {
            }

            @Override
            public void onError(String error) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TabViewPager pager = fragment.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        PastTripsFragment past = (PastTripsFragment) pager.getFragments().get(1);
        BoardingPassTestSupport.idleUntil(() -> upcoming.getPasses().size() + past.getPasses().size() == 2);

        assertEquals("XX123NRTLHR", upcoming.getPasses().get(0).getFlightID());
        assertEquals("XX9NRTLHR", past.getPasses().get(0).getFlightID());
        assertEquals(2, pager.getTabView().getTabLayout().getTabCount());
        assertEquals("Boarding passes", fragment.pageHeader.getPageHeaderText().getText().toString());
        assertEquals(View.VISIBLE, upcoming.passList.getVisibility());
        assertEquals(View.GONE, upcoming.emptyView.getVisibility());
    }

    @Test
    public void noPassesShowsTheEmptyState() throws Exception {
        BoardingPassTestSupport.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BoardingPassFragment fragment = new BoardingPassFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TabViewPager pager = fragment.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        BoardingPassTestSupport.idleUntil(() -> upcoming.getView() != null);
        BoardingPassTestSupport.read("DB_SSCI_BOARDINGPASS");
        BoardingPassTestSupport.idleUntil(() -> upcoming.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No boarding passes", upcoming.emptyView.getEmptyHeadingText().getText().toString());
        assertEquals(View.GONE, upcoming.passList.getVisibility());
    }
}
