/*
 * Top level of the miles history, with one row per month. Each row is titled with the month and
 * year and holds either a nested RecyclerView of dates backed by MilesDateAdapter, or a no-records
 * message when the month has no dates. The data is a three-level map of month to date to activity
 * records. Each adapter passes its inner map or list to the next, so this adapter,
 * MilesDateAdapter and MilesActivityAdapter together render the whole history. A key list built in
 * the constructor maps positions to month keys in the map's order.
 */
package app.miles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdResources;
import app.resources.LayoutIds;

import app.resources.cache.ResourceCache;

import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MonthObject;

import ui.style.ViewStyler;

import app.res.BackgroundDrawable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class MilesMonthAdapter extends RecyclerView.Adapter<MilesMonthAdapter.MonthHolder> {

    /**
     * Months in display order, each mapped to its dates and those to their records; an empty inner
     * map marks a month with no activity.
     */
    private final LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> data;
    private final Context context;
    /**
     * Month keys taken once from data in insertion order; position n binds the nth month.
     */
    private final List<MonthObject> keys;

    public MilesMonthAdapter(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> data, Context context) {
        this.data = data;
        this.context = context;
        this.keys = data != null ? CollectionsKt.toList(data.keySet()) : null;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(MilesMonthAdapter.MonthHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // Month and year are joined by a single space; with a null key, string concatenation
        // writes each side as the text "null".
        holder.getMonthYearView().setText(((keys != null && keys.get(holder.getAdapterPosition()) != null) ? keys.get(holder.getAdapterPosition()).getMonth() : null)
                + " " + ((keys != null && keys.get(holder.getAdapterPosition()) != null) ? keys.get(holder.getAdapterPosition()).getYear() : null));


        RecyclerView view = holder.getDailyList();
        view.setLayoutManager(new LinearLayoutManager(holder.getDailyList().getContext()));
        if (data != null) {
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> list = data.get
                    ((keys != null) ? keys.get(holder.getAdapterPosition()) : null);
            // An empty date map switches the row to its no-records state and returns early,
            // skipping the nested adapter.
            if (list != null && (list.size() == 0)) {
                // show no transactions view
                holder.getDailyList().setVisibility(View.GONE);
                holder.getBulletIcon().setVisibility(View.GONE);
                holder.getNoTransactionsView().setVisibility(View.VISIBLE);
                holder.getSpaceView().setVisibility(View.VISIBLE);
                // The message text is read from ResourceCache under a fixed key, not from the
                // data.
                holder.getNoTransactionsView().setText(ResourceCache.instance.getString("tx_merciapps_loyalty_no_records"));
                applyBoxStyle(holder);
                return;
            }
        }

        if (data != null) {
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> list = data.get
                    ((keys != null) ? keys.get(holder.getAdapterPosition()) : null);
            // When no inner map is found, neither this branch nor the empty-map branch runs, so
            // visibilities and the nested adapter are left as they were.
            if (list != null) {
                // Visibility is set in both branches because holders are recycled. A row that last
                // showed an empty month must bring back its list and bullet and hide the message
                // when it is rebound to a month with dates.
                holder.getDailyList().setVisibility(View.VISIBLE);
                holder.getBulletIcon().setVisibility(View.VISIBLE);
                holder.getNoTransactionsView().setVisibility(View.GONE);
                view.setAdapter(new MilesDateAdapter(list, this.context));
            }
        }

        // Both paths end with the same styling, so the heading and message box look the same
        // whether or not the month has dates.
        applyBoxStyle(holder);
    }

    @Override
    public MilesMonthAdapter.MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View root = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.layout_mdp_month_box, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "LayoutInflater.from(pare…month_box, parent, false)");

        return new MilesMonthAdapter.MonthHolder(root);
    }

    /**
     * Styles the month heading and gives the no-records view a bordered background with radius 10
     * and stroke width 2; this runs even while that view is hidden.
     */
    private void applyBoxStyle(MonthHolder holder) {
        ViewStyler.applyStyle(holder.getMonthYearView(), "milesHeading4", this.context);
        BackgroundDrawable background = new BackgroundDrawable("widget2Border", 1, "widget2Bg", "widget2BorderShadow", null);
        background.setRadius(10.0f);
        background.setStrokeWidth(2.0f);
        holder.getNoTransactionsView().setBackground(background);
        ViewStyler.applyStyle(holder.getNoTransactionsView(), "milesNoRecord");
    }

    /**
     * Holds the month heading, nested date list, no-records text, bullet icon and spacer; each
     * lookup throws through Intrinsics if the layout lacks the id.
     */
    public static final class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView monthYearView;
        private final RecyclerView dailyList;
        private final TextView noTransactionsView;
        private final ImageView bulletIcon;
        private final Space spaceView;


        public MonthHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");

            TextView textView = (TextView) view.findViewById(IdResources.month_and_year);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.month_and_year");
            this.monthYearView = textView;

            RecyclerView recyclerView = (RecyclerView) view.findViewById(IdResources.rv_dates_list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view.rv_dates_list");
            this.dailyList = recyclerView;

            TextView textViewNt = (TextView) view.findViewById(IdResources.no_transactions);
            Intrinsics.checkExpressionValueIsNotNull(textViewNt, "view.no_transactions");
            this.noTransactionsView = textViewNt;

            ImageView ivBullet = (ImageView) view.findViewById(IdResources.round_bullet_last);
            Intrinsics.checkExpressionValueIsNotNull(ivBullet, "view.round_bullet_last");
            this.bulletIcon = ivBullet;

            Space space = (Space) view.findViewById(IdResources.space_card);
            Intrinsics.checkExpressionValueIsNotNull(space, "view.space_card");
            this.spaceView = space;
        }

        public final ImageView getBulletIcon() {
            return bulletIcon;
        }

        public final TextView getMonthYearView() {
            return this.monthYearView;
        }

        public final TextView getNoTransactionsView() {
            return this.noTransactionsView;
        }

        public final RecyclerView getDailyList() {
            return this.dailyList;
        }

        public final Space getSpaceView() {
            return spaceView;
        }
    }
}
