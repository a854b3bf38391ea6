package com.dalrotia.mdp.loginpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.core.api.RequestQueue;
import app.core.callback.ErrorCallback;
import app.core.cache.DatabaseRegistry;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import app.auth2.ProfileManager;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.security.CryptoHelper;
import app.security.host.HostKeyStoreProvider;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import i.c.h_2;
import stubserver.StubServer;

/** Sign-in from the login page against the stub server's members (data/account/members.tsv). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFragmentTest {
    private AppCompatActivity activity;
    private LoginFragment fragment;

    @Before
    public void openLoginPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostKeyStoreProvider.install();
        startStubServer();
        RequestQueue.INSTANCE.initialize(context);
        AppPreferences.initialize(context);
        // The preferences stay open for the whole run: clear what the test before left.
        AppPreferences.instance.getPreferences().edit().clear().commit();
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        CacheManager.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        SessionState.isLoggedIn = false;
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.navigate(Arrays.asList("LaunchActivity", "MainActivity", "HomePageFragment", "LoginFragment"));
        fragment = LoginFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The app's settings point at port 8765; other builds on this machine may hold it a while. */
    static void startStubServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                StubServer.start(8765);
                return;
            } catch (java.net.BindException busy) {
                if (attempt == 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private void signIn(String id, String password) {
        fragment.emailTextInput.getTextInputEditText().setText(id);
        fragment.passwordTextInput.getTextInputEditText().setText(password);
        fragment.loginButton.performClick();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void memberSignsInAndGoesHomeLoggedIn() throws Exception {
        signIn("mia.tanaka@example.com", "Sakura2024");
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        await(() -> !prefs.getString("user_pwd", "").isEmpty()
                && "HomePageFragment".equals(Navigator.currentPage()));

        assertTrue(SessionState.isLoggedIn());
        assertEquals("Sapphire", prefs.getString("loyaltyTier", ""));
        assertEquals("42500", prefs.getString("MILES", ""));
        assertEquals("mia.tanaka@example.com", prefs.getString("user_name", ""));
        // The password is kept encrypted, and the app's own decryption gives it back.
        String stored = prefs.getString("user_pwd", "");
        assertNotEquals("Sakura2024", new String(Base64.decode(stored, Base64.DEFAULT), StandardCharsets.UTF_8));
        String[] plain = new String[1];
        CryptoHelper.INSTANCE.performSecurityTask(activity, "DECRYPTION", Base64.decode(stored, Base64.DEFAULT), new ErrorCallback() {
            @Override public void onSuccess(String reqTag, byte[] data) { plain[0] = new String(data, StandardCharsets.UTF_8); }
            @Override public void onError(String reqTag, String error) { plain[0] = "error " + error; }
        });
        await(() -> plain[0] != null);
        assertEquals("Sakura2024", plain[0]);
        assertEquals("HomePageFragment", Navigator.currentPage());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        signIn("mia.tanaka@example.com", "Sakura2025");
        await(() -> ShadowToast.getLatestToast() != null);

        // The error toast (Toasty) carries the server's message in its text view.
        android.widget.TextView shown = (android.widget.TextView) ShadowToast.getLatestToast().getView();
        assertEquals("The password does not match this member", shown.getText().toString());
        assertTrue(!SessionState.isLoggedIn());
    }

    @Test
    public void emptyOrMalformedIdAndEmptyPasswordAreRefused() {
        signIn("", "");
        assertEquals("Please enter your email", fragment.emailTextInput.getError());
        assertEquals("Password required", fragment.passwordTextInput.getError());

        signIn("mia.tanaka", "Sakura2024");
        assertEquals("Please enter a valid email", fragment.emailTextInput.getError());
        assertTrue(!SessionState.isLoggedIn());
    }

    @Test
    public void sideActionsOpenForgotPasswordEnrolmentAndHome() {
        // The reset-password warning card shows its label.
        assertEquals(android.view.View.VISIBLE, fragment.warningCard.getVisibility());
        assertEquals(ResourceCache.instance.getString("tx_merciapps_password_reset_warning_message"),
                fragment.warningMessageText.getText().toString());

        // isNativeLoyaltyEnabled: the links open the native pages.
        fragment.forgotPasswordText.performClick();
        assertEquals("ForgotPasswordFragment", Navigator.currentPage());
        Navigator.navigate(Navigator.buildStack());
        fragment.registerButton.performClick();
        assertEquals("EnrollUserFragment", Navigator.currentPage());
        Navigator.navigate(Navigator.buildStack());

        fragment.continueAsGuestText.performClick();
        assertEquals(Arrays.asList("LaunchActivity", "MainActivity", "HomePageFragment"), Navigator.getStack());
        assertTrue(!SessionState.isLoggedIn());
    }

    private void signedIn() throws Exception {
        signIn("mia.tanaka@example.com", "Sakura2024");
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        await(() -> !prefs.getString("user_pwd", "").isEmpty() && "HomePageFragment".equals(Navigator.currentPage()));
    }

    @Test
    public void profileRefreshSignsInAgainSilentlyAndAFailedOneLogsOut() throws Exception {
        signedIn();
        SharedPreferences prefs = AppPreferences.instance.getPreferences();
        prefs.edit().putLong("LAST_PROFILE_REFRESH_TIME", 0).commit();
        // The refresh runs only with a network that reaches the internet.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        ProfileManager appWide = new ProfileManager(RuntimeEnvironment.getApplication(), "");
        appWide.syncProfile();
        await(() -> prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0) > 0);
        assertTrue(prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0) > 0);
        assertTrue(SessionState.isLoggedIn());

        // Stored credentials the server no longer accepts: the refresh logs out.
        prefs.edit().putString("user_name", "left.member@example.com").commit();
        appWide.refreshProfile();
        await(() -> !SessionState.isLoggedIn());
        assertTrue(!SessionState.isLoggedIn());
        assertEquals("false", prefs.getString("login", ""));
    }

    @Test
    public void accessTokenComesFromTheServerForTheStoredMember() throws Exception {
        signedIn();
        String[] reply = new String[2];
        new ProfileManager(activity, "").loadProfileToken((token, error) -> {
            reply[0] = token == null ? "" : token;
            reply[1] = error;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> reply[0] != null);
        assertTrue(reply[0] + " / " + reply[1], reply[0].length() > 20);
        assertEquals(null, reply[1]);
    }
}
