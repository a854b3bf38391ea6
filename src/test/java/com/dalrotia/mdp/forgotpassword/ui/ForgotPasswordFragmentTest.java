package com.dalrotia.mdp.forgotpassword.ui;

import static app.account.AccountTestSupport.await;
import static app.account.AccountTestSupport.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountTestSupport;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import stubserver.StubServer;

/** Forgot password, as the login page's link opens it: the stub server knows its members' e-mails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordFragmentTest {
    private ForgotPasswordFragment fragment;

    @Before
    public void openPage() throws Exception {
        AccountTestSupport.startServices();
        AppCompatActivity activity = AccountTestSupport.host();
        Navigator.navigate(Navigator.route("LoginFragment"));
        Navigator.navigate(Navigator.route("ForgotPasswordFragment"));
        fragment = ForgotPasswordFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void send(String email) {
        fragment.getEmailInput().getTextInputEditText().setText(email);
        fragment.sendEmailButton.performClick();
    }

    @Test
    public void membersEmailGetsTheLinkAndTheSentStateGoesHome() throws Exception {
        send("mia.tanaka@example.com");
        await(() -> fragment.goToHomeButton.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, fragment.getEmailInput().getVisibility());
        assertEquals(label("tx_merciapps_email_sent_label"), fragment.forgotPasswordLabel.getText().toString());
        assertEquals("mia.tanaka@example.com", AppPreferences.instance.getPreferences().getString("USER_ID", ""));
        fragment.goToHomeButton.performClick();
        assertEquals("HomePageFragment", Navigator.currentPage());
    }

    @Test
    public void unknownEmailFailsAndStaysOnTheForm() throws Exception {
        send("nobody@example.com");
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(label("tx_merci_app_requestfailed"), AccountTestSupport.latestToast());
        assertEquals(View.VISIBLE, fragment.getEmailInput().getVisibility());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        send("mia.tanaka");
        assertEquals(label("tx_merciapps_loyalty_incorrect_username"), fragment.getEmailInput().getError());
        assertNull(ShadowToast.getLatestToast());
    }
}
