package app.search;

import android.content.Intent;

import java.util.ArrayList;

import app.run.AppStart;
import app.search.model.CabinObject;
import app.search.model.FlightSegment;
import app.search.model.Pax;
import app.search.page.SearchPageFragment;
import app.search.util.AppConfigHolder;
import com.dalrotia.mercimdp.activities.MainActivity;

/** The search form as the Book tab opens it, for the search tests. */
public final class SearchTestSupport {
    private SearchTestSupport() {
    }

    /**
     * The site's cabins and passenger types. The app's start loads none (the code names no source
     * for them), so a test puts them in the holder before the start, whose AwardConverterFlag.load
     * keeps them as the site's lists.
     */
    public static void siteCabinsAndPassengers() {
        ArrayList<CabinObject> cabins = new ArrayList<>();
        cabins.add(new CabinObject("E", "Economy", false, ""));
        cabins.add(new CabinObject("B", "Business", false, ""));
        AppConfigHolder.AwardConverterFlag.INSTANCE.setCabinList(cabins);
        ArrayList<Pax> pax = new ArrayList<>();
        Pax adult = new Pax("1", "ADT", "Adult", "Adult", 1, 9, "12+ years", "", "ADT", true);
        adult.setMinCount(1);
        pax.add(adult);
        pax.add(new Pax("2", "CHD", "Child", "Child", 0, 8, "2-11 years", "", "CHD", false));
        AppConfigHolder.AwardConverterFlag.INSTANCE.setPaxConfig(new AppConfigHolder.PaxConfig(pax, new ArrayList<FlightSegment>()));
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
