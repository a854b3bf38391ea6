/*
 * Walks the check-in path from the main screen: fills the check-in form, submits it, builds the
 * started web view, and takes its NativeBridge object from Robolectric's WebView shadow. It calls
 * sendMBPData with one flight of two passengers, waits for the BP_ flag for the PNR, then reads
 * DB_SSCI_BOARDINGPASS back as a Gson list of FlightID. The test checks the flight fields, the
 * departure instant, the second passenger's data and both flags.
 */
package app.boardingpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.checkin.R;
import app.checkin.model.BoardingPassData;
import app.checkin.model.FlightID;
import app.preferences.AppPreferences;
import app.run.AppStart;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1, from the app's start: the check-in page, opened from the check-in form, hands the passes
 * to the app through its bridge (sendMBPData → WebViewManager.saveBoardingPass); the stored list
 * holds the parsed FlightIDs with their BoardingPassData, and the BP_ flags CheckInManager reads are set.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveBoardingPassTest {

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void stop() {
        BoardingPassTestSupport.finish();
    }

    @Test
    public void passesFromTheCheckinPageAreParsedAndStored() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        // The check-in form is reached from the CHECKIN_HOME button.
        Fragment checkin = AppStart.button(main, "CHECKIN_HOME");
        type(checkin, R.id.bookingReference, "ABC123");
        type(checkin, R.id.lastName, "DOE");
        type(checkin, R.id.firstName, "JANE");
        checkin.requireView().findViewById(R.id.checkinActionButton).performClick();
        Intent page = BoardingPassTestSupport.nextStarted();
        // SSCI marks the started web view as the check-in page.
        assertEquals("SSCI", page.getStringExtra("WV_TYPE"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The page's script would call this same object, so calling it here follows the page's
        // path into the app.
        WebViewActivity.WebBridge bridge = (WebViewActivity.WebBridge)
                shadowOf((WebView) web.findViewById(com.dalrotia.mdp.webview.R.id.webview)).getJavascriptInterface("NativeBridge");

        JSONObject flight = new JSONObject();
        // Two passengers on the same flight key, each with its own QR string.
        flight.put("1-XX123", BoardingPassTestSupport.passenger("1-XX123", "JOHN", "DOE", "XX123", "05JUN2099", "QUJD"));
        flight.put("2-XX123", BoardingPassTestSupport.passenger("2-XX123", "JANE", "DOE", "XX123", "05JUN2099", "REVG"));
        bridge.sendMBPData(new JSONObject().put("XX123NRTLHR", flight).toString());
        // The BP_ flag for the PNR serves as the signal that the save has finished and the store
        // can be read.
        AppStart.await(() -> AppPreferences.Companion.getSharedPreferences().getBoolean("BP_ABC123", false));

        ArrayList<FlightID> flights = CoreUtilsKt.getGson().fromJson(BoardingPassTestSupport.read("DB_SSCI_BOARDINGPASS"),
                new TypeToken<ArrayList<FlightID>>() {}.getType());
        // Two passengers on one flight give a single FlightID that holds both.
        assertEquals(1, flights.size());
        FlightID received = flights.get(0);
        assertEquals("XX123NRTLHR", received.getFlightID());
        assertEquals("ABC123", received.getPnr());
        assertEquals("NRT", received.getDepartureLocationIATA());
        assertEquals("London", received.getArrivalLocation());
        assertEquals(2, received.getPaxIDLength());
        SimpleDateFormat tokyo = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        tokyo.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        // 05JUN2099 at 1430 with TimeZone +0900 is stored as epoch milliseconds; formatting them
        // in GMT+09:00 gives back 2099-06-05 14:30.
        assertEquals("2099-06-05 14:30", tokyo.format(new java.util.Date(received.getDepartureInMillis())));
        // Index 1 is expected to be the second passenger added, JANE.
        BoardingPassData jane = received.getPaxIDs().get(1);
        assertEquals("JANE", jane.getFirstName());
        assertEquals("REVG", jane.getBoardingPass());
        // DepartureDate and DepartureTime are joined with one space.
        assertEquals("05JUN2099 1430", jane.getDepartureDateTime());
        assertTrue(AppPreferences.Companion.getSharedPreferences().getBoolean("BP_ABC123", false));
        // A second flag joins the PNR and the flight key.
        assertTrue(AppPreferences.Companion.getSharedPreferences().getBoolean("BP_ABC123_XX123NRTLHR", false));
    }

    private static void type(Fragment page, int id, String text) {
        ((TextInput) page.requireView().findViewById(id)).getTextInputEditText().setText(text);
    }
}
