/*
 * Robolectric tests of the login page against the stub server's members; setup starts the main
 * activity and opens the login page through AccountTestSupport.openLogin. signedIn submits a known
 * member's e-mail and password, then waits until the session is logged in and home is shown, and
 * several tests build on it. The tests read three shared places: SessionState for the session, the
 * AppPreferences SharedPreferences for stored member data, and the fragment shown in the main
 * activity for navigation. Beyond plain sign-in, they cover refused input, the side links, a
 * profile refresh on resume and one forced by an event, and the token sent to the web profile
 * page.
 */
package com.dalrotia.mdp.loginpage.ui;

import static app.account.AccountTestSupport.openLogin;
import static app.account.AccountTestSupport.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import app.account.AccountTestSupport;
import app.cache.bridge.SessionState;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.core.callback.ErrorCallback;
import app.home.view.HomeFragment;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.security.CryptoHelper;
import app.store.AppStoreKt;
import com.dalrotia.mdp.enroll.ui.EnrollFragment;
import com.dalrotia.mdp.forgotpassword.ui.ForgotPasswordFragment;
import com.dalrotia.mercimdp.activities.MainActivity;

/** Sign-in from the login page that the home header's profile icon opens, against the stub server's members. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private MainActivity main;
    /**
     * Reassigned after back navigation, because the login page shown then is read afresh from the
     * activity.
     */
    private LoginFragment login;

    @Before
    public void openLoginPage() throws Exception {
        main = AccountTestSupport.start();
        login = openLogin(main);
    }

    @Rule
    public final TestRule server = AppStart.server();

    private void signedIn() throws InterruptedException {
        submit(login, "mia.tanaka@example.com", "Sakura2024");
        // Login finishes asynchronously; both the session flag and the home page must be in place
        // before a test continues.
        AppStart.await(() -> SessionState.isLoggedIn() && AppStart.shown(main) instanceof HomeFragment);
    }

    @Test
    public void memberSignsInAndGoesHomeLoggedIn() throws Exception {
        signedIn();
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
        assertTrue(SessionState.isLoggedIn());
        // Sign-in stores the member's tier, miles and user name in preferences, as the stub server
        // returns them.
        assertEquals("Sapphire", prefs.getString("loyaltyTier", ""));
        assertEquals("42500", prefs.getString("MILES", ""));
        assertEquals("mia.tanaka@example.com", prefs.getString("user_name", ""));
        // The welcome names the member.
        String welcome = ResourceCache.instance.getString("tx_merci_text_booking_home_welcome") + " Mia";
        HomeFragment home = (HomeFragment) AppStart.shown(main);
        // The subtitle fills after home appears, so the test waits for the full text before
        // asserting it.
        AppStart.await(() -> welcome.equals(home.getSubtitleText().getText().toString()));
        assertEquals(welcome, home.getSubtitleText().getText().toString());
        // The password is kept encrypted, and the app's own decryption gives it back.
        String stored = prefs.getString("user_pwd", "");
        // Decoding the Base64 value does not give back the password, which shows that the password
        // is not stored merely as Base64.
        assertNotEquals("Sakura2024", new String(Base64.decode(stored, Base64.DEFAULT), StandardCharsets.UTF_8));
        // A later value (such as a web sign-in's email) is encrypted too; the password still opens.
        byte[][] later = new byte[1][];
        // Encrypts another value with the same helper; the decryption below then shows that the
        // stored password still decrypts after a later encryption.
        CryptoHelper.INSTANCE.performSecurityTask(main, "ENCRYPTION", "mia.tanaka@example.com".getBytes(StandardCharsets.UTF_8), new ErrorCallback() {
            @Override public void onSuccess(String reqTag, byte[] data) { later[0] = data; }
            // onError also sets a value, an empty array, so the wait below ends on failure as well
            // as on success.
            @Override public void onError(String reqTag, String error) { later[0] = new byte[0]; }
        });
        AppStart.await(() -> later[0] != null);
        String[] plain = new String[1];
        // Decrypts the stored bytes through the app's helper; on error, plain holds "error ..." so
        // that the assert shows the cause.
        CryptoHelper.INSTANCE.performSecurityTask(main, "DECRYPTION", Base64.decode(stored, Base64.DEFAULT), new ErrorCallback() {
            @Override public void onSuccess(String reqTag, byte[] data) { plain[0] = new String(data, StandardCharsets.UTF_8); }
            @Override public void onError(String reqTag, String error) { plain[0] = "error " + error; }
        });
        AppStart.await(() -> plain[0] != null);
        assertEquals("Sakura2024", plain[0]);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        submit(login, "mia.tanaka@example.com", "Sakura2025");
        // A refused sign-in shows up as a toast, so the test waits for one.
        AppStart.await(() -> ShadowToast.getLatestToast() != null);

        // The toast shows the server's own message text.
        assertEquals("The password does not match this member", AccountTestSupport.latestToast());
        assertTrue(!SessionState.isLoggedIn());
    }

    @Test
    public void emptyOrMalformedIdAndEmptyPasswordAreRefused() {
        // With both fields empty, each input carries its own error.
        submit(login, "", "");
        assertEquals("Please enter your email", login.emailTextInput.getError());
        assertEquals("Password required", login.passwordTextInput.getError());

        // Here the password is filled, so only the malformed e-mail is refused.
        submit(login, "mia.tanaka", "Sakura2024");
        assertEquals("Please enter a valid email", login.emailTextInput.getError());
        assertTrue(!SessionState.isLoggedIn());
    }

    @Test
    public void sideActionsOpenForgotPasswordEnrolmentAndHome() throws Exception {
        // The reset-password warning card shows its label.
        assertEquals(android.view.View.VISIBLE, login.warningCard.getVisibility());
        // The warning text comes from ResourceCache, the same source the page reads its labels
        // from.
        assertEquals(ResourceCache.instance.getString("tx_merciapps_password_reset_warning_message"),
                login.warningMessageText.getText().toString());

        // isNativeLoyaltyEnabled: the links open the native pages; back returns to the login page.
        login.forgotPasswordText.performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof ForgotPasswordFragment);
        assertTrue(AppStart.shown(main) instanceof ForgotPasswordFragment);
        main.onBackPressed();
        AppStart.await(() -> AppStart.shown(main) instanceof LoginFragment);
        login = (LoginFragment) AppStart.shown(main);
        login.registerButton.performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof EnrollFragment);
        assertTrue(AppStart.shown(main) instanceof EnrollFragment);
        main.onBackPressed();
        AppStart.await(() -> AppStart.shown(main) instanceof LoginFragment);

        // The guest link is read from the shown page, which is the one restored after back.
        assertEquals("Continue as guest", ((LoginFragment) AppStart.shown(main)).continueAsGuestText.getText().toString());
        ((LoginFragment) AppStart.shown(main)).continueAsGuestText.performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof HomeFragment);
        assertTrue(AppStart.shown(main) instanceof HomeFragment);
        // A guest reaches home without a session.
        assertTrue(!SessionState.isLoggedIn());
    }

    @Test
    public void profileRefreshSignsInAgainSilentlyAndAFailedOneLogsOut() throws Exception {
        signedIn();
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        // Setting the last refresh time to 0 makes a refresh due; the time becoming positive below
        // shows that the refresh ran.
        prefs.edit().putLong("LAST_PROFILE_REFRESH_TIME", 0).commit();
        // The refresh runs only with a network that reaches the internet.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A Robolectric network capabilities object with internet access is set on the active
        // network, which meets the refresh's connectivity condition.
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        // The app comes back to the main screen: the refresh on launch.
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        // Pausing and resuming the activity simulates the app returning to the main screen.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AppStart.await(() -> prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0) > 0);
        assertTrue(prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0) > 0);
        assertTrue(SessionState.isLoggedIn());

        // Stored credentials the server no longer accepts: the refresh that a page's updateProfile
        // asks for (PROFILE_REFRESH) logs out.
        prefs.edit().putString("user_name", "left.member@example.com").commit();
        // The event goes through the app store with the WEBVIEW source and PROFILE_REFRESH action,
        // holding the activity only weakly.
        AppStoreKt.getAppStore().dispatch(new ActivityNavigationEvent("WEBVIEW", "PROFILE_REFRESH", new WeakReference<>(main)));
        AppStart.await(() -> !SessionState.isLoggedIn());
        assertTrue(!SessionState.isLoggedIn());
        // A failed refresh leaves the "login" preference as "false".
        assertEquals("false", prefs.getString("login", ""));
    }

    @Test
    public void accessTokenOpensTheProfilePageInTheWebView() throws Exception {
        signedIn();
        // profileType DP: the profile icon asks the server for the member's token.
        AccountTestSupport.param("profileType", "DP");
        // Clearing earlier started activities ensures the next one read belongs to this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        Intent[] web = new Intent[1];
        // The lambda stores the intent as it polls, so the intent that ends the wait is the one
        // checked.
        AppStart.await(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ResourceCache.instance.getString("viewProfileUrl"), web[0].getStringExtra("WV_REQ_URL"));
        String params = web[0].getStringExtra("WV_REQ_PARAMS");
        // The parameters must begin with accessToken, then at least 20 characters without "&",
        // then "&" and more; the message shows the actual parameters on failure.
        assertTrue(params, params.matches("accessToken=[^&]{20,}&.*"));
    }
}
