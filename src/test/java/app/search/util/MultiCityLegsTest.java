package app.search.util;

import static app.search.SearchTestSupport.openForm;
import static app.search.SearchTestSupport.pick;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.run.AppStart;
import app.search.model.MultiCityData;
import app.search.page.SearchPageFragment;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Multi-city legs on the Book tab's form, from the app's start: the first leg takes the form's route, the
 * next departs where it arrives; legs are added up to multicityMaxCityPair, and a leg from the third on goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiCityLegsTest {

    @Rule
    public final TestRule server = AppStart.server();

    @After
    public void tearDown() {
        // The database of this test's application goes with it.
        AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void legsFollowTheRouteAreCappedAndTheThirdCanGo() throws Exception {
        SearchPageFragment form = openForm(AppStart.toMainScreen());
        pick(form, 4, "LON#London");
        pick(form, 5, "PAR#Paris");
        // The config allows multi-city: its tab is the third.
        assertEquals("M", form.getTabView().getTabList().get(2).getCode());
        form.getTabView().getTabLayout().getTabAt(2).select();
        ShadowLooper.idleMainLooper();

        MultiCityView view = (MultiCityView) form.getMultiCityView();
        List<MultiCityData> legs = form.getSearchStateHandler().getSearchData().getMultiCityList();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(2, view.getMultiCityRecyclerView().getAdapter().getItemCount());
        assertEquals("LON", legs.get(0).getDepartureCode());
        assertEquals("PAR", legs.get(1).getDepartureCode());

        view.getAddFlightButtonView().performClick();
        view.getAddFlightButtonView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, legs.size());
        assertEquals(View.GONE, view.getAddFlightButtonView().getVisibility());

        RecyclerView list = view.getMultiCityRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(app.shared.core.searchpage.R.id.multiCityDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, legs.size());
        assertEquals(View.VISIBLE, view.getAddFlightButtonView().getVisibility());
    }
}
