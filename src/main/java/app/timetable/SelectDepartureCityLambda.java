/*
 * Two-argument callback, taking an airport selector view model and an index, that opens the
 * fragment's airport search for the captured city with code 4 and the departure-city text, then
 * sets a pending arrival pick on the fragment.
 */
package app.timetable;

import app.resources.cache.ResourceCache;

import com.dalrotia.mdp.uikit.airportselector.AirportSelectorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SelectDepartureCityLambda extends Lambda implements Function2 {
    public final void invoke(AirportSelectorViewModel airportSelectorViewModel, int index) {
        // A null view model throws here before any search opens, reported under its lambda
        // position name.
        Intrinsics.checkParameterIsNotNull(airportSelectorViewModel, "<anonymous parameter 0>");

        TimeTableFragment.showAirportSearch(presenter, selectedCity,
                4, ResourceCache.instance.getText("tx_merciapps_departure_city"));
        // Only the departure side sets the pending arrival pick afterwards.
        presenter.setPendingArrivalSelect(
                true
        );
    }

    final TimeTableFragment presenter;

    SelectDepartureCityLambda(TimeTableFragment timeTableFragment, Object obj) {
        super(2);
        this.presenter = timeTableFragment;
        this.selectedCity = obj;
    }

    /**
     * City object captured when the callback was built and passed as-is to showAirportSearch.
     */
    final Object selectedCity;


    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The boxed index is read through Number.intValue, so any Number subtype works; a
        // non-Number throws ClassCastException.
        invoke(
                (AirportSelectorViewModel) arg0,
                ((Number) arg1).intValue()
        );
        return Unit.INSTANCE;
    }
}
