package com.dalrotia.mdp.confirmpassword.ui;

import static app.account.AccountTestSupport.await;
import static app.account.AccountTestSupport.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.account.AccountTestSupport;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import stubserver.StubServer;

/** Change password for the member whose ID the forgot-password page stored (USER_ID). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmPasswordFragmentTest {
    private ConfirmPasswordFragment fragment;

    @Before
    public void openPage() throws Exception {
        AccountTestSupport.startServices();
        AppPreferences.instance.getPreferences().edit().putString("USER_ID", "leo.marsh@example.com").commit();
        AppCompatActivity activity = AccountTestSupport.host();
        Navigator.navigate(Navigator.route("ConfirmPasswordFragment"));
        fragment = ConfirmPasswordFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void enter(String password, String repeated) {
        fragment.passwordInput.getTextInputEditText().setText(password);
        fragment.repeatPasswordInput.getTextInputEditText().setText(repeated);
        fragment.confirmPasswordButton.performClick();
    }

    private static String signInReply(String pin) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8765/alms/digitalProfile").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("ID=leo.marsh%40example.com&PIN=" + pin).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void newPasswordIsSetAndTheLoginButtonOpensLogin() throws Exception {
        enter("Lighthouse42", "Lighthouse42");
        await(() -> fragment.goToLoginButton.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, fragment.passwordInput.getVisibility());
        assertEquals(label("tx_merciapps_cnfrm_pwd_login_label"), fragment.confirmPageLabel.getText().toString());
        assertTrue(signInReply("Lighthouse42").contains("\"OK\""));
        assertTrue(signInReply("Harbour77").contains("NOK"));
        fragment.goToLoginButton.performClick();
        assertEquals("LoginFragment", Navigator.currentPage());
    }

    @Test
    public void differentOrEmptyFieldsAreRefused() throws Exception {
        enter("Lighthouse42", "Lighthouse43");
        assertEquals(label("tx_merciapps_password_not_same"), fragment.repeatPasswordInput.getError());

        enter("", "Lighthouse42");
        assertEquals(label("tx_merciapps_password_required"), fragment.passwordInput.getError());
        assertTrue(signInReply("Harbour77").contains("\"OK\""));
    }
}
