/*
 * Shows mile activity grouped by date. Each row displays a date's day, month and year and hosts a
 * nested RecyclerView whose adapter is a MilesActivityAdapter over that date's records. The map's
 * key order fixes row order. A key list built in the constructor turns a row position into its
 * date key, and that key then looks up the date's records in the same map. The date views are
 * styled after the content is bound.
 */
package app.miles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdResources;
import app.resources.LayoutIds;

import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;

import ui.style.ViewStyler;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for date wise binding.
 *
 * @see MilesActivityAdapter
 */
public final class MilesDateAdapter extends RecyclerView.Adapter<MilesDateAdapter.DateHolder> {

    /**
     * The data, passed from outside adapter, will set dateWise details.
     */
    private final LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> data;
    private final Context context;
    /**
     * Keys in the map's insertion order, taken once at construction, so position n refers to the
     * nth key. For example, with keys A, B and C, position 1 binds B and B's records. The list is
     * null when data is null.
     */
    private final List<DateObject> keys;

    public MilesDateAdapter(LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> data, Context context) {
        this.data = data;
        this.context = context;
        keys = data != null ? CollectionsKt.toList(data.keySet()) : null;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the map itself; a null map gives 0 rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // A null key leaves the day, month and year views with null text.
        holder.getDayView().setText((keys != null && keys.get(holder.getAdapterPosition()) != null) ? keys.get(holder.getAdapterPosition()).getDay() : null);
        holder.getMonthView().setText((keys != null && keys.get(holder.getAdapterPosition()) != null) ? keys.get(holder.getAdapterPosition()).getMonth() : null);
        holder.getYearView().setText((keys != null && keys.get(holder.getAdapterPosition()) != null) ? keys.get(holder.getAdapterPosition()).getYear() : null);

        RecyclerView view = holder.getActivityList();
        // The nested list gets a new vertical LinearLayoutManager on every bind.
        view.setLayoutManager(new LinearLayoutManager(holder.getActivityList().getContext()));

        if (data != null) {
            // The same key drives this lookup, so the nested rows belong to the date shown above
            // them.
            ArrayList<MilesActivityObject> list = data.get((keys != null) ? keys.get(holder.getAdapterPosition()) : null);
            if (list != null) {
                // A new child adapter is created on each bind, holding the date's record list and
                // this adapter's context for styling.
                view.setAdapter(new MilesActivityAdapter(list, this.context));
            }
        }
        // Labels are styled after binding, on every bind, so recycled holders are restyled too.
        applyLabels(holder);
    }

    @Override
    public MilesDateAdapter.DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View root = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.layout_mdp_date_box, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "LayoutInflater.from(pare…_date_box, parent, false)");

        return new MilesDateAdapter.DateHolder(root);
    }

    private void applyLabels(DateHolder holder) {
        ViewStyler.applyStyle(holder.getDayView(), "milesDate", this.context);
        ViewStyler.applyStyle(holder.getMonthView(), "milesMonth", this.context);
        ViewStyler.applyStyle(holder.getYearView(), "milesYear", this.context);
    }


    /**
     * Holds a date row's three text views and its nested activity list; each lookup throws through
     * Intrinsics if the layout lacks the id.
     */
    public static final class DateHolder extends RecyclerView.ViewHolder {
        private final TextView dayView;
        private final TextView monthView;
        private final RecyclerView activityList;
        private final TextView yearView;

        public DateHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");

            TextView textView = (TextView) view.findViewById(IdResources.day);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.day");
            this.dayView = textView;

            TextView textViewMonth = (TextView) view.findViewById(IdResources.month);
            Intrinsics.checkExpressionValueIsNotNull(textViewMonth, "view.month");
            this.monthView = textViewMonth;

            TextView textYear = (TextView) view.findViewById(IdResources.year);
            Intrinsics.checkExpressionValueIsNotNull(textYear, "view.year");
            this.yearView = textYear;

            RecyclerView recyclerView = (RecyclerView) view.findViewById(IdResources.rv_miles_activity_list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.rv_miles_activity_list");
            this.activityList = recyclerView;


        }

        public final TextView getDayView() {
            return this.dayView;
        }

        public final TextView getMonthView() {
            return this.monthView;
        }

        public final RecyclerView getActivityList() {
            return this.activityList;
        }

        public final TextView getYearView() {
            return yearView;
        }
    }
}
