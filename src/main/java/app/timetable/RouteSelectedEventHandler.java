/*
 * One-argument callback that finishes an airport lookup. If eventCode is nonzero, it dispatches a
 * RouteSelectedEvent with the airport code and that code to the global store. In every case it
 * then applies the airport name and city code to the captured fragment through selectRoute. When a
 * dispatch is due, the store must already be set, or getAppStore throws and selectRoute never
 * runs.
 */
package app.timetable;

import app.reduxstore.redux.actions.RouteSelectedEvent;
import app.store.AppStoreKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class RouteSelectedEventHandler extends Lambda implements Function1 {
    final int eventCode;
    final String airportCode;
    final String airportName;
    final String cityCode;
    final TimeTableFragment state;
    final AnkoAsyncContext eventBus;

    @Override
    public Object invoke(Object fragment) {
        this.onAirportSelected((TimeTableFragment)fragment);
        return Unit.INSTANCE;
    }

    public final void onAirportSelected(TimeTableFragment fragment) {
        // The passed fragment is only null-checked. The route is applied to state (the fragment
        // that started the lookup) instead.
        Intrinsics.checkParameterIsNotNull(fragment, "it");
        // Zero skips the store entirely. For example, eventCode 0 only calls selectRoute, while
        // any other value dispatches first.
        if (this.eventCode != 0) {
            AppStoreKt.getAppStore().dispatch(new RouteSelectedEvent(this.airportCode, this.eventCode));
        }

        // Runs after dispatch has returned, whether or not an event was sent.
        TimeTableFragment.selectRoute(this.state, this.airportName, this.cityCode);
    }

    /**
     * All values are captured once at construction, so every invoke applies the same route.
     */
    RouteSelectedEventHandler(int eventCode, String airportCode, String airportName, String cityCode, TimeTableFragment state, AnkoAsyncContext eventBus) {
        super(1);
        this.eventCode = eventCode;
        this.airportCode = airportCode;
        this.airportName = airportName;
        this.cityCode = cityCode;
        this.state = state;
        this.eventBus = eventBus;
    }
}
