/*
 * Checks that a round-trip search passed to AvailabilityParams.requestAvailability comes back
 * through its callback with the given title and type. The URL must start with the scheme, host and
 * site given in AvailabilityData. The post parameters must name both legs, their dates, the site,
 * the child traveller, the promotion code and the extra parameter from the configuration JSON.
 * ResourceCache is loaded from the bundled app data asset before the request is made.
 */
package app.availability.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.cache.CacheManager;
import app.reduxstore.models.webview.AvailabilityResult;
import app.resources.cache.ResourceCache;
import app.search.AvailabilityData;
import app.search.model.FlightSegment;
import app.search.model.MultiCityData;
import app.search.model.Pax;
import app.search.model.PaxData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Launching a round-trip search: the URL and post parameters the booking web view is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvailabilityParamsTest {

    @Test
    public void roundTripGivesUrlAndPostParameters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        // Times are built in UTC, the zone also passed as the last AvailabilityData argument, so
        // the expected B_DATE values do not depend on the machine's zone.
        Calendar dep = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        dep.set(2030, Calendar.MARCH, 5, 10, 0);
        // The return calendar is a clone of the departure with only the day of month changed, so
        // B_DATE_1 and B_DATE_2 are expected to differ only in that day.
        Calendar arr = (Calendar) dep.clone();
        arr.set(Calendar.DAY_OF_MONTH, 12);
        ArrayList<Pax> paxList = new ArrayList<>();
        paxList.add(new Pax("1", "ADT", "Adult", "Adult", 2, 9, "", "", "ADT", true));
        paxList.add(new Pax("2", "CHD", "Child", "Child", 1, 9, "", "", "CHD", true));
        // The total "3" matches the 2 and 1 given in the adult and child Pax entries, which makes
        // the third traveller a child, as TRAVELLER_TYPE_3=CHD expects.
        PaxData paxData = new PaxData("3", paxList, new ArrayList<FlightSegment>());
        // Trip type "R" from LHR to NRT; the expected parameters give the second leg as the same
        // pair reversed, B_LOCATION_2=NRT and E_LOCATION_2=LHR.
        AvailabilityData data = new AvailabilityData("R", "LHR", "NRT", dep.getTimeInMillis(), arr.getTimeInMillis(), paxData,
                "ECO", "localhost:8765", "AppSite", "http", "GB", "APPSITE", "GB", "EXT1", "", "1.0",
                false, "", true, "", "ECO", false, false, "", "", "PROMO1", "", false,
                new ArrayList<MultiCityData>(), "UTC");
        // requestParameters is a JSON string nested inside the JSON, hence the double escaping;
        // its SO_SITE_X entry is expected back as SO_SITE_X=1.
        JSONObject config = new JSONObject("{\"url\":\"\",\"requestParameters\":\"{\\\"SO_SITE_X\\\":\\\"1\\\"}\"}");

        // The one-slot array lets the lambda hand the result out; it is read right after the call,
        // so the callback must run before requestAvailability returns.
        AvailabilityResult[] result = new AvailabilityResult[1];
        AvailabilityParams.requestAvailability("Book Flight", "DX", data, config, r -> { result[0] = r; return kotlin.Unit.INSTANCE; });

        assertNotNull(result[0]);
        assertEquals("Book Flight", result[0].getTitle());
        assertEquals("DX", result[0].getType());
        assertTrue(result[0].getUrl(), result[0].getUrl().startsWith("http://localhost:8765/plnext/AppSite/"));
        String post = result[0].getParams();
        for (String expected : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=LHR", "E_LOCATION_1=NRT", "B_LOCATION_2=NRT",
                "E_LOCATION_2=LHR", "B_DATE_1=203003050000", "B_DATE_2=203003120000", "SITE=APPSITE",
                "EMBEDDED_TRANSACTION=FlexPricerAvailability", "TRAVELLER_TYPE_3=CHD", "PROMOCODE=PROMO1", "SO_SITE_X=1"}) {
            // Each parameter is checked by containment, so their order and any further parameters
            // in the string do not matter; the message shows the whole string on failure.
            assertTrue(expected + " in " + post, post.contains(expected));
        }
    }
}
