/*
 * Robolectric tests that drive the search form from the app's start and check what each field,
 * picker and dialog hands back to it. Each test calls open(), which reaches the main screen
 * through AppStart and takes the form with openForm, keeping it in the fragment field that the
 * helpers read. Dialogs are looked up by tag only after the main looper is idled, so pending
 * fragment transactions have run. The rule from AppStart.server() wraps every test, and tearDown
 * closes the application's database afterwards.
 */
package app.search.page;

import static app.search.SearchTestSupport.openForm;
import static app.search.SearchTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import app.resources.cache.ResourceCache;
import app.run.AppStart;
import app.search.SearchTestSupport;
import app.search.model.AirportData;
import app.search.model.ItemList;
import app.search.model.TripTypeOption;
import app.search.model.SearchData;
import app.search.util.AppConfigHolder;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mercimdp.activities.MainActivity;
import com.google.gson.Gson;

import core.app.base.common.storage.DataStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search form from the app's start: the Book tab opens SearchPageFragment. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageFragmentTest {
    /**
     * Set by open() and null before it, so airports() and dialog() may only be called after
     * open().
     */
    private SearchPageFragment fragment;

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void tearDown() {
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    private void open() throws Exception {
        fragment = openForm(AppStart.toMainScreen());
    }

    /**
     * The cast gives access to the AirportSelector getters for the code, city and container views,
     * and it throws if the form's selector is of another type.
     */
    private AirportSelector airports() {
        return (AirportSelector) fragment.getAirportSelector();
    }

    /**
     * Idling the main looper first lets a just-requested DialogFragment be committed before the
     * lookup by tag; if nothing is shown under that tag the result is null.
     */
    private Fragment dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getFragmentManager().findFragmentByTag(tag);
    }

    /** Job 1: the start reads the stored last search and moves its past departure on; the form opens with it. */
    @Test
    public void opensWithTheLastSearchAndPastDatesMovedOn() throws Exception {
        // One way (index 1) is made the selected option, unlike the first option, so the assertion
        // on "O" can only pass if the stored selection was restored.
        ArrayList<TripTypeOption> options = new ArrayList<>();
        options.add(new TripTypeOption("R", "Round trip", "", false));
        options.add(new TripTypeOption("O", "One way", "", true));
        SearchData last = new SearchData();
        last.setTripTypes(new ItemList(options, options.get(1)));
        last.setAirportData(new AirportData("LON", "London", "PAR", "Paris"));
        // The departure is 5 days in the past: 5 * 24 * 3600 * 1000 = 432,000,000 ms before now.
        last.getCalendarData().setDepTime(System.currentTimeMillis() - 5L * 24 * 3600 * 1000);
        boolean[] stored = new boolean[1];
        // The store is asynchronous, and its callback flips the flag; waiting on the flag ensures
        // the start can read the saved search before the form opens.
        DataStore.Companion.store("search_data_key", new Gson().toJson(last), s -> { stored[0] = true; return null; });
        AppStart.await(() -> stored[0]);

        open();

        assertEquals("O", fragment.getSearchStateHandler().getSearchData().getTripTypes().getSelected().getCode());
        assertEquals("LON", airports().getDepartureAirportCode().getText().toString());
        assertEquals("PAR", airports().getArrivalAirportCode().getText().toString());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The date view shows the day of the month padded to two digits; if the test runs on the
        // 31st, Calendar.add rolls the month forward, tomorrow is the 1st, and the expected text
        // is "01".
        assertEquals(String.format("%02d", tomorrow.get(Calendar.DAY_OF_MONTH)), fragment.getDateSelector().getDepDateView().getText().toString());
    }

    /** Job 2: the departure field opens the airport picker; a typed text filters it; the pick comes back to the form. */
    @Test
    public void airportPickerFiltersAndReturnsThePick() throws Exception {
        open();
        airports().getDepartureContainer().performClick();
        // The click may show the dialog later, so the test waits until a fragment with that tag
        // exists before casting it.
        AppStart.await(() -> dialog("AirportSearchDialog") != null);
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog picker =
                (com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog) dialog("AirportSearchDialog");
        assertNotNull(picker);
        com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView list =
                com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getAutoCompleteView(picker);
        // Cleared, then a search that matches nothing: the empty state shows.
        list.getSearchBoxEditText().setText("par");
        picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.clear_search).performClick();
        list.getSearchBoxEditText().setText("zzz");
        View empty = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.empty_view);
        // The empty view may update asynchronously after the text changes, so the test waits for
        // it to become visible before asserting.
        AppStart.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        list.getSearchBoxEditText().setText("par");
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the query "par" must leave exactly one row.
        assertEquals(1, list.getListAdapter().getItemCount());
        RecyclerView recycler = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        // A RecyclerView binds no view holders until it is measured and laid out; without the 1000
        // by 1000 layout, findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 1000);
        // The row keeps its layout's text size (the picker's style holds only the spinner's tint).
        com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteAdapter.ItemViewHolder row =
                (com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteAdapter.ItemViewHolder) recycler.findViewHolderForAdapterPosition(0);
        // The failure message carries the actual text size in pixels; anything under 100 counts as
        // the layout's own size.
        assertTrue(String.valueOf(row.getName().getTextSize()), row.getName().getTextSize() < 100);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a row fills both the code field and the city field of the departure.
        assertEquals("PAR", airports().getDepartureAirportCode().getText().toString());
        assertEquals("Paris", airports().getDepartureAirportCity().getText().toString());
    }

    /**
     * Route restriction on (the site's parameter): from Tokyo the arrival picker offers the routes' destinations,
     * each once under all airports, with the favourite London under the favourites.
     */
    @Test
    public void arrivalPickerFollowsTheRoutes() throws Exception {
        open();
        // Request code 4 is the departure field, and the value has the form CODE#City, as with the
        // arrival's code 5 in the other tests.
        pick(fragment, 4, "TYO#Tokyo");
        airports().getArrivalContainer().performClick();
        // Null is passed because no earlier airport dialog is open for the helper to compare
        // against.
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog picker = SearchTestSupport.picker(fragment.getFragmentManager(), "AirportSearchDialog", null);

        // Rows come in two groups: the favourites header with LON, then the all-airports header
        // with the route destinations LON, PAR and NYC. TYO is not offered, and LON appears once
        // in each group.
        assertEquals(java.util.Arrays.asList(ResourceCache.instance.getString("tx_merci_favourites"), "LON",
                ResourceCache.instance.getString("tx_merci_all_airports"), "LON", "PAR", "NYC"), SearchTestSupport.rows(picker));
    }

    /** Job 4: the dates field opens the calendar; its range comes back to the form. */
    @Test
    public void datePickerResultSetsTheDates() throws Exception {
        open();
        fragment.getDateSelector().performClick();
        // The click must have put the calendar dialog up before its result is simulated.
        assertNotNull(dialog("CalendarDialogFragment"));
        Calendar dep = Calendar.getInstance();
        dep.add(Calendar.DATE, 20);
        Calendar ret = (Calendar) dep.clone();
        ret.add(Calendar.DATE, 5);
        // Request code 6 with -1 (Activity.RESULT_OK) delivers the range as epoch milliseconds.
        // For example, departure is today + 20 days and return is today + 25.
        fragment.onActivityResult(6, -1, new Intent().putExtra("FROM_DATE", dep.getTimeInMillis()).putExtra("TO_DATE", ret.getTimeInMillis()));

        assertEquals(String.format("%02d", ret.get(Calendar.DAY_OF_MONTH)), fragment.getDateSelector().getArrDateView().getText().toString());
        // Both the shown return day and the stored epoch values must match, so the view and the
        // search data are updated together.
        assertEquals(ret.getTimeInMillis(), fragment.getSearchStateHandler().getSearchData().getCalendarData().getArrTime());
        assertEquals(dep.getTimeInMillis(), fragment.getSearchStateHandler().getSearchData().getCalendarData().getDepTime());
    }

    /** Job 5: the form opens with the site's defaults (1 adult, the first cabin); the passenger dialog's counter and Done, then the cabin dialog's list. */
    @Test
    public void passengerAndCabinDialogsReturnTheirChoice() throws Exception {
        open();
        // Before any dialog is used, the form shows the site's defaults: a passenger count of 1
        // and the cabin named Economy.
        assertEquals("1", fragment.getPassengerSelector().getFieldSelectorText().getText().toString());
        assertEquals("Economy", fragment.getCabinSelector().getFieldSelectorText().getText().toString());
        fragment.getPassengerSelector().performClick();
        app.pax.PaxDialogFragment paxDialog = (app.pax.PaxDialogFragment) dialog("PaxDialogFragment");
        RecyclerView paxList = paxDialog.getView().findViewById(app.ui.ids.ViewIds.pax_list_View);
        paxList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        paxList.layout(0, 0, 1000, 1000);
        // The row at adapter position 1 is used, and its child at index 3 is the control whose
        // click raises the count from 1 to 2 in the assertion below.
        app.pax.PaxListAdapter.PaxViewHolder child = (app.pax.PaxListAdapter.PaxViewHolder) paxList.findViewHolderForAdapterPosition(1);
        ((android.view.ViewGroup) child.itemView).getChildAt(3).performClick();
        // The count reaches the form only after Done is pressed and the main looper is idled.
        paxDialog.getView().findViewById(app.ui.ids.ViewIds.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", fragment.getPassengerSelector().getFieldSelectorText().getText().toString());

        fragment.getCabinSelector().performClick();
        app.cabin.CabinDialogFragment cabinDialog = (app.cabin.CabinDialogFragment) dialog("CabinDialogFragment");
        RecyclerView cabinList = cabinDialog.getView().findViewById(app.ui.ids.ViewIds.cabin_list_view);
        cabinList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cabinList.layout(0, 0, 1000, 1000);
        // Tapping the cabin row at position 1 is enough on its own: after idling, the field reads
        // Business with no Done step.
        cabinList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Business", fragment.getCabinSelector().getFieldSelectorText().getText().toString());
    }

    /** The form's check: no destination stops the search with the form's message, and no web view opens. */
    @Test
    public void searchWithoutDestinationIsStopped() throws Exception {
        open();
        // Only the departure is set, leaving the arrival empty, which is the case the form's check
        // must reject.
        pick(fragment, 4, "LON#London");
        assertEquals("Search", fragment.getSearchButton().getText().toString());
        fragment.getSearchButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is compared with the localized string from ResourceCache rather than with
        // a literal.
        assertEquals(ResourceCache.instance.getString("tx_merciapps_search_select_airports"), ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A null next started activity shows the search opened no web view.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Job 3: a location fix and its country bring the server's nearby airports into the picker, with their distance. */
    @Test
    public void nearbyAirportsFromTheServer() throws Exception {
        open();
        // Location permission and an active network with the internet capability are set up before
        // the picker opens, so its location button has both available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        airports().getDepartureContainer().performClick();
        AppStart.await(() -> dialog("AirportSearchDialog") != null);
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog picker =
                (com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog) dialog("AirportSearchDialog");
        com.dalrotia.mdp.uikit.autocomplete.AutoCompleteView list =
                com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getAutoCompleteView(picker);
        // Tapping the location icon starts the location request whose callback is fed by hand
        // below.
        list.currentLocationImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fix as the fused location provider hands it to the dialog's callback, then the
        // country the geocoder service publishes for it.
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        // The fix is handed straight to the dialog's LocationCallback in a LocationResult,
        // bypassing any real provider.
        com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog.getLocationCallBack(picker).onLocationResult(
                com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
        // Publishing "GB" on the geocoder result subject completes the country lookup that the
        // nearby-airports request waits on.
        com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService.getResultSubject().onNext("GB");
        AppStart.await(() -> !list.getCachedNearbyAirportsList().isEmpty());

        com.dalrotia.mdp.uikit.autocomplete.model.AirportItem nearest = list.getCachedNearbyAirportsList().get(0);
        assertEquals("LON", nearest.getCode());
        assertEquals("London", nearest.getCity());
        // The distance is returned as a string, here "23".
        assertEquals("23", nearest.getDistance());
    }

    /** A deal pre-fills the route, its cabin and its travel window (departure at the start, return at the end). */
    @Test
    public void dealPrefillsRouteAndTravelWindow() throws Exception {
        // No screen of the app hands a deal to the form yet: the form's rule is run once the start has loaded the lists.
        AppStart.toMainScreen();
        // The deal runs from today + 30 days to today + 40 days, with the single cabin code "B".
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
        // The search config built by RouteRestrictionParser is passed together with the deal, and
        // the callback stores the SearchData it produces so the test can wait for it.
        app.search.util.SearchUtilsKt.openSearchData(new app.flight.route.RouteRestrictionParser().buildSearchConfig(), false, deal,
                data -> { result[0] = data; return kotlin.Unit.INSTANCE; });
        AppStart.await(() -> result[0] != null);

        // Only the arrival's code, TYO, was given in the deal; its description "Tokyo" is filled
        // in from the loaded airport lists.
        assertEquals("Tokyo", result[0].getAirportData().getArrDesc());
        assertEquals(start.getTimeInMillis(), result[0].getCalendarData().getDepTime());
        assertEquals(end.getTimeInMillis(), result[0].getCalendarData().getArrTime());
        // The cabin selection is an index into the cabin list held by AwardConverterFlag, and that
        // entry's code must be the deal's "B".
        assertEquals("B", AppConfigHolder.AwardConverterFlag.INSTANCE.getCabinList().get(result[0].getCabinData().getSelection()).getCode());
    }
}
