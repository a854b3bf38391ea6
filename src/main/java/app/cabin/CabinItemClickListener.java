/*
 * Handles a tap on one cabin row: stores the position as the adapter's selected index, passes it
 * to the adapter's selection function, then redraws every row so the marker moves.
 */
package app.cabin;

import android.view.View;

final class CabinItemClickListener implements View.OnClickListener {
    final CabinListAdapter.CabinViewHolder holder;
    final int position;

    @Override
    public final void onClick(View view) {
        CabinListAdapter.setSelectedIndex(holder.adapter, this.position);
        CabinListAdapter.getOnCabinSelected(holder.adapter).invoke(this.position);
        holder.adapter.notifyDataSetChanged();
    }

    CabinItemClickListener(CabinListAdapter.CabinViewHolder cabinViewHolder, int i) {
        this.holder = cabinViewHolder;
        this.position = i;
    }
}
