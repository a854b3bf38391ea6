/*
 * Turns one timetable request into one callback. load stores the callback, builds a
 * TimeTableRequest from configuration values, the current selection and the device id, and
 * dispatches it; the next changed web view state delivers its availability result to the callback,
 * which is then cleared. TimeTableStore creates one per openTimeTable and subscribes it before
 * calling load.
 */
package app.timetable.store;

import android.content.Context;

import app.resources.cache.ResourceCache;
import app.cache.bridge.SessionState;
import app.booking.request.DxUrlBuilder;
import app.timetable.TimeTableData;
import app.reduxstore.models.timetable.TimeTableRequest;
import app.reduxstore.models.webview.AvailabilityResult;
import app.reduxstore.redux.actions.TimeTableRequestEvent;
import app.reduxstore.redux.states.WebViewState;
import app.store.AppStoreKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

public final class TimeTableWebView implements StoreSubscriber<WebViewState> {
    public final void unsubscribe() {
        AppStoreKt.getAppStore().unsubscribe(this);
    }

    @Override
    public void newState(WebViewState s) {
        // Any non-null state clears the callback after at most one call, so later states reach
        // nobody until load sets a new one. A state delivered before load finds a null callback
        // and fires nothing.
        if (s != null) {
            Function1<? super AvailabilityResult, Unit> pendingCallback = this.callback;
            if (pendingCallback != null) {
                pendingCallback.invoke(s.getAvailabilityResult());
            }

            this.callback = null;
        }
    }

    public final void subscribe() {
        // Through FaresFlow only a changed web view state arrives here.
        AppStoreKt.getAppStore().subscribe(this, FaresFlow.faresFlow);
    }

    public final void load(TimeTableData timeTableData, Function1<? super AvailabilityResult, Unit> timeTableWebView) {
        Intrinsics.checkParameterIsNotNull(timeTableData, "timeTableData");
        Intrinsics.checkParameterIsNotNull(timeTableWebView, "timeTableWebView");

        // Set before dispatch so a state produced by the dispatch finds the callback.
        this.callback = timeTableWebView;

        String host = ResourceCache.instance.getConfig("host");

        // Site name and site code come from DxUrlBuilder.readConfigValue with the context; the
        // other values come from the resource cache configuration.
        String dxSiteName = DxUrlBuilder.INSTANCE.readConfigValue(this.context, "DX_SITE_NAME");

        String protocol = ResourceCache.instance.getConfig("protocol");

        String countrySite = ResourceCache.instance.getConfig("countrySite");

        String dxSiteCode = DxUrlBuilder.INSTANCE.readConfigValue(context, "DX_SITE_CODE");
        String language = ResourceCache.instance.getConfig("language");
        String externalId = ResourceCache.instance.getConfig("externalId");
        String siteOfficeId = ResourceCache.instance.getConfig("siteOfficeID");

        Store appStore = AppStoreKt.getAppStore();

        String searchLabel = ResourceCache.instance.getText("tx_merciapps_timetable_search");
        // The first three request fields are the selected trip-type code, the departure
        // description and the arrival description, in that order.
        String origin = timeTableData.getTripTypes().getSelected().getCode();
        String destination = timeTableData.getAirports().getDepDesc();
        String departureDate = timeTableData.getAirports().getArrDesc();

        // Departure and return times are taken as long values straight from the calendar data.
        long depTime = timeTableData.getCalendar().getDepTime();
        long arrTime = timeTableData.getCalendar().getArrTime();
        String deviceId = SessionState.getDeviceId();

        TimeTableRequest request = new TimeTableRequest(origin, destination, departureDate,
                depTime, arrTime, host, dxSiteName, protocol, countrySite, dxSiteCode, language, externalId, siteOfficeId,
                deviceId);

        // Dispatched with the timetable search label text and the literal DX.
        appStore.dispatch(new TimeTableRequestEvent(searchLabel, "DX", request));
    }

    /**
     * Pending result handler; non-null only between load and the next non-null state.
     */
    private Function1<? super AvailabilityResult, Unit> callback;
    /**
     * Context used to read the site name and site code in load.
     */
    private Context context;

    public TimeTableWebView(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
