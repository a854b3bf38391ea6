package com.dalrotia.mdp.enroll.ui;

import static app.account.AccountTestSupport.await;
import static app.account.AccountTestSupport.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.account.AccountTestSupport;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import stubserver.StubServer;

/** Enrolment, as the login page's register link opens it: the stub server adds the member, who then signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnrollFragmentTest {
    private AppCompatActivity activity;
    private EnrollFragment fragment;

    @Before
    public void openPage() throws Exception {
        AccountTestSupport.startServices();
        activity = AccountTestSupport.host();
        Navigator.navigate(Navigator.route("LoginFragment"));
        Navigator.navigate(Navigator.route("EnrollUserFragment"));
        fragment = EnrollFragment.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The config call stores the password rules the form checks.
        await(() -> AppPreferences.instance.getPreferences().getString("passwordValidationObject", null) != null);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void fill(String password) {
        String[] values = {"Ken", "Mori", "1990-04-01", "ken.mori@example.com", "9012345678", password};
        for (int i = 0; i < values.length; i++) {
            fragment.fields.get(EnrollFragment.Companion.getFIELD_KEYS().get(i)).setText(values[i]);
        }
        fragment.submitButton.performClick();
    }

    @Test
    public void newMemberIsEnrolledAndCanSignIn() throws Exception {
        fill("sakura2024");
        await(() -> "LoginFragment".equals(Navigator.currentPage()));
        assertEquals("LoginFragment", Navigator.currentPage());

        // The stub server now signs the new member in with the chosen password.
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8765/alms/digitalProfile").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("ID=ken.mori@example.com&PIN=sakura2024&LANGUAGE=EN".getBytes(StandardCharsets.UTF_8));
        String reply = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"status\":\"OK\"") && reply.contains("Mori"));
    }

    @Test
    public void passwordBreakingTheConfigRulesIsRefusedBeforeAnyRequest() {
        fill("short");
        assertEquals(label("tx_merciapps_invalid_password"), fragment.errorText.getText().toString());
        assertTrue(fragment.submitButton.isEnabled());
        assertEquals("EnrollUserFragment", Navigator.currentPage());
    }
}
