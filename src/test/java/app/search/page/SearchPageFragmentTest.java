package app.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import app.cache.CacheManager;
import app.checkin.listener.StringCallback;
import app.core.api.RequestQueue;
import app.core.cache.DatabaseRegistry;
import app.navigation.Navigator;
import app.preferences.AppPreferences;
import app.resources.cache.ResourceCache;
import app.search.model.AirportData;
import app.search.model.CabinObject;
import app.search.model.FlightSegment;
import app.search.model.Pax;
import app.search.model.SearchData;
import app.search.util.AppConfigHolder;
import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;
import app.store.AppStoreKt;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.google.gson.Gson;

import core.app.base.common.storage.DataStore;
import i.c.h_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The BOOKFLIGHT tab's search form: SearchPageFragment as the router builds it, in an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchPageFragmentTest {
    private AppCompatActivity activity;
    private SearchPageFragment fragment;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.INSTANCE.initialize(context);
        AppPreferences.Companion.initialize(context);
        DatabaseRegistry.register(AppDatabase.Companion.getInstance(context));
        RequestQueue.INSTANCE.initialize(context);
        try (InputStream in = context.getAssets().open("www/custom/json/GB_appdata.json")) {
            ResourceCache.instance.loadAppData(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
        }
        ui.style.StyleKit.StyleHelper.INSTANCE.initialize(asset(context, "colors.json"), asset(context, "fonts.json"));
        AppStoreKt.setAppStore(new h_2<AppState>((action, state) -> AppStateBuilder.buildState(action, state), null));
        ArrayList<CabinObject> cabins = new ArrayList<>();
        cabins.add(new CabinObject("E", "Economy", false, ""));
        cabins.add(new CabinObject("B", "Business", false, ""));
        AppConfigHolder.AwardConverterFlag.INSTANCE.setCabinList(cabins);
        ArrayList<Pax> pax = new ArrayList<>();
        Pax adult = new Pax("1", "ADT", "Adult", "Adult", 1, 9, "12+ years", "", "ADT", true);
        adult.setMinCount(1);
        pax.add(adult);
        pax.add(new Pax("2", "CHD", "Child", "Child", 0, 8, "2-11 years", "", "CHD", false));
        AppConfigHolder.AwardConverterFlag.INSTANCE.setPaxConfig(new AppConfigHolder.PaxConfig(pax, new ArrayList<FlightSegment>()));
        for (int attempt = 0; ; attempt++) {
            try {
                StubServer.start(8765);
                break;
            } catch (java.net.BindException busy) {
                if (attempt > 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private static String asset(Context context, String name) throws java.io.IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void open() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        fragment = SearchPageFragment.FACTORY.create(new StringCallback() {
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getSearchStateHandler().getSearchData().getInitialized());
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AirportSelector airports() {
        return (AirportSelector) fragment.getAirportSelector();
    }

    private Fragment dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getFragmentManager().findFragmentByTag(tag);
    }

    private void pick(int requestCode, String airport) {
        fragment.onActivityResult(requestCode, -1, new Intent().putExtra("airport", airport));
    }

    /** Job 1: the form opens with the stored last search, its past dates moved on; trip tabs from the config. */
    @Test
    public void opensWithTheLastSearchAndPastDatesMovedOn() throws Exception {
        SearchData last = app.search.util.SearchUtilsKt.parseSearchData(null,
                new app.flight.route.RouteRestrictionParser().buildSearchConfig(), false);
        last.setAirportData(new AirportData("LON", "London", "PAR", "Paris"));
        last.getCalendarData().setDepTime(System.currentTimeMillis() - 5L * 24 * 3600 * 1000);
        boolean[] stored = new boolean[1];
        DataStore.Companion.store("search_data_key", new Gson().toJson(last), s -> { stored[0] = true; return null; });
        waitFor(() -> stored[0]);

        open();

        assertEquals(3, fragment.getTabView().getTabList().size());
        assertEquals("M", fragment.getTabView().getTabList().get(2).getCode());
        assertEquals("LON", airports().getDepartureAirportCode().getText().toString());
        assertEquals("PAR", airports().getArrivalAirportCode().getText().toString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(String.format("%02d", tomorrow.get(Calendar.DAY_OF_MONTH)), fragment.getDateSelector().getDepDateView().getText().toString());
        assertEquals("1", fragment.getPassengerSelector().getFieldSelectorText().getText().toString());
        assertEquals("Economy", fragment.getCabinSelector().getFieldSelectorText().getText().toString());
    }

    /** Job 2: the departure field opens the airport picker; a typed text filters it; the pick comes back to the form. */
    @Test
    public void airportPickerFiltersAndReturnsThePick() throws Exception {
        open();
        airports().getDepartureContainer().performClick();
        waitFor(() -> dialog("AirportSearchDialog") != null);
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog picker =
                (com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog) dialog("AirportSearchDialog");
        assertNotNull(picker);
        com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView list =
                com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getAutoCompleteView(picker);
        list.getSearchBoxEditText().setText("par");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getListAdapter().getItemCount());
        RecyclerView recycler = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 1000);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("PAR", airports().getDepartureAirportCode().getText().toString());
        assertEquals("Paris", airports().getDepartureAirportCity().getText().toString());
    }

    /** Job 4: the dates field opens the calendar; its range comes back to the form. */
    @Test
    public void datePickerResultSetsTheDates() throws Exception {
        open();
        fragment.getDateSelector().performClick();
        assertNotNull(dialog("CalendarDialogFragment"));
        Calendar dep = Calendar.getInstance();
        dep.add(Calendar.DATE, 20);
        Calendar ret = (Calendar) dep.clone();
        ret.add(Calendar.DATE, 5);
        fragment.onActivityResult(6, -1, new Intent().putExtra("FROM_DATE", dep.getTimeInMillis()).putExtra("TO_DATE", ret.getTimeInMillis()));

        assertEquals(String.format("%02d", ret.get(Calendar.DAY_OF_MONTH)), fragment.getDateSelector().getArrDateView().getText().toString());
        assertEquals(ret.getTimeInMillis(), fragment.getSearchStateHandler().getSearchData().getCalendarData().getArrTime());
    }

    /** Job 5: the passenger dialog's counter and Done, then the cabin dialog's list. */
    @Test
    public void passengerAndCabinDialogsReturnTheirChoice() throws Exception {
        open();
        fragment.getPassengerSelector().performClick();
        app.pax.PaxDialogFragment paxDialog = (app.pax.PaxDialogFragment) dialog("PaxDialogFragment");
        RecyclerView paxList = paxDialog.getView().findViewById(app.ui.ids.ViewIds.pax_list_View);
        paxList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        paxList.layout(0, 0, 1000, 1000);
        app.pax.PaxListAdapter.PaxViewHolder child = (app.pax.PaxListAdapter.PaxViewHolder) paxList.findViewHolderForAdapterPosition(1);
        ((android.view.ViewGroup) child.itemView).getChildAt(3).performClick();
        paxDialog.getView().findViewById(app.ui.ids.ViewIds.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", fragment.getPassengerSelector().getFieldSelectorText().getText().toString());

        fragment.getCabinSelector().performClick();
        app.cabin.CabinDialogFragment cabinDialog = (app.cabin.CabinDialogFragment) dialog("CabinDialogFragment");
        RecyclerView cabinList = cabinDialog.getView().findViewById(app.ui.ids.ViewIds.cabin_list_view);
        cabinList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cabinList.layout(0, 0, 1000, 1000);
        cabinList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Business", fragment.getCabinSelector().getFieldSelectorText().getText().toString());
    }

    /** Job 6: the multi-city tab starts with two legs; legs are added up to multicityMaxCityPair. */
    @Test
    public void multiCityLegsAddedUpToTheMaximum() throws Exception {
        open();
        fragment.getTabView().getTabLayout().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        MultiCityView legs = (MultiCityView) fragment.getMultiCityView();
        assertEquals(View.VISIBLE, legs.getVisibility());
        assertEquals(View.GONE, airports().getVisibility());
        assertEquals(2, legs.getMultiCityRecyclerView().getAdapter().getItemCount());
        legs.getAddFlightButtonView().performClick();
        legs.getAddFlightButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, fragment.getSearchStateHandler().getSearchData().getMultiCityList().size());
        assertEquals(View.GONE, legs.getAddFlightButtonView().getVisibility());
    }

    /** Job 7 and 8: the search opens the availability page in the web view and is kept in the recent searches. */
    @Test
    public void searchOpensAvailabilityAndIsKeptAsRecent() throws Exception {
        open();
        pick(4, "LON#London");
        pick(5, "PAR#Paris");
        fragment.getSearchButton().performClick();
        waitFor(() -> Navigator.lookup("webView").getParams().get("bundle") != null);

        Bundle bundle = (Bundle) Navigator.lookup("webView").getParams().get("bundle");
        assertEquals("http://localhost:8765/plnext/AppSite/Override.action?", bundle.getString("WV_REQ_URL"));
        String post = bundle.getString("WV_REQ_PARAMS");
        assertTrue(post, post.contains("B_LOCATION_1=LON") && post.contains("E_LOCATION_1=PAR") && post.contains("TRIP_TYPE=R"));

        // The recent searches: one tap fills the form again.
        pick(5, "NYC#New York");
        fragment.getPageHeader().getPageHeaderIcon().performClick();
        waitFor(() -> fragment.getRecentSearchDialog().getDialog() != null);
        androidx.appcompat.app.AlertDialog recent = fragment.getRecentSearchDialog().getDialog();
        recent.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PAR", airports().getArrivalAirportCode().getText().toString());
    }

    /** The form's check: no destination stops the search with the form's message. */
    @Test
    public void searchWithoutDestinationIsStopped() throws Exception {
        open();
        pick(4, "LON#London");
        Object opened = Navigator.lookup("webView").getParams().get("bundle");
        fragment.getSearchButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ResourceCache.instance.getString("tx_merciapps_search_select_airports"), ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertSame(opened, Navigator.lookup("webView").getParams().get("bundle"));
    }

    /** Job 3: a location fix and its country bring the server's nearby airports into the picker, with their distance. */
    @Test
    public void nearbyAirportsFromTheServer() throws Exception {
        // On a device the manifest merger adds Play services' version from its library manifest.
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ApplicationInfo info : new android.content.pm.ApplicationInfo[] {app.getApplicationInfo(),
                shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo}) {
            if (info.metaData == null) info.metaData = new android.os.Bundle();
            info.metaData.putInt("com.google.android.gms.version", 12451000);
        }
        open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        airports().getDepartureContainer().performClick();
        waitFor(() -> dialog("AirportSearchDialog") != null);
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog picker =
                (com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog) dialog("AirportSearchDialog");
        com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView list =
                com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getAutoCompleteView(picker);
        list.currentLocationImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fix as the fused location provider hands it to the dialog's callback, then the
        // country the geocoder service publishes for it.
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getLocationCallBack(picker).onLocationResult(
                com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
        com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService.getResultSubject().a("GB");
        waitFor(() -> !list.getCachedNearbyAirportsList().isEmpty());

        com.dalrotia.mdp.uikit.autocomplete.model.AirportItem nearest = list.getCachedNearbyAirportsList().get(0);
        assertEquals("LON", nearest.getCode());
        assertEquals("London", nearest.getCity());
        assertEquals("23", nearest.getDistance());
    }

    /** A deal pre-fills the route, its cabin and its travel window (departure at the start, return at the end). */
    @Test
    public void dealPrefillsRouteAndTravelWindow() throws Exception {
        app.flight.deal.DealObject deal = new app.flight.deal.DealObject();
        deal.setOriginLocationCode("LON");
        deal.setDestinationLocationCode("TYO");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 30);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 10);
        deal.setTravelStart(start.getTime());
        deal.setTravelEnd(end.getTime());
        deal.setCabinClasses(new ArrayList<>(java.util.Collections.singletonList("B")));
        SearchData[] result = new SearchData[1];
        app.search.util.SearchUtilsKt.openSearchData(new app.flight.route.RouteRestrictionParser().buildSearchConfig(), false, deal,
                data -> { result[0] = data; return kotlin.Unit.INSTANCE; });
        waitFor(() -> result[0] != null);

        assertEquals("Tokyo", result[0].getAirportData().getArrDesc());
        assertEquals(end.getTimeInMillis(), result[0].getCalendarData().getArrTime());
        assertEquals("B", AppConfigHolder.AwardConverterFlag.INSTANCE.getCabinList().get(result[0].getCabinData().getSelection()).getCode());
    }
}
