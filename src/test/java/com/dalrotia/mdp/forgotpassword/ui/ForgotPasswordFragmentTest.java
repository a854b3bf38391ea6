/*
 * Robolectric tests of the forgot-password form, which the login page's link opens, run against
 * the stub server. Setup taps the link and waits for the form. send types an address into the
 * e-mail input and taps the send button. The tests cover a member's address, which leads to the
 * sent state and home; an unknown address, which the server rejects; and a malformed address,
 * which the form rejects before sending.
 */
package com.dalrotia.mdp.forgotpassword.ui;

import static app.run.AppStart.await;
import static app.account.AccountTestSupport.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountTestSupport;
import app.home.view.HomeFragment;
import app.preferences.AppPreferences;
import app.run.AppStart;
import com.dalrotia.mercimdp.activities.MainActivity;

/** Forgot password, as the login page's link opens it: the stub server knows its members' e-mails. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    private MainActivity main;
    private ForgotPasswordFragment fragment;

    @Before
    public void openPage() throws Exception {
        main = AccountTestSupport.start();
        AccountTestSupport.openLogin(main).forgotPasswordText.performClick();
        await(() -> AppStart.shown(main) instanceof ForgotPasswordFragment);
        fragment = (ForgotPasswordFragment) AppStart.shown(main);
    }

    @Rule
    public final TestRule server = AppStart.server();

    private void send(String email) {
        fragment.getEmailInput().getTextInputEditText().setText(email);
        fragment.sendEmailButton.performClick();
    }

    @Test
    public void membersEmailGetsTheLinkAndTheSentStateGoesHome() throws Exception {
        send("mia.tanaka@example.com");
        // The loading dialog is read right after the tap, before any await lets the request
        // finish.
        assertEquals("Loading...", shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText());
        // The home button turning visible marks the sent state; the asserts that follow check the
        // rest of that state.
        await(() -> fragment.goToHomeButton.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, fragment.getEmailInput().getVisibility());
        assertEquals(label("tx_merciapps_email_sent_label"), fragment.forgotPasswordLabel.getText().toString());
        // The address sent is kept as USER_ID, which the malformed-address test relies on to show
        // that nothing was sent.
        assertEquals("mia.tanaka@example.com", AppPreferences.instance.getPreferences().getString("USER_ID", ""));
        fragment.goToHomeButton.performClick();
        await(() -> AppStart.shown(main) instanceof HomeFragment);
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
    }

    @Test
    public void unknownEmailFailsAndStaysOnTheForm() throws Exception {
        send("nobody@example.com");
        // The server's refusal surfaces as a toast, so the test waits for one to appear.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(label("tx_merci_app_requestfailed"), AccountTestSupport.latestToast());
        // The e-mail input stays visible, leaving the form ready for another address.
        assertEquals(View.VISIBLE, fragment.getEmailInput().getVisibility());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        send("mia.tanaka");
        // The form's own check puts this error on the input, so no request follows.
        assertEquals(label("tx_merciapps_loyalty_incorrect_username"), fragment.getEmailInput().getError());
        // No toast means that no request failed either.
        assertNull(ShadowToast.getLatestToast());
        // Nothing was sent: a request stores the user id before it goes.
        assertEquals("", AppPreferences.instance.getPreferences().getString("USER_ID", ""));
    }
}
