/*
 * Runs the whole app under Robolectric against the stub server and plays the user's part. run
 * launches the launcher activity through start, which records each controller in started. The loop
 * then idles the main looper, starts every activity the app asks for, and watches the visible
 * texts of the activity that top returns. Once the texts hold still it saves a screenshot through
 * shot. If they stay still longer it taps the first button that pressable finds, until the time
 * limit, a missing button or too many presses ends the run.
 */
package app.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Host for running the app under Robolectric (the README's start command): starts the stub server,
 * lets Robolectric create the manifest's application, launches the manifest's launcher activity and
 * then only plays the system's part: it starts the activities the app asks for, idles the main
 * looper, and when a screen waits for the user it presses that screen's enabled button, as a user
 * would. Each screen the app settles on is printed (its texts) and drawn to target/screens/NN-NAME.png.
 *
 * Run: mvn -o -q -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * Wall-clock budget for the loop in run: 90 s unless the run.limitMs system property sets
     * another value.
     */
    private static final long LIMIT_MS = Long.getLong("run.limitMs", 90_000L);
    /**
     * Holds controllers in start order; finished activities stay in the list, and top skips them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private int shots;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[run] application: " + app.getClass().getName());
        // Adds the meta-data and content providers before the launcher activity is created.
        AppStart.libraryManifests();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);

        String shown = "";
        String last = "";
        long stableSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + LIMIT_MS;
        int presses = 0;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The continue makes sure every pending activity is set up before any screen is read.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            Activity top = top();
            if (top == null) {
                break;
            }
            // The screen signature is the activity's simple name followed by its visible texts
            // joined with " | ".
            String texts = top.getClass().getSimpleName() + ": " + String.join(" | ", texts(top.getWindow().getDecorView()));
            long now = System.currentTimeMillis();
            // A change of signature restarts the stability timer. A signature unchanged for over
            // 1.5 s and not yet shot is saved, and that makes shown equal to it. After that, only
            // the press branch can fire, once over 4 s pass with no change. So a screen that
            // appears at t=0 is saved after 1.5 s and pressed after 4 s.
            if (!texts.equals(last)) {
                last = texts;
                stableSince = now;
            } else if (now - stableSince > 1500 && !texts.equals(shown)) {
                shown = texts;
                shot(top, texts);
            } else if (now - stableSince > 4000 && texts.equals(shown)) {
                // The screen waits for the user: press its enabled, fully shown button once.
                Button button = pressable(top.getWindow().getDecorView());
                // presses is checked before it grows, so at most nine presses happen; the next
                // wait ends the run, as does a screen with no pressable button.
                if (button == null || presses > 8) {
                    break;
                }
                presses++;
                System.out.println("[run] press \"" + button.getText() + "\"");
                button.performClick();
                // Clearing last makes the next pass count the screen as changed and restart the
                // timer. An unchanged screen is then not saved again, since shown still matches
                // it, but it is pressed again after another 4 s.
                stableSince = now;
                last = "";
            }
            // Paces the loop on real time, which is what the 1.5 s and 4 s thresholds measure.
            Thread.sleep(50);
        }
        System.out.println("[run] done after " + shots + " screens");
    }

    private void start(Intent intent) throws Exception {
        // The intent's component names the class; asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[run] start " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        // setup takes the activity through create, start and resume until it is visible.
        controller.setup();
    }

    /** The newest started activity that has not finished. */
    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void shot(Activity activity, String texts) throws Exception {
        shots++;
        // The name is a two-digit sequence plus the class name, e.g. the third shot of
        // MainActivity is 03-MainActivity.
        String name = String.format("%02d-%s", shots, activity.getClass().getSimpleName());
        System.out.println("[screen " + name + "] " + texts);
        View root = activity.getWindow().getDecorView();
        // A decor view not yet laid out has width or height 0; a 1080 by 1920 bitmap is used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped, and the rest are trimmed with line breaks turned to spaces,
            // e.g. " Sign\nin " gives "Sign in", so each text stays on the one joined line.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static Button pressable(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Buttons that are disabled, faded below full alpha or without a click listener are passed
        // over. The search is depth first and returns the first match.
        if (view instanceof Button && view.isEnabled() && view.getAlpha() == 1f && view.hasOnClickListeners()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = pressable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
