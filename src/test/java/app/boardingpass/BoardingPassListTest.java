/*
 * Checks the boarding pass page that the main screen's BOARDINGPASS button opens. Two stored
 * passes, one departing in 2099 and one in 2001, land one in each tab. A stored pass gets its
 * destination picture once the image job's work is run by hand. With nothing stored, the Upcoming
 * tab shows its empty state. Passes are stored through the support class after the app starts, and
 * each test waits on the fragments before it asserts.
 */
package app.boardingpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.boardingpass.card.BoardingPassCardsKt;
import app.boardingpass.fragment.BoardingPassFragment;
import app.boardingpass.fragment.PastTripsFragment;
import app.boardingpass.fragment.UpcomingTripsFragment;
import app.run.AppStart;
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2, from the app's start: the BOARDINGPASS button's BoardingPassFragment shows the stored passes
 * in the Upcoming and Past tabs by their departure; a tab with none shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassListTest {

    /**
     * Wraps each test, so the server is running for the app's start and the picture download.
     */
    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() {
        // Runs even after a failed test, so the next test does not reuse this one's database.
        BoardingPassTestSupport.finish();
    }

    @Test
    public void storedPassesAreSplitIntoUpcomingAndPast() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // Two flights differ only in flight number and departure date; the page splits them by
        // that date, so 2099 is expected under Upcoming and 2001 under Past.
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", new JSONObject().put("1-XX123",
                BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null)));
        mbp.put("XX9NRTLHR", new JSONObject().put("1-XX9",
                BoardingPassTestSupport.passenger("1-XX9", "JOHN", "DOE", "XX9", "05JUN2001", null)));
        BoardingPassTestSupport.store(mbp);

        // The cast fails if the button brings up any other page.
        BoardingPassFragment page = (BoardingPassFragment) AppStart.button(main, "BOARDINGPASS");
        TabViewPager pager = page.requireView().findViewById(ViewIds.boardingPassViewPager);
        // Tab order is taken as fixed: index 0 is Upcoming and index 1 is Past.
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        PastTripsFragment past = (PastTripsFragment) pager.getFragments().get(1);
        // Waiting on the total means it does not matter which tab fills first.
        AppStart.await(() -> upcoming.getPasses().size() + past.getPasses().size() == 2);

        assertEquals("XX123NRTLHR", upcoming.getPasses().get(0).getFlightID());
        assertEquals("XX9NRTLHR", past.getPasses().get(0).getFlightID());
        assertEquals(2, pager.getTabView().getTabLayout().getTabCount());
        assertEquals("Boarding passes", page.pageHeader.getPageHeaderText().getText().toString());
        assertEquals(View.VISIBLE, upcoming.passList.getVisibility());
        assertEquals(View.GONE, upcoming.emptyView.getVisibility());
    }

    /** The page asks for its cards' destination pictures (job 654, run here as the system would) and shows them. */
    @Test
    public void passCardsShowTheirDestinationPictures() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        BoardingPassTestSupport.store(new JSONObject().put("XX44LHRHND", new JSONObject().put("1-XX44",
                BoardingPassTestSupport.passenger("1-XX44", "JOHN", "DOE", "XX44", "05JUN2099", null).put("Destination", "HND"))));
        BoardingPassFragment page = (BoardingPassFragment) AppStart.button(main, "BOARDINGPASS");
        TabViewPager pager = page.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        // Both the pass and a laid-out row are needed, because the row's ImageView is what
        // receives the picture.
        AppStart.await(() -> upcoming.getPasses().size() == 1 && upcoming.passList.getChildCount() == 1);
        // Showing the card schedules job 654 with JobScheduler; this only checks that the job is
        // pending, and it does not run it.
        assertNotNull(main.getSystemService(JobScheduler.class).getPendingJob(654));

        // The work intent is rebuilt from the image requests made for the shown passes, then
        // passed to onHandleWork through reflection, with setAccessible so that a non-public
        // method can be called.
        Intent work = new Intent().putExtra("imagesRequested", BoardingPassCardsKt.getImageRequests(upcoming.getPasses()));
        Method onHandleWork = DestinationImageIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(Robolectric.buildService(DestinationImageIntentService.class).create().get(), work);
        // Tokyo's picture from the stub server (b22222 in its destinations.tsv) on the card.
        ImageView image = AppStart.find(upcoming.passList.getChildAt(0), ImageView.class);
        // Polls until the drawable is a bitmap whose top-left pixel is 0xFFB22222; any other
        // drawable keeps the wait going.
        AppStart.awaitPicture(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFB22222);
        assertEquals(0xFFB22222, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void noPassesShowsTheEmptyState() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        BoardingPassFragment page = (BoardingPassFragment) AppStart.button(main, "BOARDINGPASS");
        TabViewPager pager = page.requireView().findViewById(ViewIds.boardingPassViewPager);
        UpcomingTripsFragment upcoming = (UpcomingTripsFragment) pager.getFragments().get(0);
        // getView is checked first, so the wait goes on until the fragment has a view.
        AppStart.await(() -> upcoming.getView() != null && upcoming.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, upcoming.emptyView.getVisibility());
        assertEquals("No boarding passes", upcoming.emptyView.getEmptyHeadingText().getText().toString());
        // With no passes, the list itself is hidden as well as replaced by the empty view.
        assertEquals(View.GONE, upcoming.passList.getVisibility());
    }
}
