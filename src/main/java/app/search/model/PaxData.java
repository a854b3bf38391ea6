/*
 * Groups a title, a list of Pax entries and a list of FlightSegment entries, and passes them
 * between Android components as a Parcelable. countPassengers totals the Pax counts. copy builds
 * an instance with new lists of copied elements, while the getters hand out the stored lists
 * themselves, so changes made through them show up in this instance. writeToParcel writes each
 * list as a size followed by its elements, and PaxCreator reads them back in that exact order.
 */
package app.search.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class PaxData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PaxCreator();
    private String title;
    private ArrayList<Pax> paxList;
    private List<FlightSegment> paxInfoTypes;

    @Override
    public int describeContents() {
        return 0;
    }

    // Sums Pax.getCount over every entry. For example, entries with counts 2 and 1 give 3, and an
    // empty list gives 0.
    public final int countPassengers() {
        int count = 0;
        for (Pax pax : this.paxList) {
            count += pax.getCount();
        }
        return count;
    }

    public final List<FlightSegment> getPaxInfoTypes() {
        return this.paxInfoTypes;
    }

    public final ArrayList<Pax> getPaxList() {
        return this.paxList;
    }

    public final String getTitle() {
        return this.title;
    }

    public PaxData(String title, ArrayList<Pax> paxList, List<FlightSegment> paxInfoTypes) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(paxList, "paxList");
        Intrinsics.checkParameterIsNotNull(paxInfoTypes, "paxInfoTypes");
        this.title = title;
        this.paxList = paxList;
        this.paxInfoTypes = paxInfoTypes;
    }

    // Bit 1 defaults the title to the empty string, and bits 2 and 4 create new empty ArrayLists.
    // The no-argument constructor passes 7, so each instance gets its own lists rather than shared
    // ones.
    public PaxData(String title, ArrayList paxList, List paxInfoTypes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? new ArrayList() : paxList, (mask & 4) != 0 ? new ArrayList() : paxInfoTypes);
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setPaxList(ArrayList<Pax> paxList) {
        Intrinsics.checkParameterIsNotNull(paxList, "<set-?>");
        this.paxList = paxList;
    }

    public final void setPaxInfoTypes(List<FlightSegment> paxInfoTypes) {
        Intrinsics.checkParameterIsNotNull(paxInfoTypes, "<set-?>");
        this.paxInfoTypes = paxInfoTypes;
    }

    // Unlike the getters, returns lists not shared with this instance. Each element is copied into
    // a new ArrayList, presized by collectionSizeOrDefault to the source size, with 10 used for a
    // source that is not a Collection.
    public final PaxData copy() {
        Iterable paxSource = this.paxList;
        ArrayList paxCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(paxSource, 10));
        Iterator paxIterator = paxSource.iterator();
        while (paxIterator.hasNext()) {
            Pax pax = (Pax) paxIterator.next();
            // Mask 1023 has all ten bits set. Under the copy$default convention seen in
            // MultiCityData, every argument is then taken from the source Pax, and the null and
            // zero placeholders are not used.
            paxCopies.add(Pax.copy$default(pax, null, null, null, null, 0, 0, null, null, null, false, 1023, null));
        }
        Iterable typeSource = this.paxInfoTypes;
        ArrayList typeCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeSource, 10));
        Iterator typeIterator = typeSource.iterator();
        while (typeIterator.hasNext()) {
            FlightSegment flightSegment = (FlightSegment) typeIterator.next();
            // Mask 127 likewise sets all seven bits for the FlightSegment arguments.
            typeCopies.add(FlightSegment.copy$default(flightSegment, null, null, null, null, null, null, false, 127, null));
        }
        return new PaxData(this.title, paxCopies, typeCopies);
    }

    public PaxData() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaxData) {
                PaxData paxData = (PaxData) obj;
                // List equality compares elements pairwise in order, so the result depends on how
                // Pax and FlightSegment define equals.
                if (Intrinsics.areEqual(this.title, paxData.title) && Intrinsics.areEqual(this.paxList, paxData.paxList) && Intrinsics.areEqual(this.paxInfoTypes, paxData.paxInfoTypes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int lastHash = 0;
        int result = (title != null ? title.hashCode() : 0) * 31;
        ArrayList paxList = this.paxList;
        result = (result + (paxList != null ? paxList.hashCode() : 0)) * 31;
        List paxInfoTypes = this.paxInfoTypes;
        if (paxInfoTypes != null) {
            lastHash = paxInfoTypes.hashCode();
        }
        return result + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaxData(title=");
        sb.append(this.title);
        sb.append(", paxList=");
        sb.append(this.paxList);
        sb.append(", paxInfoTypes=");
        sb.append(this.paxInfoTypes);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.title);
        ArrayList<Pax> paxList = this.paxList;
        // The size prefix tells PaxCreator how many Pax records to read before the FlightSegment
        // count. Each element's write order must match what Pax.CREATOR and FlightSegment.CREATOR
        // read.
        parcel.writeInt(paxList.size());
        for (Pax pax : paxList) {
            pax.writeToParcel(parcel, 0);
        }
        List<FlightSegment> paxInfoTypes = this.paxInfoTypes;
        parcel.writeInt(paxInfoTypes.size());
        for (FlightSegment flightSegment : paxInfoTypes) {
            flightSegment.writeToParcel(parcel, 0);
        }
    }

    public static final class PaxCreator implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String title = parcel.readString();
            int paxCount = parcel.readInt();
            ArrayList paxList = new ArrayList(paxCount);
            // Reads exactly the written number of records, counting down to zero. A count of 0
            // skips the loop and leaves an empty list.
            while (paxCount != 0) {
                paxList.add(Pax.CREATOR.createFromParcel(parcel));
                paxCount--;
            }
            int typeCount = parcel.readInt();
            ArrayList paxInfoTypes = new ArrayList(typeCount);
            while (typeCount != 0) {
                paxInfoTypes.add(FlightSegment.CREATOR.createFromParcel(parcel));
                typeCount--;
            }
            // The title from readString goes to the constructor, which rejects a null title with
            // an exception.
            return new PaxData(title, paxList, paxInfoTypes);
        }
    

        @Override
        public final Object[] newArray(int size) {
            return new PaxData[size];
        }
    }
}
