/*
 * Two-argument callback for the return airport selector. It opens the fragment's airport search
 * with the second element of the captured pair, the value 5 and the localized return-city title.
 * Unlike the departure handler, it leaves the pending-arrival flag as it is.
 */
package app.timetable;

import app.resources.cache.ResourceCache;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReturnCityHandler extends Lambda implements Function2 {
    final TimeTableFragment presenter;
    final Pair cityProvider;

    @Override
    public Object invoke(Object selector, Object position) {
        this.onReturnAirportSelected((AirportSelectorViewModel)selector, ((Number)position).intValue());
        return Unit.INSTANCE;
    }

    public final void onReturnAirportSelected(AirportSelectorViewModel selector, int position) {
        Intrinsics.checkParameterIsNotNull(selector, "<anonymous parameter 0>");
        // Reads getSecond, where DepartureCityHandler reads getFirst from its own pair.
        TimeTableFragment.showAirportSearch(this.presenter, this.cityProvider.getSecond(), 5, ResourceCache.instance.getString("tx_merciapps_return_city"));
    }

    ReturnCityHandler(TimeTableFragment presenter, Pair cityProvider) {
        super(2);
        this.presenter = presenter;
        this.cityProvider = cityProvider;
    }
}
