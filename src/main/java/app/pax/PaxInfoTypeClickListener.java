/*
 * Handles a tap on an info type row by passing that row's FlightSegment to the adapter's static
 * selectPaxInfoType; unlike the check listener, it sets no flag on the item itself. The holder
 * supplies the adapter.
 */
package app.pax;

import android.view.View;

import app.search.model.FlightSegment;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

final class PaxInfoTypeClickListener implements View.OnClickListener {
    final FlightSegment paxInfoType;
    final PaxInfoTypesAdapter.PaxInfoTypeViewHolder holder;
    final ToggleInfoView toggleView;

    @Override
    public final void onClick(View view) {
        PaxInfoTypesAdapter.selectPaxInfoType(holder.adapter, paxInfoType);
    }

    PaxInfoTypeClickListener(FlightSegment flightSegment, PaxInfoTypesAdapter.PaxInfoTypeViewHolder paxInfoTypeViewHolder, ToggleInfoView toggleInfoView) {
        this.paxInfoType = flightSegment;
        this.holder = paxInfoTypeViewHolder;
        this.toggleView = toggleInfoView;
    }
}
