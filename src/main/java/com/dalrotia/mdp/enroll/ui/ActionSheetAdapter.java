/*
 * Shows CabinItem names as padded text rows for a picker sheet, with one row, fixed when the
 * adapter is made, on the selected background. A tap on any row passes that row's current adapter
 * position to the listener, so the caller decides what the pick means. The adapter never moves the
 * highlighted row itself.
 */
package com.dalrotia.mdp.enroll.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.enrolment.model.CabinItem;
import app.font.util.TextViewStyler;
import kotlin.jvm.functions.Function1;
import ui.style.ViewStyler;

/**
 * The action sheet's list: one row per item (its name), the selected one on the selected
 * background; a tap hands the row's index to the listener.
 */
public final class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.ItemHolder> {
    private final Context context;
    private final ArrayList<CabinItem> items;
    private final int selection;
    private final Function1 listener;

    public ActionSheetAdapter(FragmentActivity activity, ArrayList<CabinItem> items, int selection, Function1 listener) {
        this.context = activity;
        // A null list becomes an empty one, so getItemCount returns 0 and nothing is bound.
        this.items = items == null ? new ArrayList<>() : items;
        this.selection = selection;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 16dp converted to pixels; at density 2.0 this gives 32px of padding on every side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(row);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(items.get(position).getName());
        ViewStyler.applyTextStyle(row, "list3TitleText", context);
        // Color 0 is transparent. Setting it on unselected rows clears a highlight that a recycled
        // row may still carry from the selected position.
        row.setBackgroundColor(position == selection ? TextViewStyler.parseColor("list3SelectedBg") : 0);
        // The position is read when the row is tapped, not the one passed to onBindViewHolder, so
        // it stays correct if rows shift after binding.
        row.setOnClickListener(v -> listener.invoke(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(TextView row) {
            super(row);
        }
    }
}
