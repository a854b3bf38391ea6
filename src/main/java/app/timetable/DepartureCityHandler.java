/*
 * Two-argument callback for the departure airport selector. It opens the fragment's airport search
 * with the first element of the captured pair, the value 4 and the localized departure-city title.
 * Then it marks an arrival selection as pending on the fragment.
 */
package app.timetable;

import app.resources.cache.ResourceCache;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DepartureCityHandler extends Lambda implements Function2 {
    final TimeTableFragment presenter;
    final Pair cityProvider;

    @Override
    public Object invoke(Object selector, Object position) {
        // The second argument arrives boxed, so it is unboxed through Number before the call.
        this.onDepartureAirportSelected((AirportSelectorViewModel)selector, ((Number)position).intValue());
        return Unit.INSTANCE;
    }

    public final void onDepartureAirportSelected(AirportSelectorViewModel selector, int position) {
        Intrinsics.checkParameterIsNotNull(selector, "<anonymous parameter 0>");
        TimeTableFragment.showAirportSearch(this.presenter, this.cityProvider.getFirst(), 4, ResourceCache.instance.getString("tx_merciapps_departure_city"));
        // Only this departure path raises the flag; ReturnCityHandler opens its search without
        // touching it.
        this.presenter.setPendingArrivalSelect(true);
    }

    DepartureCityHandler(TimeTableFragment presenter, Pair cityProvider) {
        super(2);
        this.presenter = presenter;
        this.cityProvider = cityProvider;
    }
}
