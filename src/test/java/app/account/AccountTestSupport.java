package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cache.bridge.SessionState;
import app.home.view.HomeFragment;
import app.resources.cache.ResourceCache;
import app.security.host.HostKeyStoreProvider;
import app.run.AppStart;
import com.dalrotia.mdp.loginpage.ui.LoginFragment;
import com.dalrotia.mdp.viewProfilePage.ui.ViewProfileActivity;
import com.dalrotia.mercimdp.activities.MainActivity;

/** The login page as the home header's profile icon opens it, and sign-in through it. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Starts the app up to its main screen, as a new process: nobody signed in (the test's rule runs the stub server). */
    public static MainActivity start() throws Exception {
        SessionState.isLoggedIn = false;
        return AppStart.toMainScreen();
    }

    /** Taps the home header's profile icon (logged out) and returns the login page it shows. */
    public static LoginFragment openLogin(MainActivity main) throws InterruptedException {
        HostKeyStoreProvider.install();
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        AppStart.await(() -> AppStart.shown(main) instanceof LoginFragment);
        return (LoginFragment) AppStart.shown(main);
    }

    /** Fills the login page and taps login. */
    public static void submit(LoginFragment login, String id, String password) {
        login.emailTextInput.getTextInputEditText().setText(id);
        login.passwordTextInput.getTextInputEditText().setText(password);
        login.loginButton.performClick();
    }

    /** Signs the stub server's member Mia Tanaka in on the login page and waits for home. */
    public static void signIn(MainActivity main) throws InterruptedException {
        submit(openLogin(main), "mia.tanaka@example.com", "Sakura2024");
        AppStart.await(() -> SessionState.isLoggedIn() && AppStart.shown(main) instanceof HomeFragment);
    }

    /** Signs in, taps the profile icon, and builds the ViewProfileActivity that it starts. */
    public static ViewProfileActivity openProfile(MainActivity main) throws InterruptedException {
        signIn(main);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ((HomeFragment) AppStart.shown(main)).getPageHeader().getPageHeaderIcon().performClick();
        Intent[] started = new Intent[1];
        AppStart.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ViewProfileActivity.class, started[0]).setup().get();
    }

    /** Signs in, opens View Profile and taps its tile, and returns the page the tile shows (by its tag). */
    public static androidx.fragment.app.Fragment openProfileTile(int tile, String tag) throws Exception {
        ViewProfileActivity profile = openProfile(start());
        AppStart.await(() -> profile.findViewById(tile).getVisibility() == android.view.View.VISIBLE);
        profile.findViewById(tile).performClick();
        profile.getSupportFragmentManager().executePendingTransactions();
        return profile.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the latest toast (Toasty puts it in its own view). */
    public static String latestToast() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Sets a site parameter of the loaded app data, as another site's data would give it. */
    @SuppressWarnings("unchecked")
    public static void param(String key, String value) throws ReflectiveOperationException {
        java.lang.reflect.Field parameters = ResourceCache.class.getDeclaredField("parameters");
        parameters.setAccessible(true);
        ((java.util.Map<String, String>) parameters.get(null)).put(key, value);
    }

    public static String label(String key) {
        return ResourceCache.instance.getString(key);
    }
}
