/*
 * Links the timetable screen to the app store: it follows the timetable state, hands each new
 * TimeTableData to a listener and saves persistable data, and dispatches route, fare-calendar and
 * tab actions. Its configuration is built once three resource fetches (routes, airport list,
 * favourites) have each delivered a value: onAllSourcesLoadedReset starts the round, the fetch
 * callbacks store values and buildResultWhenReady counts arrivals, then loads and publishes the
 * timetable. openTimeTable hands a request to a fresh TimeTableWebView that answers through a
 * callback. requestFareCalendar needs the built configuration, so it belongs after loading
 * completes.
 */
package app.timetable.store;

import android.content.Context;

import app.util.StringUtilsKt;
import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;
import app.search.model.AirportListData;
import app.search.util.AppConfigHolder;
import app.search.model.TripTypeOption;
import app.timetable.TimeTableData;
import app.reduxstore.models.webview.AvailabilityResult;
import app.reduxstore.redux.actions.FareCalendarEvent;
import app.reduxstore.redux.actions.RouteSelectedEvent;
import app.reduxstore.redux.actions.TabSelectedEvent;
import app.reduxstore.redux.states.TimeTableState;
import app.store.AppStoreKt;
import app.timetable.utils.TimeTableConfig;
import app.timetable2.TimeTableUtilsKt;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

public final class TimeTableStore implements StoreSubscriber<TimeTableState> {
    /**
     * Subscribes through TimeTableFlow so newState runs only on a changed timetable state.
     */
    public final void subscribe() {
        Store appStore = AppStoreKt.getAppStore();
        appStore.subscribe(this, TimeTableFlow.timeTableFlow);

        this.webViewLauncher = null;
    }

    /**
     * Detaches this store and, when one exists, the current launcher, so neither receives further
     * states.
     */
    public final void unsubscribe() {
        Store appStore = AppStoreKt.getAppStore();
        appStore.unsubscribe(this);

        TimeTableWebView timeTableWebView = this.webViewLauncher;

        if (timeTableWebView != null) {
            timeTableWebView.unsubscribe();
        }
    }

    /**
     * The listener receives every TimeTableData passed to newState; null stops the forwarding.
     */
    public final void setListener(Function1<? super TimeTableData, Unit> listener) {
        this.routeListener = listener;
    }

    /**
     * Any previous launcher is unsubscribed first so one TimeTableWebView listens at a time. The
     * new one subscribes before load dispatches its request, so the web view state that follows
     * reaches the given callback.
     */
    public final void openTimeTable(Context context, TimeTableData timeTableData, Function1<? super AvailabilityResult, Unit> launchTimeTableWebView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(timeTableData, "timeTableData");
        Intrinsics.checkParameterIsNotNull(launchTimeTableWebView, "launchTimeTableWebView");

        TimeTableWebView previousLauncher = this.webViewLauncher;
        if (previousLauncher != null) {
            previousLauncher.unsubscribe();
        }

        this.webViewLauncher = new TimeTableWebView(context);

        TimeTableWebView timeTableWebView = this.webViewLauncher;
        if (timeTableWebView != null) {
            timeTableWebView.subscribe();
        }

        TimeTableWebView timeTableWebView2 = this.webViewLauncher;
        if (timeTableWebView2 != null) {
            timeTableWebView2.load(timeTableData, launchTimeTableWebView);
        }
    }

    @Override
    public void newState(TimeTableState s) {
        if (s != null) {
            Function1<? super TimeTableData, Unit> listener = routeListener;
            if (listener != null) {
                listener.invoke(s.getTimeTableData());
            }

            if (s.getTimeTableData().isPersistable()) {
                saveTimeTableData(s.getTimeTableData());
            }
        }
    }

    /**
     * Starts a loading round: the count is reset before any fetch starts so the round counts from
     * zero, and each fetch callback then stores its value and calls onAllSourcesLoaded.
     */
    public final void onAllSourcesLoadedReset() {
        pendingCount = 0;

        ResourceCache.instance.fetch("airportRoutesMap",
                new SetAirportRoutesLambda(this));

        ResourceCache.instance.fetch("airportList",
                new SetAirportListLambda(this));

        ResourceCache.instance.fetch("favAirportsList",
                new SetFavAirportsLambda(this));
    }

    /**
     * A null airportData throws before dispatch; the value and option go into RouteSelectedEvent
     * unchanged.
     */
    public final void requestRoute(String airportData, int option) {
        Intrinsics.checkParameterIsNotNull(airportData, "airportData");

        AppStoreKt.getAppStore().dispatch(new RouteSelectedEvent(airportData, option));
    }

    /**
     * Needs the configuration from buildResultWhenReady; before it exists this throws
     * UninitializedPropertyAccessException for res. The return-day range comes from the
     * returnDayRange setting, parsed with toIntOrZero.
     */
    public final void requestFareCalendar(long minDateMillis, long requestedDateInMillis) {
        Store appStore = AppStoreKt.getAppStore();

        TimeTableConfig res = resources;

        if (res == null) {
            Intrinsics.throwUninitializedPropertyAccessException("res");
            throw null;
        }

        int i = res.getReturnDayRange();
        appStore.dispatch(new FareCalendarEvent(minDateMillis, requestedDateInMillis, i));
    }

    /**
     * A null tab throws before dispatch.
     */
    public final void selectTab(TripTypeOption tabViewObject) {
        Intrinsics.checkParameterIsNotNull(tabViewObject, "tabViewObject");

        Store appStore = AppStoreKt.getAppStore();
        appStore.dispatch(new TabSelectedEvent(tabViewObject));
    }

    // Persists a copy whose airport list data is reset to defaults
    private final void saveTimeTableData(TimeTableData timeTableData) {
        TimeTableData timeTableDataCopy = TimeTableData.copy$default(timeTableData, false, null, null, null,
                new AirportListData(null, null, null, null, null, false, false, false,
                        false, null, null, 2047, null), null, null, 111, null);
        DataStore.CacheEditor editor = DataStore.editor;
        // A new Gson instance serializes the copy; the JSON is saved under TIME_TABLE, and
        // LogStoredLambda logs when the editor calls it back.
        String json = new Gson().toJson(timeTableDataCopy);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(timeTableDataCopy)");
        editor.save("TIME_TABLE", json, LogStoredLambda.logStoredLambda);
    }

    /**
     * Static entry the three fetch callbacks use; each call counts one arrived source.
     */
    public static final void onAllSourcesLoaded(TimeTableStore timeTableStore) {
        timeTableStore.buildResultWhenReady();
    }

    /**
     * Static setter so the fetch callback can write the private field.
     */
    public static final void setFavAirports(TimeTableStore store, String favAirports) {
        store.favAirports = favAirports;
    }

    /**
     * Static setter so the fetch callback can write the private field.
     */
    public static final void setAirportRoutes(TimeTableStore store, String airportRoutes) {
        store.airportRoutes = airportRoutes;
    }

    // Builds the configuration once every resource source has reported in
    private final void buildResultWhenReady() {
        // The lock keeps two callbacks from reading the same count. Example: routes, list and
        // favourites arriving in any order give counts 1, 2 and 3, and only at 3 is the
        // configuration built; a further call without a reset gives 4 and builds nothing.
        synchronized (this) {
            int i = pendingCount + 1;
            pendingCount = i;
            if (i == sourceCount) {
                ArrayList arrayList = new ArrayList();

                // Round trip R is added before one way O, and that order is kept in the
                // configuration's list.
                arrayList.add(new TripTypeOption("R",
                        ResourceCache.instance.getText("tx_merci_text_tt_round_trip"), "", false));

                arrayList.add(new TripTypeOption("O",
                        ResourceCache.instance.getText("tx_merci_text_tt_one_way"), "", false));

                // Departure and arrival both use tx_merciapps_select as their placeholder text.
                // routeRestriction is read through toBoolean; departureUIOffsetDate and
                // returnDayRange through toIntOrZero.
                resources = new TimeTableConfig(airportRoutes, airportList, favAirports,
                        arrayList,
                        ResourceCache.instance.getText("tx_merciapps_departure"),
                        ResourceCache.instance.getText("tx_merciapps_select"),
                        ResourceCache.instance.getText("tx_merciapps_arrival"),
                        ResourceCache.instance.getText("tx_merciapps_select"),
                        StringUtilsKt.toBoolean(ResourceCache.instance.getSetting("routeRestriction")),
                        StringUtilsKt.toIntOrZero(ResourceCache.instance.getSetting("departureUIOffsetDate")),
                        StringUtilsKt.toIntOrZero(ResourceCache.instance.getSetting("returnDayRange")),
                        false, 2048, null);

                TimeTableConfig res = resources;

                if (res != null) {
                    // Loading receives the new configuration and PublishTimeTableLambda, which
                    // dispatches each resulting TimeTableData to the app store.
                    TimeTableUtilsKt.loadTimeTable(res, PublishTimeTableLambda.publishTimeTableLambda);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("res");
                    throw null;
                }
            }
        }
    }

    /**
     * Stores the list for the next configuration build. The AwardConverterFlag value is set only
     * while empty, so the first non-null list is kept there and later lists do not replace it.
     */
    public static final void setAirportList(TimeTableStore timeTableStore, String str) {
        timeTableStore.airportList = str;
        // The airport picker keeps its recent picks among the airports of this list.
        if (AppConfigHolder.AwardConverterFlag.INSTANCE.getValue().isEmpty()) AppConfigHolder.AwardConverterFlag.INSTANCE.setValue(str);
    }

    /**
     * Current launcher; null before openTimeTable and after subscribe.
     */
    private TimeTableWebView webViewLauncher;
    /**
     * Built configuration; null until all three sources of a round have arrived.
     */
    private TimeTableConfig resources;
    private String airportRoutes = "";

    /**
     * Number of fetch results a round must count before the configuration is built.
     */
    private final int sourceCount = 3;
    private String favAirports = "";
    /**
     * Arrivals counted in the current round; incremented under this object's lock and reset to
     * zero by onAllSourcesLoadedReset.
     */
    private int pendingCount;
    /**
     * Receiver of each new TimeTableData; set through setListener.
     */
    private Function1<? super TimeTableData, Unit> routeListener;
    private String airportList = "";
}
