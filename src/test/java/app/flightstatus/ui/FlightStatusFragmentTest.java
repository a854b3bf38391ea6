/*
 * Tests the flight-status tab's search against the stub server under Robolectric. Each test opens
 * the main screen, takes the tab's fragment and either sets connectivity with goOnline or leaves
 * the device offline. It then runs search, which fills the flight-number field, clicks search and
 * idles the main looper. After that it checks the started web-view intent, the field's error or
 * the latest toast.
 */
package app.flightstatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ResourceIds;
import app.run.AppStart;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;
import com.dalrotia.mdp.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The flight-status form, from the app's start (its tab): a flight number and the "tomorrow" date
 * tab open the flight-status page in the web view with the request built from them; a too short
 * flight number shows the form's error and opens nothing; offline, the search shows the code's toast.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusFragmentTest {
    private FlightStatusFragment fragment;

    @Before
    public void start() throws Exception {
        fragment = (FlightStatusFragment) AppStart.tab(AppStart.toMainScreen(), "Flight Status");
    }

    @Rule
    public final TestRule server = AppStart.server();

    /**
     * Gives the active network the INTERNET capability through Robolectric's shadows; the offline
     * test skips this call and expects the no-internet toast.
     */
    private void goOnline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private void search(String flight) {
        ((TextInput) fragment.requireView().findViewById(ResourceIds.flightNumberText)).getTextInputEditText().setText(flight);
        fragment.requireView().findViewById(ResourceIds.flightStatusSearch).performClick();
        // Idles the main looper so whatever the click posted has run before the caller checks its
        // results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flightNumberAndTomorrowOpenTheFlightStatusPage() {
        RecyclerView tabs = ((TabSelector) fragment.requireView().findViewById(ResourceIds.flightStatusTabSelector)).getTabListView();
        // Position 1 of the date selector is the "tomorrow" tab; idling afterwards lets the
        // selection take effect before the search.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        goOnline();
        // XY1234 must reach the request split into AIRLINE_CODE=XY and FLIGHT_NUMBER=1234.
        search("XY1234");

        Intent page = AppStart.started(WebViewActivity.class);
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?UI_EMBEDDED_TRANSACTION=FlightStatusPopUp",
                page.getStringExtra("WV_REQ_URL"));
        assertEquals("DX", page.getStringExtra("WV_TYPE"));
        assertEquals("FLIGHT-STATUS", page.getStringExtra("WV_SOURCE"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // Local midnight is formatted as a GMT day; in a zone two hours ahead, midnight of day 11
        // is 22:00 GMT on day 10, so the expected day is 10.
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        String params = page.getStringExtra("WV_REQ_PARAMS");
        // contains keeps the checks independent of parameter order; params is passed as the
        // failure message.
        assertTrue(params, params.contains("FLIGHT_NUMBER=1234"));
        assertTrue(params, params.contains("AIRLINE_CODE=XY"));
        assertTrue(params, params.contains("TRIP_FLOW=YES"));
        assertTrue(params, params.contains("SITE=APPSITE"));
        assertTrue(params, params.contains("B_DATE=" + day.format(tomorrow.getTime()) + "0000"));
    }

    @Test
    public void tooShortFlightNumberIsRefused() {
        goOnline();
        // XY1 is shorter than the form accepts, so the field shows its error and no web view is
        // started.
        search("XY1");

        TextInput flightNumber = fragment.requireView().findViewById(ResourceIds.flightNumberText);
        assertEquals("Please enter a flight number", flightNumber.getError());
        assertNull(AppStart.started(WebViewActivity.class));
    }

    @Test
    public void offlineSearchShowsTheNoInternetToast() {
        // Without goOnline the network lacks the INTERNET capability, so the search shows the
        // toast instead of opening a page.
        search("XY1234");

        assertEquals("No internet connection", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
