package app.search;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.run.AppStart;
import app.search.page.SearchPageFragment;
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog;
import com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteAdapter;
import com.dalrotia.mercimdp.activities.MainActivity;

/** The search form as the Book tab opens it, for the search tests. */
public final class SearchTestSupport {
    private SearchTestSupport() {
    }

    /** Taps the Book tab and waits until the form holds its data. */
    public static SearchPageFragment openForm(MainActivity main) throws InterruptedException {
        SearchPageFragment form = (SearchPageFragment) AppStart.tab(main, "Book");
        AppStart.await(() -> form.getSearchStateHandler().getSearchData().getInitialized());
        return form;
    }

    /** An airport ("CODE#City") as the picker hands it back to the form: request 4 departure, 5 arrival. */
    public static void pick(SearchPageFragment form, int requestCode, String airport) {
        form.onActivityResult(requestCode, -1, new Intent().putExtra("airport", airport));
    }

    /** The airport picker's rows as shown: a header's text, an airport's code. */
    public static List<String> rows(AirportSearchDialog picker) {
        RecyclerView list = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            AutoCompleteAdapter.ItemViewHolder row = (AutoCompleteAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(i);
            rows.add((row.getCode().getVisibility() == View.VISIBLE ? row.getCode() : row.getName()).getText().toString());
        }
        return rows;
    }

    /** The airport picker shown under this tag once it differs from the one shown before (null if none). */
    public static AirportSearchDialog picker(FragmentManager manager, String tag, Fragment before) throws InterruptedException {
        AppStart.await(() -> manager.findFragmentByTag(tag) != before && manager.findFragmentByTag(tag) != null);
        return (AirportSearchDialog) manager.findFragmentByTag(tag);
    }

    /** Taps the picker's row of this airport code. */
    public static void tap(AirportSearchDialog picker, String code) {
        RecyclerView list = picker.getView().findViewById(com.dalrotia.mdp.uikit.R.id.test_list);
        list.findViewHolderForAdapterPosition(rows(picker).lastIndexOf(code)).itemView.performClick();
    }
}
