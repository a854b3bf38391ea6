package app.flightstatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.checkin.listener.StringCallback;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.resources2.ResourceIds;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import i.c.h_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The flight-status form with the bundled app data: a flight number and the "tomorrow" date tab
 * open the flight-status page with the request built from them; a too short flight number shows
 * the form's error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlightStatusFragmentTest {
    private FlightStatusFragment fragment;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        String appData;
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            appData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ResourceCache.instance.loadAppData(appData, null);
        SessionState.sessionToken = "GB";
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = FlightStatusFragment.Companion.create(new StringCallback() { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private void goOnline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private void search(String flight) {
        ((TextInput) fragment.requireView().findViewById(ResourceIds.flightNumberText)).getTextInputEditText().setText(flight);
        fragment.requireView().findViewById(ResourceIds.flightStatusSearch).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flightNumberAndTomorrowOpenTheFlightStatusPage() {
        RecyclerView tabs = ((TabSelector) fragment.requireView().findViewById(ResourceIds.flightStatusTabSelector)).getTabListView();
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1000, 100);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        goOnline();
        search("XY1234");

        Bundle bundle = (Bundle) Navigator.lookup("webView").getParams().get("bundle");
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?UI_EMBEDDED_TRANSACTION=FlightStatusPopUp",
                bundle.getString("WV_REQ_URL"));
        assertEquals("DX", bundle.getString("WV_TYPE"));
        assertEquals("FLIGHT-STATUS", bundle.getString("WV_SOURCE"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        String params = bundle.getString("WV_REQ_PARAMS");
        assertTrue(params, params.contains("FLIGHT_NUMBER=1234"));
        assertTrue(params, params.contains("AIRLINE_CODE=XY"));
        assertTrue(params, params.contains("TRIP_FLOW=YES"));
        assertTrue(params, params.contains("SITE=APPSITE"));
        assertTrue(params, params.contains("B_DATE=" + day.format(tomorrow.getTime()) + "0000"));
    }

    @Test
    public void tooShortFlightNumberIsRefused() {
        Object before = Navigator.lookup("webView").getParams().get("bundle");
        goOnline();
        search("XY1");

        TextInput flightNumber = fragment.requireView().findViewById(ResourceIds.flightNumberText);
        assertEquals("Please enter a flight number", flightNumber.getError());
        assertSame(before, Navigator.lookup("webView").getParams().get("bundle"));
    }

    @Test
    public void offlineSearchShowsTheNoInternetToast() {
        search("XY1234");

        assertEquals("No internet connection", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
