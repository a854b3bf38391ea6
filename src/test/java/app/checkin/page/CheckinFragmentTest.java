package app.checkin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.checkin.R;
import app.preferences.AppPreferences;
import app.run.AppStart;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The check-in form, from the app's start (the More tab, then its "Check-in" row): a valid
 * booking reference and names open the check-in page in the web view with the URL built from the
 * form and the check-in hash from the stub server, and the form can be sent again; a booking
 * reference of the wrong length shows the form's error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinFragmentTest {
    private CheckinFragment form;

    @Before
    public void start() throws Exception {
        MainActivity main = AppStart.toMainScreen();
        ViewGroup more = (ViewGroup) ((ScrollView) AppStart.tab(main, "More").getView()).getChildAt(0);
        for (int i = 0; i < more.getChildCount(); i++) {
            if ("Check-in".contentEquals(((TextView) more.getChildAt(i)).getText())) {
                more.getChildAt(i).performClick();
            }
        }
        AppStart.await(() -> AppStart.shown(main) instanceof CheckinFragment);
        form = (CheckinFragment) AppStart.shown(main);
    }

    @Rule
    public final TestRule server = AppStart.server();

    private void submit(String bookingReference) {
        type(R.id.bookingReference, bookingReference);
        type(R.id.lastName, "SMITH");
        type(R.id.firstName, "ANNA");
        form.requireView().findViewById(R.id.checkinActionButton).performClick();
    }

    private void type(int id, String text) {
        ((TextInput) form.requireView().findViewById(id)).getTextInputEditText().setText(text);
    }

    @Test
    public void bookingReferenceAndNamesOpenTheCheckinPage() throws Exception {
        submit("ABC123");

        Intent[] page = new Intent[1];
        AppStart.await(() -> (page[0] = AppStart.started(WebViewActivity.class)) != null);
        Uri url = Uri.parse(page[0].getStringExtra("WV_REQ_URL"));
        assertEquals("http://localhost:8765/checkin?lang=en&idType=PNR&pnr=ABC123&lastName=SMITH&firstName=ANNA"
                + "&methodMbopApp=nativeAppCommunication.sendMBPData", url.toString().replaceFirst("&ENC=.*", ""));
        // The check-in hash, as the stub server's hash service gives it for the app's Referer.
        HttpURLConnection hash = (HttpURLConnection) new URL("http://localhost:8765/cgi-bin/common_rn/createHashString.cgi?SITE=APPSITE").openConnection();
        hash.setRequestMethod("POST");
        hash.setRequestProperty("Referer", "http://www.airline.example");
        hash.setDoOutput(true);
        hash.getOutputStream().close();
        assertEquals(new JSONObject(new String(hash.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("ENC"),
                url.getQueryParameter("ENC"));
        assertEquals("2", url.getQueryParameter("ENCT"));
        assertEquals("SSCI", page[0].getStringExtra("WV_TYPE"));
        assertEquals("CHECK-IN", page[0].getStringExtra("WV_SOURCE"));
        assertEquals("SMITH", AppPreferences.Companion.prefs().getString("CHECKIN_LAST_NAME", ""));

        // Back on the form, it can be sent again: the page opens once more.
        form.requireView().findViewById(R.id.checkinActionButton).performClick();
        page[0] = null;
        AppStart.await(() -> (page[0] = AppStart.started(WebViewActivity.class)) != null);
        assertEquals(url.toString(), page[0].getStringExtra("WV_REQ_URL"));
    }

    @Test
    public void bookingReferenceOfWrongLengthIsRefused() {
        submit("ABC12");

        TextInput bookingReference = form.requireView().findViewById(R.id.bookingReference);
        assertEquals("Please enter a valid booking reference.", bookingReference.getError());
        assertNull(AppStart.started(WebViewActivity.class));
        // Nothing was submitted: a submit stores the last name before it asks for the page.
        assertEquals("", AppPreferences.Companion.prefs().getString("CHECKIN_LAST_NAME", ""));
    }
}
