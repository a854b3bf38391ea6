/*
 * Robolectric tests that drive the enrolment form, opened from the login page's register link,
 * against the stub server that AppStart.server() supplies. Before each test, setup starts the main
 * activity and taps register. It then waits until the shown fragment is the enrolment form and the
 * password rules sit in preferences, so each test begins with a form able to validate. fill types
 * six values into the form's fields in the order of FIELD_KEYS and taps submit. The tests then
 * check the route back to login and on to home, the picker sheets, or the refusal of a weak
 * password.
 */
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
    /**
     * The activity whose shown fragment, read through AppStart.shown, tells each test where
     * navigation has gone.
     */
    private MainActivity main;
    private EnrollFragment fragment;

    @Before
    public void openPage() throws Exception {
        main = AccountTestSupport.start();
        AccountTestSupport.openLogin(main).registerButton.performClick();
        // The register tap does not swap the page at once, so the wait must come before the cast
        // below, which would otherwise throw ClassCastException.
        await(() -> AppStart.shown(main) instanceof EnrollFragment);
        fragment = (EnrollFragment) AppStart.shown(main);
        // The config call stores the password rules the form checks.
        await(() -> AppPreferences.instance.getPreferences().getString("passwordValidationObject", null) != null);
    }

    /**
     * JUnit applies this rule around each test so that every test runs against the stub server;
     * the Rule annotation needs the field to be public.
     */
    @Rule
    public final TestRule server = AppStart.server();

    private void fill(String password) {
        // Values pair with FIELD_KEYS by index: "Ken" goes to key 0 and the password to key 5, so
        // FIELD_KEYS needs at least six keys in the matching order, or get(i) fails or text lands
        // in the wrong field.
        String[] values = {"Ken", "Mori", "1990-04-01", "ken.mori@example.com", "9012345678", password};
        for (int i = 0; i < values.length; i++) {
            fragment.fields.get(EnrollFragment.Companion.getFIELD_KEYS().get(i)).setText(values[i]);
        }
        // Submit comes only after every field is set, so the form's check sees the complete entry.
        fragment.submitButton.performClick();
    }

    @Test
    public void newMemberIsEnrolledAndCanSignIn() throws Exception {
        fill("sakura2024");
        // A successful enrolment returns to the login page; the wait ensures the cast on the next
        // line finds a LoginFragment.
        await(() -> AppStart.shown(main) instanceof LoginFragment);

        // The new member signs in on the login page with the chosen password.
        AccountTestSupport.submit((LoginFragment) AppStart.shown(main), "ken.mori@example.com", "sakura2024");
        // Sign-in completes asynchronously, so the test waits for both the session and the home
        // page before asserting each on its own.
        await(() -> SessionState.isLoggedIn() && AppStart.shown(main) instanceof HomeFragment);
        assertTrue(SessionState.isLoggedIn());
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
    }

    /** Taps a picker field and the row at index of the sheet it opens, and returns the field's text. */
    private String choose(android.widget.TextView field, int index) throws Exception {
        // Records the sheet already under the "item_dialog" tag, so the wait below accepts only a
        // newly opened sheet; without this, the sheet from a previous pick would satisfy the wait
        // at once.
        androidx.fragment.app.Fragment before = main.getSupportFragmentManager().findFragmentByTag("item_dialog");
        field.performClick();
        await(() -> {
            androidx.fragment.app.Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("item_dialog");
            // A non-null titleListView shows that the sheet's view exists, so its list can be read
            // on the next line.
            return sheet != null && sheet != before && ((ActionSheetFragment) sheet).titleListView != null;
        });
        androidx.recyclerview.widget.RecyclerView list = ((ActionSheetFragment) main.getSupportFragmentManager().findFragmentByTag("item_dialog")).titleListView;
        // The list is measured 1080 wide and at most 1920 tall, then laid out, so that it binds
        // its rows; an unlaid list returns null from findViewHolderForAdapterPosition.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Clicking the row writes the choice into the field; an index past the bound rows yields
        // null here and fails the test.
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        return field.getText().toString();
    }

    @Test
    public void titleCountryStateAndCityPickersFillTheForm() throws Exception {
        // The pickers list values from the loaded config, so the test waits for it before opening
        // any sheet.
        await(() -> fragment.getConfig() != null);
        assertEquals("Ms", choose(fragment.titleField, 1));
        assertEquals("United States", choose(fragment.addressFields.get(0), 0));
        // The states of the picked country, then the cities of the picked state, as the server lists them.
        assertEquals("Washington", choose(fragment.addressFields.get(1), 2));
        assertEquals("Seattle", choose(fragment.addressFields.get(2), 0));
    }

    @Test
    public void passwordBreakingTheConfigRulesIsRefusedBeforeAnyRequest() {
        // The labels are checked before anything is typed, while the form is in its initial state.
        assertEquals("Enrol", fragment.submitButton.getText().toString());
        assertEquals("Date of birth", fragment.fields.get("birthDate").getHint().toString());
        assertEquals("Country", fragment.addressFields.get(0).getHint().toString());
        assertEquals("State", fragment.addressFields.get(1).getHint().toString());
        assertEquals("City", fragment.addressFields.get(2).getHint().toString());
        // "short" breaks the password rules stored during setup, so the form refuses it itself:
        // the error shows, submit stays enabled and the page does not change.
        fill("short");
        assertEquals("The password does not meet the password rules.", fragment.errorText.getText().toString());
        assertTrue(fragment.submitButton.isEnabled());
        assertTrue(AppStart.shown(main) instanceof EnrollFragment);
    }
}
