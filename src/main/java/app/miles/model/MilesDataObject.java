/*
 * Holds a three-level structure: months map to dates, and each date maps to a list of activities.
 * Both map levels are LinkedHashMaps, so iteration follows insertion order. writeToParcel flattens
 * the tree depth first, with a presence flag and an element count before each level, and
 * MilesDataObjectCreator reads the same layout back to rebuild it. The getter, setter and copy
 * hand over the map reference itself, so callers share one mutable structure.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesDataObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MilesDataObjectCreator();
    /**
     * May be null, which is distinct from an empty map; the parcel format keeps the two apart with
     * its leading flag.
     */
    private LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth;

    public final LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> getMilesActivitiesPerMonth() {
        return this.milesActivitiesPerMonth;
    }

    public final void setMilesActivitiesPerMonth(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap) {
        this.milesActivitiesPerMonth = linkedHashMap;
    }

    public MilesDataObject(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap) {
        this.milesActivitiesPerMonth = linkedHashMap;
    }

    public MilesDataObject(LinkedHashMap linkedHashMap, int i, DefaultConstructorMarker object) {
        // bit 1 of i replaces the map with null
        this((i & 1) != 0 ? null : linkedHashMap);
    }

    public MilesDataObject() {
        // Passes bit 1, so a no-argument instance holds a null map, not an empty one.
        this(null, 1, null);
    }

    public static MilesDataObject copy$default(MilesDataObject milesDataObject, LinkedHashMap linkedHashMap, int i, Object object) {
        // With bit 1 set, the current map reference is reused, so the copy and the original share
        // the same map object.
        if ((i & 1) != 0) {
            linkedHashMap = milesDataObject.milesActivitiesPerMonth;
        }
        return milesDataObject.copy(linkedHashMap);
    }


    public final MilesDataObject copy(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap) {
        return new MilesDataObject(linkedHashMap);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // LinkedHashMap equality is inherited from AbstractMap and compares entries regardless
            // of insertion order, so two maps with the same contents in a different order count as
            // equal.
            return (obj instanceof MilesDataObject) && Intrinsics.areEqual(this.milesActivitiesPerMonth, ((MilesDataObject) obj).milesActivitiesPerMonth);
        } else {
            return true;
        }
    }

    public int hashCode() {
        LinkedHashMap linkedHashMap = this.milesActivitiesPerMonth;
        return linkedHashMap != null ? linkedHashMap.hashCode() : 0;
    }

    public String toString() {
        return "MilesDataObject(milesActivitiesPerMonth=" + this.milesActivitiesPerMonth + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Layout: 1, month count, then for each month its two strings, a date count, then for each
        // date its three strings, an activity count and each activity's four strings. Example: one
        // month holding one date with two activities writes 1, 1, 2 strings, 1, 3 strings, 2, then
        // 8 strings.
        Map<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> map = this.milesActivitiesPerMonth;
        if (map != null) {
            parcel.writeInt(1);
            parcel.writeInt(map.size());
            for (Map.Entry<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> entry : map.entrySet()) {
                entry.getKey().writeToParcel(parcel, 0);
                Map<DateObject, ArrayList<MilesActivityObject>> map2 = entry.getValue();
                // Each inner map and each activity list must be non-null; a null value would throw
                // NullPointerException when its size is read.
                parcel.writeInt(map2.size());
                for (Map.Entry<DateObject, ArrayList<MilesActivityObject>> entry2 : map2.entrySet()) {
                    entry2.getKey().writeToParcel(parcel, 0);
                    ArrayList arrayList = (ArrayList) entry2.getValue();
                    parcel.writeInt(arrayList.size());
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        ((MilesActivityObject) it2.next()).writeToParcel(parcel, 0);
                    }
                }
            }
            return;
        }
        // A null map is written as the single int 0, with nothing after it.
        parcel.writeInt(0);
    }

	

    public static final class MilesDataObjectCreator implements Parcelable.Creator {

        public final MilesDataObject createFromParcel(Parcel parcel) {
            LinkedHashMap linkedHashMap;
            // a leading 0 marks a null map
            if (parcel.readInt() != 0) {
                int monthCount = parcel.readInt();
                // The count is used only as the initial capacity; the loop below reads exactly
                // that many month entries.
                linkedHashMap = new LinkedHashMap(monthCount);
                while (monthCount != 0) {
                    // The month key must be read before its date count to match the write order;
                    // swapping these reads would misread every field after it.
                    MonthObject monthObject = (MonthObject) MonthObject.CREATOR.createFromParcel(parcel);
                    int dateCount = parcel.readInt();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(dateCount);
                    for (int i = dateCount; i != 0; i--) {
                        DateObject dateObject = (DateObject) DateObject.CREATOR.createFromParcel(parcel);
                        int activityCount = parcel.readInt();
                        ArrayList arrayList = new ArrayList(activityCount);
                        for (int i2 = activityCount; i2 != 0; i2--) {
                            arrayList.add((MilesActivityObject) MilesActivityObject.CREATOR.createFromParcel(parcel));
                        }
                        // put replaces an existing entry for an equal key, so repeated equal date
                        // keys in the input would leave only the last list.
                        linkedHashMap2.put(dateObject, arrayList);
                    }
                    linkedHashMap.put(monthObject, linkedHashMap2);
                    monthCount--;
                }
            } else {
                linkedHashMap = null;
            }
            return new MilesDataObject(linkedHashMap);
        }

        public final MilesDataObject[] newArray(int i) {
            return new MilesDataObject[i];
        }
    }

	

	
}
