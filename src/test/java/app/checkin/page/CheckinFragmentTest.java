package app.checkin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.checkin.R;
import app.preferences.AppPreferences;
import app.run.AppStart;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The check-in form, from the app's start (the More tab, then its "Check-in" row): a valid
 * booking reference and names open the check-in page in the web view with the URL built from the
 * form; a booking reference of the wrong length shows the form's error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinFragmentTest {
    private CheckinFragment form;

    @Before
    public void start() throws Exception {
        AppStart.startServer();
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

    @After
    public void stopServer() {
        StubServer.stop();
    }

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
    public void bookingReferenceAndNamesOpenTheCheckinPage() {
        submit("ABC123");

        Intent page = AppStart.started(WebViewActivity.class);
        assertEquals("http://localhost:8765/checkin?lang=en&idType=PNR&pnr=ABC123&lastName=SMITH&firstName=ANNA"
                + "&methodMbopApp=nativeAppCommunication.sendMBPData", page.getStringExtra("WV_REQ_URL"));
        assertEquals("SSCI", page.getStringExtra("WV_TYPE"));
        assertEquals("CHECK-IN", page.getStringExtra("WV_SOURCE"));
        assertEquals("SMITH", AppPreferences.Companion.prefs().getString("CHECKIN_LAST_NAME", ""));
    }

    @Test
    public void bookingReferenceOfWrongLengthIsRefused() {
        submit("ABC12");

        TextInput bookingReference = form.requireView().findViewById(R.id.bookingReference);
        assertEquals("Please enter a valid booking reference.", bookingReference.getError());
        assertNull(AppStart.started(WebViewActivity.class));
    }
}
