package app.boarding;

import static org.junit.Assert.assertEquals;

import app.boardingpass.BoardingPassTestSupport;
import app.checkin.model.BoardingPassData;
import app.run.AppStart;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import trip.model.TripObject;
import trip.model.TripSegment;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Job 4, from the app's start: a trip card's "Boarding pass" button (NavigateClickListener →
 * requestBoardingPass) reads the stored passes, and UserInputHandler → CachedListLoader →
 * BoardingPassOpener opens BoardingPassActivity with only the passengers of that trip's segment.
 * The home page's segment cards need the dynamic home rules, which the bundled config does not
 * set, so the button's listener is made here for the card's trip and segment.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBoardingPassFromTripTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void stop() {
        StubServer.stop();
        BoardingPassTestSupport.finish();
    }

    @Test
    public void opensOnlyTheSegmentsPassengers() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", new JSONObject()
                .put("1-XX123", BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null))
                .put("2-XX123", BoardingPassTestSupport.passenger("2-XX123", "JANE", "DOE", "XX123", "05JUN2099", null)));
        mbp.put("XX456LHRNRT", new JSONObject()
                .put("1-XX456", BoardingPassTestSupport.passenger("1-XX456", "JOHN", "DOE", "XX456", "15JUN2099", null)));
        BoardingPassTestSupport.store(mbp);

        TripObject trip = CoreUtilsKt.getGson().fromJson(
                "{\"bookingRef\":\"ABC123\",\"flights\":[\"XX123\",\"XX456\"]}", TripObject.class);
        TripSegment segment = new TripSegment();
        segment.setFlightNumber("123");
        new NavigateClickListener(null, trip, segment, main).onClick(null);

        BoardingPassActivity passes = Robolectric.buildActivity(BoardingPassActivity.class,
                BoardingPassTestSupport.nextStarted()).setup().get();
        ArrayList<BoardingPassData> shown = passes.getBoardingPasses();
        assertEquals(2, shown.size());
        assertEquals("1-XX123", shown.get(0).getPaxID());
        assertEquals("2-XX123", shown.get(1).getPaxID());
    }
}
