package app.timetable;

import android.view.View;

import app.timetable.TimeTableData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewExtensionsKt;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Search tap handler. If either side still holds the given placeholder ("select") as its
 * description, that side is highlighted instead; otherwise the timetable is opened for the given
 * data.
 */
final class AirportFieldClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // areEqual is null-safe, so a null airportCode matches only a null side description.
        if (Intrinsics.areEqual(timeTableData.getAirports().getDepDesc(), airportCode) ||
                Intrinsics.areEqual(timeTableData.getAirports().getArrDesc(), airportCode)) {
            AirportSelector airportSelector = presenter.getAirportSelector();

            // Highlight the side whose airport matches the tapped one
            if (Intrinsics.areEqual(timeTableData.getAirports().getDepDesc(), airportCode)) {
                ViewExtensionsKt.highlight$default(airportSelector.getDepartureAirportCode(), 0, 2, null);
                ViewExtensionsKt.highlight$default(airportSelector.getDepartureAirportCity(), 0, 2, null);
            }

            // This is not an else. When both sides hold the same code, both sides are highlighted.
            if (Intrinsics.areEqual(timeTableData.getAirports().getArrDesc(), airportCode)) {
                ViewExtensionsKt.highlight$default(airportSelector.getArrivalAirportCode(), 0, 2, null);
                ViewExtensionsKt.highlight$default(airportSelector.getArrivalAirportCity(), 0, 2, null);
            }
        } else {
            presenter.loadTimeTable(timeTableData);
        }
    }

    final TimeTableFragment presenter;
    final TimeTableData timeTableData;
    final String airportCode;


    AirportFieldClickListener(TimeTableFragment timeTableFragment, TimeTableData timeTableData, String str) {
        this.presenter = timeTableFragment;
        this.timeTableData = timeTableData;
        this.airportCode = str;
    }

}
