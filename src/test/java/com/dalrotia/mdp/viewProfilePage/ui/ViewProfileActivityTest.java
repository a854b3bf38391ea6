/*
 * Robolectric tests of the View Profile activity, which AccountTestSupport.openProfile opens from
 * the main activity for the stub server's member. Setup waits until the name view shows the
 * member, so each test starts with the profile loaded. text reads a TextView by id and returns
 * null when the view is absent. Tests cover the header, miles box and tiles; the
 * personal-information page; the web pages started through WebViewActivity intents; the award
 * search started as a new MainActivity; and logout.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import static app.run.AppStart.await;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountTestSupport;
import app.cache.bridge.SessionState;
import app.preferences.AppPreferences;
import app.resources.IdResources;
import app.run.AppStart;
import app.home.view.HomeFragment;
import app.resources.cache.ResourceCache;
import app.search.page.SearchPageFragment;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.dalrotia.mercimdp.activities.MainActivity;
import app.shared.core.profile.R;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import core.app.base.common.storage.DataStore;

/** The View Profile screen that the profile icon opens for a member signed in on the login page (stub server's Mia Tanaka). */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileActivityTest {
    private MainActivity main;
    private ViewProfileActivity profile;

    @Before
    public void signInAndOpenProfile() throws Exception {
        main = AccountTestSupport.start();
        profile = AccountTestSupport.openProfile(main);
        // The name fills in after the profile loads, and until the view exists text returns null,
        // so the wait can poll without failing.
        await(() -> "Mia Tanaka".equals(text(R.id.name)));
    }

    @Rule
    public final TestRule server = AppStart.server();

    private String text(int id) {
        TextView view = profile.findViewById(id);
        // Returning null for a missing view lets a wait poll before the layout is ready.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void headerMilesBoxTilesAndExpiringMiles() throws Exception {
        assertEquals("mia.tanaka@example.com", text(R.id.email));
        MilesBox milesBox = profile.findViewById(R.id.milesBox);
        assertEquals("Sapphire", milesBox.getTierValue().getText().toString());
        assertEquals("42500", milesBox.getMilesValue().getText().toString());
        ProfileTile personal = profile.findViewById(R.id.personalInformationTile);
        assertEquals(View.VISIBLE, personal.getVisibility());
        assertEquals(AccountTestSupport.label("tx_merciapps_personal_information"), personal.title.getText().toString());
        assertEquals("Preferences", ((ProfileTile) profile.findViewById(R.id.preferencesTile)).title.getText().toString());
        // appsShowVoucherSection is false in the app data.
        assertEquals(View.GONE, profile.findViewById(R.id.vouchersTile).getVisibility());
        // No tier picture (the banner is off in the app data): no empty card box.
        assertEquals(View.GONE, profile.findViewById(R.id.profileLoyaltyCard).getVisibility());

        // The stub server's first expiry: 800 + 5200 award miles, 40 days from now.
        ExpiringMilesBox expiring = profile.findViewById(R.id.expiringMilesBox);
        // The expiry message fills in after the header, so the test waits for its start before
        // checking the full text.
        await(() -> expiring.getExpiringMilesMessage().getText().toString().startsWith("6000 miles expire on"));
        // The expected date is today plus 40 days, with a two-digit day and the default locale's
        // short month name; getMonthValue is 1-based, hence the - 1 into the array.
        java.time.LocalDate due = java.time.LocalDate.now().plusDays(40);
        assertEquals(String.format("6000 miles expire on %02d %s %d", due.getDayOfMonth(),
                new java.text.DateFormatSymbols().getShortMonths()[due.getMonthValue() - 1], due.getYear()),
                expiring.getExpiringMilesMessage().getText().toString());
        assertEquals(View.VISIBLE, expiring.getVisibility());
    }

    @Test
    public void personalInformationPageShowsTheMemberAndDashesForWhatIsMissing() {
        profile.findViewById(R.id.personalInformationTile).performClick();
        // Runs the tile's fragment transaction at once, so the page can be found by its tag.
        profile.getSupportFragmentManager().executePendingTransactions();
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("PersonalInformationFragment");
        View view = page.requireView();
        assertEquals("Mia", ((TextView) view.findViewById(IdResources.firstNameValue)).getText().toString());
        // A value the member lacks, here the date of birth, shows as "-".
        assertEquals("-", ((TextView) view.findViewById(IdResources.dobValue)).getText().toString());

        profile.onBackPressed();
        // Back pops the personal-information page, leaving no fragments in the activity.
        assertTrue(profile.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** Account information opens the web profile with the member's token, which the app asks of the server. */
    @Test
    public void editProfileAndAccountInformationOpenTheirWebPages() throws Exception {
        profile.findViewById(R.id.toolbarEndAction).performClick();
        // The edit page starts straight away with no wait, while account information below must
        // first get a token from the server.
        Intent edit = AppStart.started(WebViewActivity.class);
        assertEquals(ResourceCache.instance.getParameter("editProfileUrl"), edit.getStringExtra("WV_REQ_URL"));
        profile.findViewById(R.id.accountInformationTile).performClick();
        Intent[] account = new Intent[1];
        // The lambda keeps the intent it finds, so the intent that ends the wait is the one
        // checked.
        await(() -> (account[0] = AppStart.started(WebViewActivity.class)) != null);
        assertEquals(ResourceCache.instance.getParameter("viewProfileUrl"), account[0].getStringExtra("WV_REQ_URL"));
        assertTrue(account[0].getStringExtra("WV_REQ_PARAMS"), account[0].getStringExtra("WV_REQ_PARAMS").matches("accessToken=[^&]{20,}&.*"));
        assertEquals(AccountTestSupport.label("tx_merciapps_loyalty_account_information"), account[0].getStringExtra("WV_TITLE"));
    }

    @Test
    public void redeemOpensTheAwardSearch() throws Exception {
        profile.findViewById(R.id.redeemMilesTile).performClick();
        // Redeem starts a new MainActivity whose destination extra is "SEARCH".
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("SEARCH", search.getStringExtra("intent_key_destination"));
        // The main screen it starts opens the search form as an award search.
        MainActivity searchMain = Robolectric.buildActivity(MainActivity.class, search).setup().get();
        await(() -> AppStart.shown(searchMain) instanceof SearchPageFragment);
        SearchPageFragment form = (SearchPageFragment) AppStart.shown(searchMain);
        // The search state reports an award search once its handler is ready.
        await(() -> form.searchStateHandler != null && form.searchStateHandler.getSearchData().isAward());
        // The form's usual defaults, with the member's pay-with-miles switch shown and on.
        assertTrue(form.tabView.getTabLayout().getTabCount() > 1);
        assertEquals("1", form.passengerSelector.getFieldSelectorText().getText().toString());
        assertFalse(form.dateSelector.getDepDateView().getText().toString().isEmpty());
        assertEquals(View.VISIBLE, form.payWithMilesSwitch.getVisibility());
        assertEquals("Pay with miles", form.payWithMilesSwitch.getToggleText().getText().toString());
        assertTrue(form.payWithMilesSwitch.getToggleSwitch().isChecked());

        // Fills in London and Paris so that a search can be sent.
        app.search.SearchTestSupport.pick(form, 4, "LON#London");
        app.search.SearchTestSupport.pick(form, 5, "PAR#Paris");
        // With the switch on, the post parameters carry the miles converter mode.
        assertTrue(search(form).contains("SO_SITE_AWARD_CONVERTER_MODE=MILES"));
        // Switching off pay-with-miles drops the converter mode from the next search but keeps the
        // destination.
        form.payWithMilesSwitch.getToggleSwitch().performClick();
        String cash = search(form);
        assertTrue(cash, cash.contains("E_LOCATION_1=PAR") && !cash.contains("SO_SITE_AWARD_CONVERTER_MODE"));
    }

    /** Taps Search; the post parameters the booking web view is started with. */
    private static String search(SearchPageFragment form) throws InterruptedException {
        form.getSearchButton().performClick();
        Intent[] started = new Intent[1];
        // The lambda keeps the started intent, so its parameters can be returned.
        await(() -> (started[0] = AppStart.started(WebViewActivity.class)) != null);
        return started[0].getStringExtra("WV_REQ_PARAMS");
    }

    @Test
    public void logoutClearsTheSessionAndTheStoredProfiles() throws Exception {
        profile.findViewById(R.id.logoutButton).performClick();
        // null means the read has not called back yet; the callback turns a null result into "",
        // so the wait can end either way.
        String[] stored = {null};
        DataStore.eventBus.read("DB_USERPROFILES", json -> {
            stored[0] = json == null ? "" : json;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> stored[0] != null);

        assertFalse(SessionState.isLoggedIn());
        assertEquals("false", AppPreferences.instance.getPreferences().getString("login", ""));
        // The default "x" means that "" proves the tier was stored as empty rather than left
        // unset.
        assertEquals("", AppPreferences.instance.getPreferences().getString("loyaltyTier", "x"));
        assertEquals("", stored[0]);
        // The route goes back to the main screen: the profile leaves, home stays.
        assertTrue(profile.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
    }
}
