package app.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.flow.button.CustomButton;
import app.preferences.AppPreferences;
import app.store.AppStoreKt;
import com.dalrotia.mercimdp.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import stubserver.StubServer;

/**
 * Test support: runs the app from its start, as the start command does. Robolectric creates the
 * manifest's application (AppController); the launcher activity runs the splash and routes on; the
 * activities that the app starts are started in turn until the main screen shows. The start is a
 * later one: the country page and the cookie choices were made on an earlier run.
 */
public final class AppStart {
    private AppStart() {
    }

    /** The app's settings point at port 8765; other builds on this machine may hold it a while. */
    public static void startServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                StubServer.start(StubServer.DEFAULT_PORT);
                return;
            } catch (java.net.BindException busy) {
                if (attempt == 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    public static MainActivity toMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        libraryManifests();
        AppPreferences.instance.getPreferences().edit()
                .putBoolean("isSelectionScreenShown", true)
                .putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + 86_400_000L)
                .commit();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity started = Robolectric.buildActivity(type, next).setup().get();
                if (started instanceof MainActivity) {
                    MainActivity main = (MainActivity) started;
                    await(() -> shown(main) != null);
                    return main;
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            next = shadowOf(app).getNextStartedActivity();
        }
        throw new AssertionError("the main screen did not show");
    }

    /** The page in the main screen's container. */
    public static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        int container = main.getResources().getIdentifier("container", "id", main.getPackageName());
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    /** Taps the tab bar's tab with this label, as a user does, and returns the page it shows. */
    public static Fragment tab(MainActivity main, String label) throws InterruptedException {
        BottomNavigationView bar = find(main.getWindow().getDecorView(), BottomNavigationView.class);
        Fragment before = shown(main);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (label.equals(String.valueOf(bar.getMenu().getItem(i).getTitle()))) {
                ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
                await(() -> shown(main) != before);
                return shown(main);
            }
        }
        throw new AssertionError("no tab " + label);
    }

    /** Taps the More list's button of this flow type, as a user does, and returns the page it shows. */
    public static Fragment button(MainActivity main, String flowType) throws InterruptedException {
        View row = moreButton(main, flowType);
        Fragment before = shown(main);
        row.performClick();
        await(() -> shown(main) != before);
        return shown(main);
    }

    /** The More list's row of the configured button of this flow type (the More tab is tapped first). */
    public static View moreButton(MainActivity main, String flowType) throws InterruptedException {
        ViewGroup list = (ViewGroup) ((ScrollView) tab(main, "More").getView()).getChildAt(0);
        List<CustomButton> more = AppStoreKt.getAppStore().getState().getCustomButtonState().getMoreButtons();
        for (int i = 0; i < more.size(); i++) {
            if (flowType.equals(more.get(i).getFlowType())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no More button " + flowType);
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until done holds, for up to 15 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * As await, moving the clock on 250 ms a turn: Picasso hands decoded pictures on in batches after
     * 200 ms of it, and Robolectric's clock only moves when told.
     */
    public static void awaitPicture(BooleanSupplier shown) throws InterruptedException {
        await(() -> {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            return shown.getAsBoolean();
        });
    }

    /**
     * What a device build adds that Robolectric leaves out: the Play services version that the
     * manifest merger takes from that library's manifest, and the manifest's content providers that
     * the system creates at a process start (WorkManager's start-up initializer, Picasso's context).
     */
    public static void libraryManifests() {
        Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ApplicationInfo info : new android.content.pm.ApplicationInfo[] {app.getApplicationInfo(),
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo}) {
            if (info.metaData == null) info.metaData = new android.os.Bundle();
            info.metaData.putInt("com.google.android.gms.version", 12451000);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The next activity the app started of this type (its intent, with the extras it was given), or null. */
    public static Intent started(Class<? extends Activity> type) {
        ShadowLooper.idleMainLooper();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The stub server for each test of a class: started before the test, stopped after it. */
    public static TestRule server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
            }

            @Override
            protected void after() {
                StubServer.stop();
            }
        };
    }
}
