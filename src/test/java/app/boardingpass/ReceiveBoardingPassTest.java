package app.boardingpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.checkin.model.BoardingPassData;
import app.checkin.model.FlightID;
import app.preferences.AppPreferences;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.webview.BoardingPassSaver;
import com.google.gson.reflect.TypeToken;
import core.app.base.common.storage.DataStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Ref;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 1: the check-in page's sendMBPData hands the passes to WebViewManager.saveBoardingPass, which
 * runs DataStore.withDatabase("DB_SSCI_BOARDINGPASS", BoardingPassSaver(ref, json)); the stored list
 * holds the parsed FlightIDs with their BoardingPassData, and the BP_ flags CheckInManager reads are set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveBoardingPassTest {

    @After
    public void closeDatabase() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void passesFromTheBridgeAreParsedAndStored() throws Exception {
        BoardingPassTestSupport.start();
        BoardingPassTestSupport.save("DB_SSCI_BOARDINGPASS",
                "[{\"flightID\":\"OLD1\",\"paxIDs\":[],\"paxIDLength\":0,\"pastTrip\":false,\"time\":0}]");
        JSONObject flight = new JSONObject();
        flight.put("1-XX123", BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", "QUJD"));
        flight.put("2-XX123", BoardingPassTestSupport.passenger("2-XX123", "JANE", "DOE", "XX123", "05JUN2099", "REVG"));
        JSONObject mbp = new JSONObject();
        mbp.put("XX123NRTLHR", flight);

        Ref.ObjectRef<Object> saveTime = new Ref.ObjectRef<>();
        DataStore.withDatabase("DB_SSCI_BOARDINGPASS", new BoardingPassSaver(saveTime, mbp.toString()));
        BoardingPassTestSupport.idleUntil(() -> saveTime.element != null);

        String stored = BoardingPassTestSupport.read("DB_SSCI_BOARDINGPASS");
        ArrayList<FlightID> flights = CoreUtilsKt.getGson().fromJson(stored, new TypeToken<ArrayList<FlightID>>() {}.getType());
        assertEquals(2, flights.size());
        assertEquals("OLD1", flights.get(0).getFlightID());
        FlightID received = flights.get(1);
        assertEquals("XX123NRTLHR", received.getFlightID());
        assertEquals("ABC123", received.getPnr());
        assertEquals("NRT", received.getDepartureLocationIATA());
        assertEquals("London", received.getArrivalLocation());
        assertEquals(2, received.getPaxIDLength());
        SimpleDateFormat tokyo = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        tokyo.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        assertEquals("2099-06-05 14:30", tokyo.format(new java.util.Date(received.getDepartureInMillis())));
        BoardingPassData jane = received.getPaxIDs().get(1);
        assertEquals("JANE", jane.getFirstName());
        assertEquals("REVG", jane.getBoardingPass());
        assertEquals("05JUN2099 1430", jane.getDepartureDateTime());
        assertTrue(AppPreferences.Companion.getSharedPreferences().getBoolean("BP_ABC123", false));
        assertTrue(AppPreferences.Companion.getSharedPreferences().getBoolean("BP_ABC123_XX123NRTLHR", false));
    }
}
