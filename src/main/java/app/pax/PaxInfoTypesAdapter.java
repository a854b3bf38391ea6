/*
 * Shows a list of FlightSegment items as toggle rows and keeps their selected flags so that at
 * most one is on. selectPaxInfoType flips one item and, when it turns on, first clears the others
 * through onPaxInfoTypeChecked; each of these refreshes only the rows whose flag changed.
 * onBindViewHolder writes an item's flag into its row's switch, and the per-row listeners are then
 * attached.
 */
package app.pax;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import java.util.ArrayList;

import app.search.model.FlightSegment;

/**
 * The passenger dialog's info types: one toggle row each (name and switch). At most one is on:
 * checking one turns the others off; tapping a row flips its switch.
 */
public final class PaxInfoTypesAdapter extends RecyclerView.Adapter<PaxInfoTypesAdapter.PaxInfoTypeViewHolder> {
    private final Activity activity;
    private final ArrayList<FlightSegment> paxInfoTypes;

    public PaxInfoTypesAdapter(Activity activity, ArrayList<FlightSegment> paxInfoTypes) {
        this.activity = activity;
        this.paxInfoTypes = paxInfoTypes;
    }

    public ArrayList<FlightSegment> getPaxInfoTypes() {
        return paxInfoTypes;
    }

    /**
     * Clears every other selected item and refreshes just those rows; checked itself is not
     * touched. The comparison is by reference, so an equal but distinct object still counts as
     * another item and gets cleared.
     */
    static void onPaxInfoTypeChecked(PaxInfoTypesAdapter adapter, FlightSegment checked) {
        for (int i = 0; i < adapter.paxInfoTypes.size(); i++) {
            FlightSegment other = adapter.paxInfoTypes.get(i);
            if (other != checked && other.isSelected()) {
                other.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Example: A is on and B is off. Selecting B clears A and refreshes row 0, then B turns on and
     * row 1 is refreshed. Selecting an item that is already on only turns it off. indexOf uses
     * equals, so with equal items the first one's row is the one refreshed.
     */
    static void selectPaxInfoType(PaxInfoTypesAdapter adapter, FlightSegment paxInfoType) {
        int position = adapter.paxInfoTypes.indexOf(paxInfoType);
        if (!paxInfoType.isSelected()) {
            onPaxInfoTypeChecked(adapter, paxInfoType);
        }
        paxInfoType.setSelected(!paxInfoType.isSelected());
        adapter.notifyItemChanged(position);
    }

    @Override
    public PaxInfoTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is built in code as a ToggleInfoView using the activity as its context;
        // viewType is ignored because all rows are alike.
        return new PaxInfoTypeViewHolder(new ToggleInfoView(activity), this);
    }

    @Override
    public void onBindViewHolder(PaxInfoTypeViewHolder holder, int position) {
        FlightSegment paxInfoType = paxInfoTypes.get(position);
        ToggleInfoView row = (ToggleInfoView) holder.itemView;
        row.getToggleText().setText(paxInfoType.getName());
        // The old listener is removed before setChecked, so binding a recycled row to this item's
        // state does not fire the previous item's listener and change selections.
        row.getToggleSwitch().setOnCheckedChangeListener(null);
        row.getToggleSwitch().setChecked(paxInfoType.isSelected());
        row.getToggleSwitch().setOnCheckedChangeListener(new PaxInfoTypeCheckListener(paxInfoType, holder, row));
        row.setOnClickListener(new PaxInfoTypeClickListener(paxInfoType, holder, row));
    }

    @Override
    public int getItemCount() {
        return paxInfoTypes.size();
    }

    public static final class PaxInfoTypeViewHolder extends RecyclerView.ViewHolder {
        final PaxInfoTypesAdapter adapter;

        PaxInfoTypeViewHolder(ToggleInfoView row, PaxInfoTypesAdapter adapter) {
            super(row);
            // The row is created without a parent, so it gets RecyclerView layout params here:
            // full list width and height wrapped to its content.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.adapter = adapter;
        }
    }
}
