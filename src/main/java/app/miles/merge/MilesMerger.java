/*
 * Combines monthly miles activity maps: merge adds months from a newly loaded window into the
 * current object, and trimMiles shrinks the stored months. Both work on the LinkedHashMap held by
 * MilesDataObject and change it in place, so month order is the insertion order of that map.
 */
package app.miles.merge;

import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MilesDataObject;
import app.miles.model.MonthObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Merges the miles activities for a new window to the current window
 */
public final class MilesMerger
{
    /**
     * Returns the same milesObject with new months added, except when newMiles is null, where a
     * new MilesDataObject built with null, 1 and null is returned instead.
     */
    public static final MilesDataObject merge(MilesDataObject milesObject,
                                       LinkedHashMap<MonthObject, LinkedHashMap<DateObject,
                                               ArrayList<MilesActivityObject>>> newMiles)
    {
        if (newMiles == null)
        {
            return new MilesDataObject(null, 1, null);
        }
        // With no current map, newMiles itself is stored, so later changes to either map are seen
        // through both references.
        if (milesObject.getMilesActivitiesPerMonth() == null)
        {
            milesObject.setMilesActivitiesPerMonth(newMiles);
        } else
        {
            Set<MonthObject> newWindowKeys;
            newWindowKeys = newMiles.keySet();
            // The keys are copied to a list before the loop, so the iteration does not run over a
            // live key set view.
            for (MonthObject monthKey : CollectionsKt.toList(newWindowKeys))
            {
                LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> newMonthMap = newMiles.get(monthKey);
                if (newMonthMap != null)
                {
                    LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> currentMiles = milesObject.getMilesActivitiesPerMonth();
                    if (currentMiles != null)
                    {
                        // Months already present keep their current data; only unseen months are
                        // added, and LinkedHashMap places them after the existing ones. Given
                        // current {Jan} and new {Jan, Feb}, the result is Jan unchanged followed
                        // by Feb.
                        if (!currentMiles.containsKey(monthKey))
                        {
                            currentMiles.put(monthKey, newMonthMap);
                        }
                    }
                }
            }
        }
        return milesObject;
    }

    /**
     * Changes the month map in place and returns the same object, or a new MilesDataObject built
     * with null, 1 and null when there is no map.
     */
    public static final MilesDataObject trimMiles(MilesDataObject milesObject)
    {
        if (milesObject.getMilesActivitiesPerMonth() == null)
        {
            return new MilesDataObject(null, 1, null);
        }
        LinkedHashMap<MonthObject, LinkedHashMap<DateObject,
                ArrayList<MilesActivityObject>>> newMiles = milesObject.getMilesActivitiesPerMonth();
        if (newMiles != null)
        {
            Set<MonthObject> months = newMiles.keySet();
            List<MonthObject> monthList = CollectionsKt.toList(months);
            // Maps with one or two months are left as they are.
            if (monthList.size() > 2)
            {
                // Removes from the last index down to index 1, so only the first month stays: with
                // five months, indices 4, 3, 2 and 1 are removed.
                int i = monthList.size() - 1;
                while (i >= 1)
                {
                    newMiles.remove(monthList.get(i));
                    i--;
                }
            }
        }
        return milesObject;
    }
}
