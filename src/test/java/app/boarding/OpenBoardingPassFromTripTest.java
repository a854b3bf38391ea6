package app.boarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.boardingpass.BoardingPassTestSupport;
import app.boardingpass.json.BoardingPassJsonParser;
import app.checkin.model.BoardingPassData;
import app.checkin.model.FlightID;
import app.navigation.Navigator;
import core.app.base.common.storage.DataStore;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import trip.model.TripObject;
import trip.model.TripSegment;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 4: a trip card's "Boarding pass" button (NavigateClickListener → requestBoardingPass) reads
 * the stored passes (the card binder is not built yet, so the test makes its read), and UserInputHandler → CachedListLoader → BoardingPassOpener opens
 * BoardingPassActivity with only the passengers of that trip's segment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenBoardingPassFromTripTest {

    @After
    public void closeDatabase() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void opensOnlyTheSegmentsPassengers() throws Exception {
        BoardingPassTestSupport.start();
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", new JSONObject()
                .put("1-XX123", BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", null))
                .put("2-XX123", BoardingPassTestSupport.passenger("2-XX123", "JANE", "DOE", "XX123", "05JUN2099", null)));
        mbp.put("XX456LHRNRT", new JSONObject()
                .put("1-XX456", BoardingPassTestSupport.passenger("1-XX456", "JOHN", "DOE", "XX456", "15JUN2099", null)));
        ArrayList<FlightID> flights = BoardingPassJsonParser.INSTANCE.parse(mbp.toString());
        BoardingPassTestSupport.save("DB_SSCI_BOARDINGPASS", CoreUtilsKt.getGson().toJson(flights));

        TripObject trip = CoreUtilsKt.getGson().fromJson(
                "{\"bookingRef\":\"ABC123\",\"flights\":[\"XX123\",\"XX456\"]}", TripObject.class);
        TripSegment segment = new TripSegment();
        segment.setFlightNumber("123");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // What TripCardBinder.requestBoardingPass does for the card's button.
        DataStore.appEventBus.subscribe("DB_SSCI_BOARDINGPASS", new UserInputHandler(trip, segment, activity));
        BoardingPassTestSupport.idleUntil(() -> "BoardingPassActivity".equals(Navigator.currentPage()));

        Bundle bundle = (Bundle) Navigator.lookup("BoardingPassActivity").getParams().get("bundle");
        ArrayList<BoardingPassData> passes = bundle.getParcelableArrayList("boardingPassData");
        assertEquals(2, passes.size());
        assertEquals("1-XX123", passes.get(0).getPaxID());
        assertEquals("2-XX123", passes.get(1).getPaxID());
    }
}
