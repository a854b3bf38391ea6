/*
 * Binds a list of mile activity records into RecyclerView rows, one row per record.
 * onCreateViewHolder inflates a box layout and wraps it in an ActivityHolder, which finds its
 * container and four text views once. onBindViewHolder copies the record's definition, operation
 * type, mile points and points type into those views. It then parses the mile points text to
 * choose credited or debited styling in bindItem. The list and context come from construction and
 * are read on every bind.
 */
package app.miles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdResources;
import app.resources.LayoutIds;

import app.miles.model.MilesActivityObject;

import app.res.BackgroundDrawable;

import app.util.StringUtilsKt;

import ui.style.ViewStyler;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter responsible for providing views that represent items in a structure.
 */
public final class MilesActivityAdapter extends RecyclerView.Adapter<MilesActivityAdapter.ActivityHolder> {

    /**
     * Records in display order, so position i shows items.get(i); a null list makes the adapter
     * report no rows.
     */
    private final ArrayList<MilesActivityObject> items;
    private final Context context;

    public MilesActivityAdapter(ArrayList<MilesActivityObject> list, Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so RecyclerView asks for no bindings.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(MilesActivityAdapter.ActivityHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // Each of these four lines reads the record at the holder's current adapter position; a
        // null record puts null text into the view.
        holder.getHeadingView().setText((items != null && items.get(holder.getAdapterPosition()) != null) ? items.get(holder.getAdapterPosition()).getDefinition() : null);
        holder.getOperationView().setText((items != null && items.get(holder.getAdapterPosition()) != null) ? items.get(holder.getAdapterPosition()).getOperationType() : null);
        holder.getValueView().setText((items != null && items.get(holder.getAdapterPosition()) != null) ? items.get(holder.getAdapterPosition()).getMilePoints() : null);
        holder.getTypeView().setText((items != null && items.get(holder.getAdapterPosition()) != null) ? items.get(holder.getAdapterPosition()).getMilePointsType() : null);

        // mile points are parsed from their text to pick the credited or debited style
        Integer res = (items != null && items.get(holder.getAdapterPosition()) != null && items.get(holder.getAdapterPosition()).getMilePoints() != null)
                ? kotlin.text.StringsKt.toIntOrNull(items.get(holder.getAdapterPosition()).getMilePoints()) : null;

        // A null item, null milePoints or text that does not parse as an integer leaves res
        // null, and such an item falls back to the credited style.
        if (res == null) {
            res = 0;
        }

        // Zero counts as credited: "0" gives 0 and isGreater true. For example, "-250" gives -250
        // and the debited style, "1200" gives the credited style, and "1,200" does not parse, so
        // it falls back to credited.
        boolean isGreater = res >= 0;
        // Styling runs on every bind, after the texts are set, so a recycled holder takes the
        // style of its new record.
        bindItem(holder, isGreater);

    }

    @Override
    public MilesActivityAdapter.ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.layout_mdp_miles_activity_box, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "LayoutInflater.from(pare…ivity_box, parent, false)");

        return new MilesActivityAdapter.ActivityHolder(root);
    }

    /**
     * Builds a new background drawable on each call, with radius 10 and stroke width 2, and sets
     * it on the row container. Both branches restyle the same value and type views, so a holder
     * reused from a debited row for a credited one is fully switched over.
     */
    private void bindItem(ActivityHolder holder, boolean credit) {
        ViewGroup parentView = holder.getBoxLayout();
        BackgroundDrawable background = new BackgroundDrawable("widget2Border", 1, "widget2Bg", "widget2BorderShadow", null);
        background.setRadius(10.0f);
        background.setStrokeWidth(2.0f);
        parentView.setBackground(background);

        // The heading and operation styles do not depend on the sign, so they sit outside the
        // branch.
        ViewStyler.applyStyle(holder.getHeadingView(), "milesHeading1", this.context);
        ViewStyler.applyStyle(holder.getOperationView(), "milesContent1", this.context);

        if (credit) {
            ViewStyler.applyStyle(holder.getValueView(), "milesCreditedValue", this.context);
            ViewStyler.applyStyle(holder.getTypeView(), "milesCreditedText", this.context);
        } else {
            ViewStyler.applyStyle(holder.getValueView(), "milesDebitedValue", this.context);
            ViewStyler.applyStyle(holder.getTypeView(), "milesDebitedText", this.context);
        }
    }

    /**
     * Holds one row's container and text views, looked up once at creation so that binding does no
     * view searches.
     */
    public static final class ActivityHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout boxLayout;
        private final TextView headingView;
        private final TextView operationView;
        private final TextView valueView;
        private final TextView typeView;

        public ActivityHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");

            // Intrinsics throws if the inflated layout lacks an id, so a mismatched layout fails
            // when the holder is built rather than during binding.
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(IdResources.miles_activity_box);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "view.miles_activity_box");
            this.boxLayout = constraintLayout;

            TextView textViewHeading = (TextView) view.findViewById(IdResources.definition);
            Intrinsics.checkExpressionValueIsNotNull(textViewHeading, "view.definition");
            this.headingView = textViewHeading;

            TextView textViewOperation = (TextView) view.findViewById(IdResources.operation_type);
            Intrinsics.checkExpressionValueIsNotNull(textViewOperation, "view.operation_type");
            this.operationView = textViewOperation;

            TextView textViewValue = (TextView) view.findViewById(IdResources.mile_points);
            Intrinsics.checkExpressionValueIsNotNull(textViewValue, "view.mile_points");
            this.valueView = textViewValue;

            TextView textViewType = (TextView) view.findViewById(IdResources.mile_points_type);
            Intrinsics.checkExpressionValueIsNotNull(textViewType, "view.mile_points_type");
            this.typeView = textViewType;
        }

        public final TextView getHeadingView() {
            return this.headingView;
        }

        public final TextView getValueView() {
            return this.valueView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final ConstraintLayout getBoxLayout() {
            return this.boxLayout;
        }

        public final TextView getOperationView() {
            return this.operationView;
        }
    }
}
