/*
 * Tests the change-password page reached through the login flow, using the stub server both
 * through the app and directly over HTTP. openPage goes from login to forgot password and back to
 * login, whose warning card opens the page. Each test then enters passwords with enter and checks
 * the fields and the server's sign-in answer from signInReply.
 */
package com.dalrotia.mdp.confirmpassword.ui;

import static app.run.AppStart.await;
import static app.account.AccountTestSupport.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.account.AccountTestSupport;
import app.run.AppStart;
import com.dalrotia.mdp.forgotpassword.ui.ForgotPasswordFragment;
import com.dalrotia.mdp.loginpage.ui.LoginFragment;
import com.dalrotia.mercimdp.activities.MainActivity;

/**
 * Change password for the member whose ID the forgot-password page stored (USER_ID), from the app's
 * start: login page, forgot password, back to the login page, whose reset-password card opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPasswordFragmentTest {
    private MainActivity main;
    private ConfirmPasswordFragment fragment;

    @Before
    public void openPage() throws Exception {
        main = AccountTestSupport.start();
        AccountTestSupport.openLogin(main).forgotPasswordText.performClick();
        await(() -> AppStart.shown(main) instanceof ForgotPasswordFragment);
        ForgotPasswordFragment reset = (ForgotPasswordFragment) AppStart.shown(main);
        reset.getEmailInput().getTextInputEditText().setText("leo.marsh@example.com");
        reset.sendEmailButton.performClick();
        // The home button appearing marks the forgot-password request as answered before the test
        // goes back to login.
        await(() -> reset.goToHomeButton.getVisibility() == View.VISIBLE);
        main.onBackPressed();
        await(() -> AppStart.shown(main) instanceof LoginFragment);
        ((LoginFragment) AppStart.shown(main)).warningCard.performClick();
        await(() -> AppStart.shown(main) instanceof ConfirmPasswordFragment);
        fragment = (ConfirmPasswordFragment) AppStart.shown(main);
    }

    @Rule
    public final TestRule server = AppStart.server();

    /**
     * Fills both fields and presses confirm. The tests read validation errors straight after,
     * without waiting.
     */
    private void enter(String password, String repeated) {
        fragment.passwordInput.getTextInputEditText().setText(password);
        fragment.repeatPasswordInput.getTextInputEditText().setText(repeated);
        fragment.confirmPasswordButton.performClick();
    }

    /**
     * Signs in directly against the stub server with a form-encoded POST, sending "@" as %40. It
     * returns the raw reply body for the "OK" and "NOK" checks.
     */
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
        // After the change, the new password signs in and Harbour77 no longer does.
        assertTrue(signInReply("Lighthouse42").contains("\"OK\""));
        assertTrue(signInReply("Harbour77").contains("NOK"));
        fragment.goToLoginButton.performClick();
        await(() -> AppStart.shown(main) instanceof LoginFragment);
        assertTrue(AppStart.shown(main) instanceof LoginFragment);
    }

    @Test
    public void differentOrEmptyFieldsAreRefused() throws Exception {
        enter("Lighthouse42", "Lighthouse43");
        assertEquals(label("tx_merciapps_password_not_same"), fragment.repeatPasswordInput.getError());

        enter("", "Lighthouse42");
        assertEquals(label("tx_merciapps_password_required"), fragment.passwordInput.getError());
        // Both refusals leave the stored password unchanged, so Harbour77 still signs in.
        assertTrue(signInReply("Harbour77").contains("\"OK\""));
    }
}
