package app.search;

import android.content.Intent;

import app.run.AppStart;
import app.search.page.SearchPageFragment;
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
}
