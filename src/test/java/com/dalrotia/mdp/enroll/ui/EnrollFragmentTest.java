package com.dalrotia.mdp.enroll.ui;

import static app.run.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountTestSupport;
import app.cache.bridge.SessionState;
import app.home.view.HomeFragment;
import app.run.AppStart;
import com.dalrotia.mdp.loginpage.ui.LoginFragment;
import com.dalrotia.mercimdp.activities.MainActivity;
import app.preferences.AppPreferences;

/** Enrolment, as the login page's register link opens it: the stub server adds the member, who then signs in. */
@RunWith(RobolectricTestRunner.class)
public class EnrollFragmentTest {
    private MainActivity main;
    private EnrollFragment fragment;

    @Before
    public void openPage() throws Exception {
        main = AccountTestSupport.start();
        AccountTestSupport.openLogin(main).registerButton.performClick();
        await(() -> AppStart.shown(main) instanceof EnrollFragment);
        fragment = (EnrollFragment) AppStart.shown(main);
        // The config call stores the password rules the form checks.
        await(() -> AppPreferences.instance.getPreferences().getString("passwordValidationObject", null) != null);
    }

    @Rule
    public final TestRule server = AppStart.server();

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
        await(() -> AppStart.shown(main) instanceof LoginFragment);

        // The new member signs in on the login page with the chosen password.
        AccountTestSupport.submit((LoginFragment) AppStart.shown(main), "ken.mori@example.com", "sakura2024");
        await(() -> SessionState.isLoggedIn() && AppStart.shown(main) instanceof HomeFragment);
        assertTrue(SessionState.isLoggedIn());
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
    }

    @Test
    public void passwordBreakingTheConfigRulesIsRefusedBeforeAnyRequest() {
        assertEquals("Enrol", fragment.submitButton.getText().toString());
        assertEquals("Date of birth", fragment.fields.get("birthDate").getHint().toString());
        fill("short");
        assertEquals("The password does not meet the password rules.", fragment.errorText.getText().toString());
        assertTrue(fragment.submitButton.isEnabled());
        assertTrue(AppStart.shown(main) instanceof EnrollFragment);
    }
}
