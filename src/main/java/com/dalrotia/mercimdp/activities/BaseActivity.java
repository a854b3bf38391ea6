package com.dalrotia.mercimdp.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import app.cache.bridge.SessionState;
import app.navigation.Navigator;
import app.res.alert.AlertDialogFragment;
import app.resources.cache.ResourceCache;
import com.dalrotia.mercimdp.AppController;
import com.dalrotia.mercimdp.applaunch.AppLaunchManager;
import com.dalrotia.mercimdp.startup.frequentflyer.FrequentFlyerManager;
import core.app.base.common.storage.DataStore;
import kotlin.Unit;
import app.preferences.AppPreferences;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's activities. It asks for the encryption key and the app-launch configuration,
 * shows the forced-upgrade prompt, refreshes a signed-in member's profile and linked bookings, sends
 * the stored trips to the watch, renews the instance id after a long pause, runs work queued
 * with runWhenReady once the activity is in the foreground, keeps the refresh and login-completed
 * flags its data callbacks read, and, when the Router pops the activity's top screen, shows the
 * page below it (or leaves the activity when there is none) or, for a signed-in return, hands the
 * event to an activity handler.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final List<Function0<?>> pendingWhenReady = new ArrayList<>();
    private boolean ready;
    private boolean refreshing;
    private boolean loginCompleted;
    /** Held here, since the key request keeps it only weakly. */
    private final Function0<kotlin.Unit> keyLoaded = () -> Unit.INSTANCE;

    /** Runs block now if the activity is in the foreground, otherwise when it next resumes. */
    public static final void runWhenReady(BaseActivity activity, Function0<?> block) {
        if (activity.ready && !activity.isFinishing()) {
            block.invoke();
        } else {
            activity.pendingWhenReady.add(block);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the background: a pause of sessionExpiryInterval or more starts a new instance id.
        CoreUtilsKt.updateInstanceId(System.currentTimeMillis());
        // The encryption key (ENC/ENCT) for the site's links; the splash skips it.
        new WeakListenerRegistrar(this, keyLoaded).invoke();
        // The main screen asks for the app-launch configuration (once per process); a forced
        // upgrade blocks it with the prompt. The splash finishes too soon to hold the prompt.
        if (this instanceof MainActivity) {
            // The rule-driven home cards, when the dynamicHomeCard label holds their rules.
            new DynamicHomeCardLoader(this).invoke();
            // The member's linked bookings, at most every refreshFreqFlyerTrips minutes; the
            // application's flag tells the launch's first update from later ones.
            FrequentFlyerManager.refreshProfile$default(FrequentFlyerManager.instance, this, false,
                    AppController.Companion.getInstance().getEnabled() ? FirstFlyerUpdateLogger.INSTANCE : FlyerUpdateLogger.INSTANCE, 2, null);
            // A signed-in member's profile: refreshed on launch, then by its sync time.
            ProfileRefreshHandler.INSTANCE.invoke(SessionState.isLoggedIn());
            // The stored trips go to the watch (the watch sync checks isWatchEnabled).
            DataStore.read("DB_TRIPLIST", new TripTypeHandler(this));
            AppLaunchManager.instance.initForceUpgrade(new WeakReference<>(this),
                    new FlightUpdateHandler(this, new CallbackInvoker(() -> Unit.INSTANCE)));
        }
        ready = true;
        List<Function0<?>> blocks = new ArrayList<>(pendingWhenReady);
        pendingWhenReady.clear();
        for (Function0<?> block : blocks) {
            block.invoke();
        }
    }

    @Override
    protected void onPause() {
        ready = false;
        AppPreferences.Companion.getPreferences().edit().putLong("session_pause_timestamp", System.currentTimeMillis()).apply();
        super.onPause();
    }

    /** The forced-upgrade prompt: upgrade opens the store, close leaves the activity. */
    static void showFlightUpdate(BaseActivity activity) {
        SharedPreferences prefs = AppPreferences.Companion.getPreferences();
        AlertDialogFragment prompt = AlertDialogFragment.factory.newInstance(
                prefs.getString("FORCE_UPGRADE_REQUIRED_TEXT", ""), prefs.getString("FORCE_UPGRADE_TEXT", ""),
                ResourceCache.instance.getString("tx_merci_awd_ok"), ResourceCache.instance.getString("tx_merciapps_close"),
                shown -> {
                    shown.getPrimaryButton().setOnClickListener(view -> new ForceUpgradeAction(activity).invoke());
                    shown.getSecondaryButton().setOnClickListener(view -> new CloseActivityAction(activity).invoke());
                    return Unit.INSTANCE;
                }, null, false);
        prompt.show(activity.getSupportFragmentManager(), "FORCE_UPGRADE");
    }

    /** Back from the top screen: the previous page of this activity, or out of the activity. */
    public void showDefaultPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Hands an activity-level event to handler: the Router sets one when the user comes back to
     * this activity signed in, and it gets the screen now on top of the route.
     */
    public void setActivityHandler(Function1<? super String, ?> handler) {
        handler.invoke(Navigator.currentPage());
    }

    /** Shows the current page again, rebuilt from scratch (for example after signing in). */
    public void reloadPage() {
        recreate();
    }

    /** Loads refreshed data (a stored JSON string) into the screen; screens with data override it. */
    protected void loadData(String data) {
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final boolean isLoginCompleted() {
        return loginCompleted;
    }

    public final void setLoginCompleted(boolean loginCompleted) {
        this.loginCompleted = loginCompleted;
    }

    public static final boolean access$isRefreshing(BaseActivity activity) {
        return activity.refreshing;
    }

    public static final void access$setRefreshing(BaseActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
    }

    public static final boolean access$isLoginCompleted(BaseActivity activity) {
        return activity.loginCompleted;
    }

    public static final void access$loadData(BaseActivity activity, String data) {
        activity.loadData(data);
    }
}
