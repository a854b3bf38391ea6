/*
 * Runs the app's launch screen. onCreate copies legacy default preferences when the stored
 * migrationNeeded flag is true, pushes this activity onto the Navigator stack when that stack is
 * short, and shows a SplashFragment that holds this activity through InvokeNextScreenRef. The rest
 * of the flow runs through callback classes in this package, which reach the private steps through
 * the static access$ methods. Those steps copy saved credentials, read a legacy key-value database
 * on a background task, copy its data into DataStore, and record upcoming trips and search
 * cleanups. routeToNextScreen ends the flow by setting SessionState language and country, opening
 * the next screen and finishing.
 */
package com.dalrotia.mercimdp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentTransaction;

import core.app.base.common.storage.DataStore;
import app.preferences.AppPreferences;
import app.mdp.common.core.distil.DistilInitializer;
import app.resources.cache.ResourceCache;
import app.util.StringUtilsKt;
import app.common.core.navigation.event.action.ActivityNavigationEvent;
import app.checkin.model.BoardingPassData;
import app.checkin.model.FlightID;
import timber.log.Timber;
import trip.model.TripObject;
import app.cache.bridge.SessionState;
import app.search.util.AppConfigHolder.AwardConverterFlag;
import app.booking.request.SiteUrlBuilder;
import app.navigation.Navigator;
import app.navigation.WebViewRequest;
import app.store.AppStoreKt;
import app.trips.UpcomingTripStore;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.splashscreen.SplashFragment;
import com.dalrotia.mercimdp.database.KeyValueStore;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.jal.inbound.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LaunchActivity extends BaseActivity {
    /**
     * Compared with Navigator.getStack().size() in onCreate and routeToNextScreen. Below three
     * entries (for example a stack of size 1), this activity is pushed and routing goes through
     * Navigator. At three or more, MainActivity is started directly.
     */
    private final int minTripCount = 3;
    /**
     * The initial true is overwritten in onCreate from the "migrationNeeded" preference, whose
     * default is also true. It chooses between the database path and the recent-search path in
     * proceedAfterMigration.
     */
    private boolean migrationNeeded = true;
    private boolean recentSearchUpgrade;
    /**
     * Set only by markLoginCompleted, after credentials are copied. Callbacks read it through
     * access$getLoginCompleted$p.
     */
    private boolean loginCompleted;
    /**
     * cacheDatabaseData reads this key with "ALMS" as the default and compares the result with the
     * configured profileType. Profile data is copied only when the two are equal.
     */
    private final String profileTypeKey = "PREVIOUS_PROFILE_TYPE";
    private SplashFragment splashScreenFragment;

    /**
     * Builds the route list ["LaunchActivity", routes] and a request that holds this activity only
     * through a WeakReference. The launching intent goes into the request params under "intent",
     * so the navigated-to screen can reach its extras.
     */
    public final void startRouteActivity(String routes) {
        Intrinsics.checkParameterIsNotNull(routes, "routes");
        ArrayList list = CollectionsKt.arrayListOf("LaunchActivity", routes);
        WebViewRequest request = new WebViewRequest(new WeakReference(this));
        Map params = request.getParams();
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        params.put("intent", intent);
        Navigator.navigate(list, request);
    }

    /**
     * Uses the same pairing as routeToNextScreen: country to setCountry, language to
     * setLanguage.
     */
    private final void applyDefaultCountryAndLanguage() {
        // Both defaults come from ResourceCache. They are written to AppPreferences under the same
        // keys that routeToNextScreen reads back at the end of this method.
        String country = ResourceCache.Companion.getString("defaultCountryCode");
        String lang = ResourceCache.Companion.getString("defaultLanguage");
        SessionState.setCountry(country);
        SessionState.setLanguage(lang);
        SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("COUNTRY_SITE", country);
        editor.putString("LANGUAGE", lang);
        editor.commit();
        // Both change events are dispatched before routing, so store listeners see the new country
        // and language first.
        AppStoreKt.getAppStore().dispatch(new ActivityNavigationEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"));
        AppStoreKt.getAppStore().dispatch(new ActivityNavigationEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"));
        routeToNextScreen();
    }

    private final void initDistil() {
        try {
            if (StringUtilsKt.toBoolean(ResourceCache.Companion.getString("enableDistil"))) {
                URL webUrl = new URL(SiteUrlBuilder.INSTANCE.getProtocol() + "://" + ResourceCache.Companion.getValue("host"));
                DistilInitializer distil = DistilInitializer.instance;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                distil.initialize(applicationContext, webUrl);
            }
        } catch (Throwable thrown) {
            // A malformed URL or any other failure is rethrown unchanged and unchecked through
            // sneakyThrow, not swallowed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Entry point after migration. With migration pending, the legacy database is opened and
     * LaunchInitAction runs once its data is handled. Otherwise only the recent-search upgrade
     * runs, and LaunchFinishAction follows it.
     */
    private final void proceedAfterMigration() {
        if (migrationNeeded) {
            // Credentials are copied only when the configured profileType is exactly "ALMS".
            if (Intrinsics.areEqual(ResourceCache.Companion.getString("profileType"), "ALMS")) {
                saveCredentialsAndLogin();
            }
            openMerciDatabase(new LaunchInitAction(this));
            return;
        }
        runRecentSearchUpgrade(new LaunchFinishAction(this));
    }

    private final void fetchInitialData() {
        // Loads the award-converter flag, with SearchDataLoader as the callback that receives the
        // result.
        AwardConverterFlag.Companion.load(this, new SearchDataLoader(this));
    }

    /**
     * Reads four values from the legacy security preferences (mode 0), each defaulting to "".
     * Nothing is copied unless the name, the password and the IV are all non-empty, but the AES
     * key is copied even when it is empty. A successful copy marks the session logged in and sets
     * loginCompleted.
     */
    private final void saveCredentialsAndLogin() {
        SharedPreferences securityPrefs = getSharedPreferences("com.dalrotia.merci.app.PREFERENCES.SECURITY", 0);
        String pwd = securityPrefs.getString("user_pwd", "");
        String name = securityPrefs.getString("user_name", "");
        String aeskey = securityPrefs.getString("AES_Key", "");
        String encryptionIv = securityPrefs.getString("encryptionIV", "");
        boolean hasIv = true;
        if (name.length() > 0) {
            if (pwd.length() > 0) {
                if (encryptionIv.length() <= 0) {
                    hasIv = false;
                }
                if (hasIv) {
                    SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putString("user_pwd", pwd);
                    editor.putString("user_name", name);
                    editor.putString("AES_Key", aeskey);
                    editor.putString("encryptionIV", encryptionIv);
                    editor.commit();
                    SessionState.setLoggedIn(true);
                    // Stores the string form of the session's login state ("true" right after the
                    // line above) under "login".
                    UpcomingTripStore.putPreference("login", String.valueOf(SessionState.isLoggedIn()));
                    markLoginCompleted();
                }
            }
        }
    }

    /**
     * Copies language and country from the default SharedPreferences only when both are non-empty.
     * That copy also marks the selection screen as shown. The calendar flag is copied whenever its
     * key exists, even when its value is false.
     */
    private final void migratePreferences() {
        SharedPreferences mercipref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String merciDefaultLang = mercipref.getString("LANGUAGE", "");
        String merciDefaultCountry = mercipref.getString("COUNTRY_SITE", "");
        boolean hasLang = true;
        if (merciDefaultCountry.length() > 0) {
            Intrinsics.checkExpressionValueIsNotNull(merciDefaultLang, "merciDefaultLang");
            if (merciDefaultLang.length() <= 0) {
                hasLang = false;
            }
            if (hasLang) {
                SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                editor.putString("LANGUAGE", merciDefaultLang);
                editor.putString("COUNTRY_SITE", merciDefaultCountry);
                editor.putBoolean("isSelectionScreenShown", true);
                editor.commit();
                SessionState.setLanguage(merciDefaultLang);
                SessionState.setCountry(merciDefaultCountry);
            }
        }
        // The key check keeps the new store free of a calendar flag that was never set in the
        // legacy one.
        if (mercipref.contains("allow_access_calendar")) {
            SharedPreferences.Editor editor2 = AppPreferences.Companion.getPreferences().edit();
            Intrinsics.checkExpressionValueIsNotNull(editor2, "editor");
            editor2.putBoolean("allow_access_calendar", mercipref.getBoolean("allow_access_calendar", false));
            editor2.apply();
        }
    }

    private final void markLoginCompleted() {
        this.loginCompleted = true;
    }

    /**
     * Reads LANGUAGE with default "GB" and COUNTRY_SITE with default "IN", applies both to
     * SessionState, opens the next screen, and finishes in every branch.
     */
    private final void routeToNextScreen() {
        String lang = AppPreferences.Companion.getPreferences().getString("LANGUAGE", "GB");
        // getString is declared nullable, so a null value here throws a NullPointerException
        // instead of reaching SessionState.
        if (lang == null) {
            Intrinsics.throwNpe();
        }
        SessionState.setLanguage(lang);
        String merciDefaultCountry = AppPreferences.Companion.getPreferences().getString("COUNTRY_SITE", "IN");
        if (merciDefaultCountry == null) {
            Intrinsics.throwNpe();
        }
        SessionState.setCountry(merciDefaultCountry);
        if (Navigator.getStack().size() < this.minTripCount) {
            if (Boolean.parseBoolean(ResourceCache.Companion.getString("enableCookieConsent"))) {
                // Shows MainActivity only while the current time is before the stored
                // COOKIE_PREFERENCE_INTERVAL timestamp. With no stored value the default is 0, so
                // the cookie preference screen opens.
                if (System.currentTimeMillis() < AppPreferences.Companion.getPreferences().getLong("COOKIE_PREFERENCE_INTERVAL", 0L)) {
                    startRouteActivity("MainActivity");
                } else {
                    startRouteActivity("CookiePreferenceActivity");
                }
            } else {
                startRouteActivity("MainActivity");
            }
        } else {
            // On a deep stack, Navigator is bypassed and MainActivity gets all extras of the
            // launching intent.
            Intent intent = new Intent(this, MainActivity.class);
            Intent intent2 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent2, "intent");
            copyExtras(intent2, intent);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The input is a JSON list of flights, each with passengers. Each pass sets two flags, e.g.
     * flight "F1" with pax "P2" gives BP_F1 and BP_F1_P2. Any parse failure is passed to Timber
     * and the flags written so far stay.
     */
    private final void storeBoardingPassFlags(String boardingPassString) {
        try {
            // Gson parses into an ArrayList of FlightID using SearchResultListTypeToken. A null
            // result fails the not-null check below and ends in the catch.
            Iterable boardingPassList = (ArrayList) CoreUtilsKt.getGson().fromJson(boardingPassString, new SearchResultListTypeToken().getType());
            Intrinsics.checkExpressionValueIsNotNull(boardingPassList, "boardingPassList");
            Collection flightResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(boardingPassList, 10));
            Iterator flightIterator = boardingPassList.iterator();
            while (flightIterator.hasNext()) {
                Iterable passes = ((FlightID) flightIterator.next()).getPaxIDs();
                Collection passResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(passes, 10));
                Iterator passIterator = passes.iterator();
                while (passIterator.hasNext()) {
                    BoardingPassData boardingPass = (BoardingPassData) passIterator.next();
                    // Each pass gets its own editor and asynchronous apply, so every pass is
                    // stored on its own.
                    SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putBoolean("BP_" + boardingPass.getFlightID(), true);
                    editor.putBoolean("BP_" + boardingPass.getFlightID() + "_" + boardingPass.getPaxID(), true);
                    editor.apply();
                    passResults.add(Unit.INSTANCE);
                }
                flightResults.add(passResults);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Must be read before migratePreferences runs, because the flag also decides the later
        // path in proceedAfterMigration.
        this.migrationNeeded = AppPreferences.Companion.getPreferences().getBoolean("migrationNeeded", true);
        if (this.migrationNeeded) {
            migratePreferences();
        }
        if (Navigator.getStack().size() < this.minTripCount) {
            Navigator.navigate(CollectionsKt.arrayListOf("LaunchActivity"));
        }
        // The splash fragment receives this activity through InvokeNextScreenRef. Failures go to
        // FragmentFailureLogger.
        this.splashScreenFragment = SplashFragment.factory.create(NoOpAction.INSTANCE, new InvokeNextScreenRef(this), FragmentFailureLogger.INSTANCE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int i = R.id.containerLaunch;
        SplashFragment splashFragment = this.splashScreenFragment;
        // Guards against the property being unset, although it was assigned on the line above.
        if (splashFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("splashScreenFragment");
        }
        transaction.replace(i, splashFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animation resources turn off the transition animation when this activity pauses.
        overridePendingTransition(0, 0);
    }

    /**
     * Opens KeyValueStore "merciDB" at version 1. LaunchParamsSupplier runs on the background task
     * with that handle, and LaunchDataHandler gets the same handle along with onComplete, the
     * continuation to run.
     */
    private final void openMerciDatabase(final Function0<Unit> onComplete) {
        final KeyValueStore dbhandler = new KeyValueStore(this, "merciDB", 1);
        BackgroundTask.runInBackground(new LaunchParamsSupplier(this, dbhandler), new LaunchDataHandler(this, dbhandler, onComplete));
    }

    private final void runRecentSearchUpgrade(final Function0<Unit> onMigrationComplete) {
        // Defaults to true, so the upgrade runs unless the preference was explicitly set to false.
        this.recentSearchUpgrade = AppPreferences.Companion.getPreferences().getBoolean("RECENT_SEARCH_UPGRADE", true);
        if (this.recentSearchUpgrade) {
            // Saves an empty string under the recent-search key. The continuation runs from
            // RecentSearchResetCallback, and the return keeps it from also running below.
            DataStore.Companion.save("recent_search_data_key", "", new RecentSearchResetCallback(onMigrationComplete));
            return;
        }
        onMigrationComplete.invoke();
    }

    /**
     * Opens the store and reads trips and boarding passes from merciTable and two profile values
     * from profileTable. Only non-empty values are put into the caller's map, so an absent key
     * means the stored value was empty.
     */
    private final void readDatabaseIntoMap(KeyValueStore dbhandler, HashMap<String, String> bundle) {
        dbhandler.open();
        String triplist = dbhandler.getValue("DB_TRIPLIST", "merciTable");
        String sscibpstring = dbhandler.getValue("DB_SSCI_BOARDINGPASS", "merciTable");
        String userProfileObjectResponse = dbhandler.getValue("DB_USERPROFILES_RESPONSE", "profileTable");
        String userProfileObject = dbhandler.getValue("DB_USERPROFILES", "profileTable");
        if (triplist.length() > 0) {
            bundle.put("DB_TRIPLIST", triplist);
        }
        if (sscibpstring.length() > 0) {
            bundle.put("DB_SSCI_BOARDINGPASS", sscibpstring);
        }
        if (userProfileObjectResponse.length() > 0) {
            bundle.put("DB_USERPROFILES_RESPONSE", userProfileObjectResponse);
        }
        if (userProfileObject.length() > 0) {
            bundle.put("DB_USERPROFILES", userProfileObject);
        }
    }

    /**
     * Each value present in the map is passed to DataStore.read together with a saver for that
     * value. Boarding passes also set their BP_ flags. Profiles are copied only when the stored
     * profile type (default "ALMS") equals the configured one, for example "ALMS" and "ALMS" copy,
     * while "ALMS" and another type skip them.
     */
    private final void cacheDatabaseData(HashMap<String, String> bundle) {
        String store = bundle.get("DB_TRIPLIST");
        if (store != null) {
            DataStore.Companion.read("DB_TRIPLIST", new TripListSaver(store));
        }
        String bps = bundle.get("DB_SSCI_BOARDINGPASS");
        if (bps != null) {
            DataStore.Companion.read("DB_SSCI_BOARDINGPASS", new BoardingPassSaver(bps));
            storeBoardingPassFlags(bps);
        }
        String prevProfileType = AppPreferences.Companion.getPreferences().getString(this.profileTypeKey, "ALMS");
        if (Intrinsics.areEqual(ResourceCache.Companion.getString("profileType"), prevProfileType)) {
            String profilesResponse = bundle.get("DB_USERPROFILES_RESPONSE");
            if (profilesResponse != null) {
                DataStore.Companion.read("DB_USERPROFILES_RESPONSE", new UserProfilesResponseSaver(profilesResponse));
            }
            String profiles = bundle.get("DB_USERPROFILES");
            if (profiles != null) {
                DataStore.Companion.read("DB_USERPROFILES", new UserProfilesSaver(profiles));
            }
        }
    }

    private final void cacheTripList(HashMap<String, String> bundle) {
        String triplist = bundle.get("DB_TRIPLIST");
        if (triplist != null) {
            // The trip list goes to ScreenNavigationCallback, which also holds this activity.
            DataStore.Companion.read("DB_TRIPLIST", new ScreenNavigationCallback(triplist, this));
        }
    }

    private final void copyExtras(Intent sourceIntent, Intent destIntent) {
        destIntent.putExtras(sourceIntent);
    }

    /**
     * Removes the recent-search entry only when the value parses as a JSON array whose first
     * object has key "a". JSONObject.get throws when the key is missing, so a non-array value, an
     * empty array or a missing key all end in the debug log and leave the data in place.
     */
    private final void storeRecentSearches(String value) {
        try {
            if (value != null && new JSONArray(value).getJSONObject(0).get("a") != null) {
                DataStore.Companion.remove("recent_search_data_key", RecentSearchCleanup.INSTANCE);
                return;
            }
        } catch (Exception e) {
            Timber.d("no recent search stored", new Object[0]);
        }
    }

    /**
     * Only the first parsed trip is kept. It is serialized to JSON and stored with futureTrip set
     * to "true". When there are no trips, or any step fails, futureTrip is set to "false" and the
     * stored upcoming trip is cleared, even after "true" was already written.
     */
    private final void storeFutureTrip(String futureTrip) {
        ArrayList<TripObject> trips = UpcomingTripStore.parseTrips(futureTrip);
        if (trips.size() > 0) {
            TripObject trip = trips.get(0);
            try {
                String objectValue = CoreUtilsKt.getGson().toJson(trip);
                UpcomingTripStore.putPreference("futureTrip", "true");
                Intrinsics.checkExpressionValueIsNotNull(objectValue, "jsonInString");
                UpcomingTripStore.putPreference("futureTripValue", objectValue);
                UpcomingTripStore.saveUpcomingTrip(trip);
            } catch (Throwable e) {
                Timber.e(e);
                UpcomingTripStore.putPreference("futureTrip", "false");
                UpcomingTripStore.clearUpcomingTrip();
            }
        } else {
            UpcomingTripStore.putPreference("futureTrip", "false");
            UpcomingTripStore.clearUpcomingTrip();
        }
    }

    private final void storeSearchData(String value) {
        try {
            // opt returns null for a missing key, so the search data is removed only when "a" is
            // present. A null value does nothing, and a parse error is rethrown unchecked.
            if (value != null && new JSONObject(value).opt("a") != null) {
                DataStore.Companion.remove("search_data_key", SearchCleanup.INSTANCE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Accessors for the callbacks in this package.
    public static final void access$cacheDatabaseData(LaunchActivity activity, HashMap map) {
        activity.cacheDatabaseData(map);
    }

    public static final void access$storeSearchData(LaunchActivity activity, String value) {
        activity.storeSearchData(value);
    }

    public static final void access$initDistil(LaunchActivity activity) {
        activity.initDistil();
    }

    public static final void access$proceedAfterMigration(LaunchActivity activity) {
        activity.proceedAfterMigration();
    }

    public static final void access$fetchInitialData(LaunchActivity activity) {
        activity.fetchInitialData();
    }

    public static final void access$routeToNextScreen(LaunchActivity activity) {
        activity.routeToNextScreen();
    }

    public static final void access$storeRecentSearches(LaunchActivity activity, String value) {
        activity.storeRecentSearches(value);
    }

    public static final void access$applyDefaultCountryAndLanguage(LaunchActivity activity) {
        activity.applyDefaultCountryAndLanguage();
    }

    public static final void access$storeFutureTrip(LaunchActivity activity, String futureTrip) {
        activity.storeFutureTrip(futureTrip);
    }

    public static final void access$readDatabaseIntoMap(LaunchActivity activity, KeyValueStore dbhandler, HashMap map) {
        activity.readDatabaseIntoMap(dbhandler, map);
    }

    public static final void access$cacheTripList(LaunchActivity activity, HashMap map) {
        activity.cacheTripList(map);
    }

    public static final boolean access$getLoginCompleted$p(LaunchActivity activity) {
        return activity.loginCompleted;
    }

    public static final void access$runRecentSearchUpgrade(LaunchActivity activity, Function0 onMigrationComplete) {
        activity.runRecentSearchUpgrade(onMigrationComplete);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
