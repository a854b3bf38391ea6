package app.account;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.cache.CacheManager;
import app.cache.bridge.SessionState;
import app.core.api.RequestQueue;
import app.core.cache.DatabaseRegistry;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.security.host.HostKeyStoreProvider;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.loginpage.ui.LoginFragment;
import i.c.h_2;
import stubserver.StubServer;

/** The app's services as its start sets them up, the stub server, and sign-in through the login page. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    public static void startServices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostKeyStoreProvider.install();
        for (int attempt = 0; ; attempt++) {
            try {
                StubServer.start(8765);
                break;
            } catch (java.net.BindException busy) {
                if (attempt == 120) throw busy;
                Thread.sleep(500);
            }
        }
        RequestQueue.INSTANCE.initialize(context);
        AppPreferences.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        CacheManager.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        SessionState.isLoggedIn = false;
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
    }

    public static AppCompatActivity host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.navigate(Arrays.asList("LaunchActivity", "MainActivity", "HomePageFragment"));
        return activity;
    }

    /** Signs in on the login page, as the profile icon opens it, and waits for home. */
    public static void signIn(AppCompatActivity activity, String id, String password) throws InterruptedException {
        Navigator.navigate(Navigator.route("LoginFragment"));
        LoginFragment login = LoginFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        login.emailTextInput.getTextInputEditText().setText(id);
        login.passwordTextInput.getTextInputEditText().setText(password);
        login.loginButton.performClick();
        await(() -> !AppPreferences.instance.getPreferences().getString("user_pwd", "").isEmpty()
                && "HomePageFragment".equals(Navigator.currentPage()));
        activity.getSupportFragmentManager().beginTransaction().remove(login).commitNow();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast (Toasty puts it in its own view). */
    public static String latestToast() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    public static String label(String key) {
        return ResourceCache.instance.getString(key);
    }
}
