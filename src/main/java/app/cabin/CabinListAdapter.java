/*
 * Feeds a RecyclerView with one row per CabinObject, showing its name and marking the row whose
 * position equals selectedIndex with a visible icon and a distinct text style. Each bind attaches
 * a CabinItemClickListener that updates selectedIndex and calls onCabinSelected. The static
 * accessors let that listener and the view holder reach the private fields. The list and context
 * are kept as passed in, without copying.
 */
package app.cabin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ResourceLayouts;
import app.ui.ids.ViewIds;
import app.search.model.CabinObject;
import ui.style.ViewStyler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CabinListAdapter extends RecyclerView.Adapter<CabinListAdapter.CabinViewHolder> {
    private final ArrayList<CabinObject> cabinList;
    /**
     * Position of the marked row; it starts at the constructor value and changes only through
     * setSelectedIndex. A value outside 0 to size minus one, such as -1, marks no row.
     */
    private int selectedIndex;
    /**
     * Receives the tapped position; in the cabin dialog this is a CabinSelectionCallback.
     */
    private final Function1<Integer, Unit> onCabinSelected;
    private final Context context;

    @Override
    public CabinViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(ResourceLayouts.layout_cabin_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026      false\n            )");
        return new CabinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CabinViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return cabinList.size();
    }

    public CabinListAdapter(Context context, ArrayList<CabinObject> arrayList, int i, Function1<? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(arrayList, "cabinList");
        Intrinsics.checkParameterIsNotNull(callback, "onCabinSelected");
        this.context = context;
        this.cabinList = arrayList;
        this.selectedIndex = i;
        // The cast narrows a Function1 that accepts any supertype of Integer to one typed on
        // Integer, which holds because such a function also accepts an Integer.
        this.onCabinSelected = (Function1<Integer, Unit>) callback;
    }

    public static final ArrayList getCabinList(CabinListAdapter cabinListAdapter) {
        return cabinListAdapter.cabinList;
    }

    public static final Context getContext(CabinListAdapter cabinListAdapter) {
        return cabinListAdapter.context;
    }

    public static final int getSelectedIndex(CabinListAdapter cabinListAdapter) {
        return cabinListAdapter.selectedIndex;
    }

    public static final void setSelectedIndex(CabinListAdapter cabinListAdapter, int i) {
        cabinListAdapter.selectedIndex = i;
    }

    public static final Function1 getOnCabinSelected(CabinListAdapter cabinListAdapter) {
        return cabinListAdapter.onCabinSelected;
    }

    public final class CabinViewHolder extends RecyclerView.ViewHolder {
        // the enclosing adapter, also reached from the item click listener
        final CabinListAdapter adapter = CabinListAdapter.this;
        private FrameLayout cabinDivider;
        private TextView cabinText;
        private ImageView selectionIcon;

        public final void bind(int i) {
            // Position i must be below getItemCount(), or the list lookup throws.
            Object obj = CabinListAdapter.getCabinList(this.adapter).get(i);
            Intrinsics.checkExpressionValueIsNotNull(obj, "cabinList[position]");
            CabinObject cabinObject = (CabinObject) obj;
            TextView textView = cabinText;
            Intrinsics.checkExpressionValueIsNotNull(textView, "cabinText");
            textView.setText(cabinObject.getName());
            // Both branches set icon visibility and text style because holders are reused. With
            // selectedIndex 1, row 1 shows the icon and the selected style, while rows 0 and 2
            // hide it (GONE frees its space) and take the item style.
            if (i == CabinListAdapter.getSelectedIndex(this.adapter)) {
                ImageView imageView = selectionIcon;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "selectionIcon");
                imageView.setVisibility(View.VISIBLE);
                TextView selectedText = cabinText;
                Intrinsics.checkExpressionValueIsNotNull(selectedText, "cabinText");
                ViewStyler.apply(selectedText, "list3SelectedText", CabinListAdapter.getContext(this.adapter));
            } else {
                ImageView imageView = selectionIcon;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "selectionIcon");
                imageView.setVisibility(View.GONE);
                TextView itemText = cabinText;
                Intrinsics.checkExpressionValueIsNotNull(itemText, "cabinText");
                ViewStyler.apply(itemText, "list3ItemText", CabinListAdapter.getContext(this.adapter));
            }
            // A new listener per bind captures the current position, so a recycled holder reports
            // the row it now shows.
            this.itemView.setOnClickListener(new CabinItemClickListener(this, i));
        }

        public CabinViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.cabinText = (TextView) view.findViewById(ViewIds.cabin_text);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selection_icon);
            this.cabinDivider = (FrameLayout) view.findViewById(ViewIds.cabin_divider);
            // The divider colour does not depend on the row, so it is set once when the holder is
            // created rather than on each bind.
            this.cabinDivider.setBackgroundColor(ColorParser.parseColor("divider1"));
        }
    }
}
