package app.checkin.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.checkin.R;
import app.checkin.listener.StringCallback;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import i.c.h_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The check-in form with the bundled app data: a valid booking reference and names open the
 * check-in page with the URL built from the form; a booking reference of the wrong length shows
 * the form's error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckinFragmentTest {
    private AppCompatActivity activity;
    private CheckinFragment fragment;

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
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = CheckinFragment.Companion.createInstance(new StringCallback() { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((TextInput) fragment.requireView().findViewById(id)).getTextInputEditText().setText(text);
    }

    @Test
    public void bookingReferenceAndNamesOpenTheCheckinPage() {
        type(R.id.bookingReference, "ABC123");
        type(R.id.lastName, "SMITH");
        type(R.id.firstName, "ANNA");
        fragment.requireView().findViewById(R.id.checkinActionButton).performClick();
        ShadowLooper.idleMainLooper();

        Bundle bundle = (Bundle) Navigator.lookup("webView").getParams().get("bundle");
        assertEquals("http://localhost:8765/checkin?lang=en&idType=PNR&pnr=ABC123&lastName=SMITH&firstName=ANNA"
                + "&methodMbopApp=nativeAppCommunication.sendMBPData", bundle.getString("WV_REQ_URL"));
        assertEquals("SSCI", bundle.getString("WV_TYPE"));
        assertEquals("CHECK-IN", bundle.getString("WV_SOURCE"));
        assertEquals("SMITH", AppPreferences.Companion.prefs().getString("CHECKIN_LAST_NAME", ""));
    }

    @Test
    public void bookingReferenceOfWrongLengthIsRefused() {
        type(R.id.bookingReference, "ABC12");
        type(R.id.lastName, "SMITH");
        type(R.id.firstName, "ANNA");
        Object before = Navigator.lookup("webView").getParams().get("bundle");
        fragment.requireView().findViewById(R.id.checkinActionButton).performClick();
        ShadowLooper.idleMainLooper();

        TextInput bookingReference = fragment.requireView().findViewById(R.id.bookingReference);
        assertEquals("Please enter a valid booking reference.", bookingReference.getError());
        assertSame(before, Navigator.lookup("webView").getParams().get("bundle"));
    }
}
