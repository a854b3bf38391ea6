/*
 * Reacts to the toggle of one info type row by recording the new state on that row's FlightSegment
 * through setSelected, and tells the adapter through onPaxInfoTypeChecked only when the toggle
 * becomes checked.
 */
package app.pax;

import android.widget.CompoundButton;

import app.search.model.FlightSegment;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

final class PaxInfoTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FlightSegment paxInfoType;
    final PaxInfoTypesAdapter.PaxInfoTypeViewHolder holder;
    final ToggleInfoView toggleView;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // On checking, the adapter is told before setSelected(true) runs; unchecking skips the
        // adapter and only clears the flag.
        if (z) {
            PaxInfoTypesAdapter.onPaxInfoTypeChecked(holder.adapter, paxInfoType);
        }
        paxInfoType.setSelected(z);
    }

    PaxInfoTypeCheckListener(FlightSegment flightSegment, PaxInfoTypesAdapter.PaxInfoTypeViewHolder paxInfoTypeViewHolder, ToggleInfoView toggleInfoView) {
        this.paxInfoType = flightSegment;
        this.holder = paxInfoTypeViewHolder;
        this.toggleView = toggleInfoView;
    }
}
