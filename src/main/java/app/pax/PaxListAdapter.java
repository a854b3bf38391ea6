/*
 * Builds the passenger counter rows entirely in code and binds each row to a Pax from the list,
 * changing that Pax's count in place. onBindViewHolder shows the count and enables minus and plus
 * only while one more step would stay within the Pax's minimum and maximum. change applies a step,
 * checks the same bounds again and refreshes that one row, which redraws its text and buttons. A
 * null list is replaced by an empty one, so getPaxList never returns null and the list then shows
 * no rows.
 */
package app.pax;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.search.model.Pax;

/**
 * The passenger dialog's counters: one row per passenger type (title, age text, minus, count,
 * plus). A count stays between the type's minimum and maximum. The colours are used when set
 * (non-zero).
 */
public final class PaxListAdapter extends RecyclerView.Adapter<PaxListAdapter.PaxViewHolder> {
    private final Context context;
    private final ArrayList<Pax> paxList;
    private final int counterTextColor;
    private final int paxTitleTextColor;
    private final int paxDescTextColor;

    public PaxListAdapter(Context context, ArrayList<Pax> paxList, int counterTextColor, int paxTitleTextColor, int paxDescTextColor) {
        this.context = context;
        this.paxList = paxList != null ? paxList : new ArrayList<Pax>();
        this.counterTextColor = counterTextColor;
        this.paxTitleTextColor = paxTitleTextColor;
        this.paxDescTextColor = paxDescTextColor;
    }

    public ArrayList<Pax> getPaxList() {
        return paxList;
    }

    @Override
    public PaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaxViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final PaxViewHolder holder, int position) {
        final Pax pax = paxList.get(position);
        holder.title.setText(pax.getTitle());
        holder.age.setText(pax.getAge());
        holder.count.setText(String.valueOf(pax.getCount()));
        // Example: with min 1, max 9 and count 1, minus is disabled and plus enabled; at count 9
        // plus is disabled.
        holder.minus.setEnabled(pax.getCount() > pax.getMinCount());
        holder.plus.setEnabled(pax.getCount() < pax.getMaxCount());
        // The listeners capture this pax and holder and are replaced on every bind, so a recycled
        // holder does not act on the item it showed before.
        holder.minus.setOnClickListener(v -> change(pax, -1, holder));
        holder.plus.setOnClickListener(v -> change(pax, 1, holder));
    }

    private void change(Pax pax, int step, PaxViewHolder holder) {
        int count = pax.getCount() + step;
        // A step outside min to max is dropped with no refresh; for example, with min 0 and count
        // 0, minus would give -1 and is refused.
        if (count >= pax.getMinCount() && count <= pax.getMaxCount()) {
            pax.setCount(count);
            // getAdapterPosition gives the holder's current position, which can differ from the
            // position it was bound at once other items have moved.
            notifyItemChanged(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return paxList.size();
    }

    /**
     * This is an inner class, not a static one, because each row reads the adapter's context and
     * colour fields while building its views.
     */
    public final class PaxViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView age;
        final TextView count;
        final Button minus;
        final Button plus;

        PaxViewHolder(LinearLayout row) {
            super(row);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Row layout: the text column has width 0 and weight 1, so it takes whatever space is
            // left after minus, count and plus take their natural widths.
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            age = new TextView(context);
            texts.addView(title);
            texts.addView(age);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            minus = new Button(context);
            minus.setText("-");
            count = new TextView(context);
            plus = new Button(context);
            plus.setText("+");
            row.addView(minus);
            row.addView(count);
            row.addView(plus);
            // A colour of 0 means none was given, so the view keeps its default. As a result,
            // fully transparent (0) cannot be chosen as a text colour.
            if (paxTitleTextColor != 0) title.setTextColor(paxTitleTextColor);
            if (paxDescTextColor != 0) age.setTextColor(paxDescTextColor);
            if (counterTextColor != 0) count.setTextColor(counterTextColor);
        }
    }
}
