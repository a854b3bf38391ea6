package app.search.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import app.search.model.MultiCityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Multi-city legs: a new leg starts where the last one arrives, legs stay in date order, a leg can go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiCityLegsTest {

    @Test
    public void addedLegDepartsFromLastArrivalAndLegsSortByDate() {
        ArrayList<MultiCityData> legs = new ArrayList<>();
        legs.add(new MultiCityData());
        SearchUtilsKt.updateMultiCityDeparture(legs, "LHR#London Heathrow, GB", 0);
        SearchUtilsKt.updateMultiCityArrival(legs, "HND#Tokyo Haneda, JP", 0);

        SearchUtilsKt.addMultiCityItem(legs);
        assertEquals(2, legs.size());
        assertEquals("HND", legs.get(1).getDepartureCode());
        assertEquals("Tokyo Haneda", legs.get(1).getDepartureTitle());
        assertEquals(legs.get(0).getDateParamString(), legs.get(1).getDateParamString());

        // The first leg moved after the second goes to the end of the list.
        long later = System.currentTimeMillis() + 20L * 24 * 60 * 60 * 1000;
        int index = SearchUtilsKt.updateMultiCityDate(legs, 0, later);
        assertEquals(1, index);
        assertEquals("LHR", legs.get(1).getDepartureCode());

        SearchUtilsKt.deleteMultiCityItem(legs, 1);
        assertEquals(1, legs.size());
        assertEquals("HND", legs.get(0).getDepartureCode());
    }
}
