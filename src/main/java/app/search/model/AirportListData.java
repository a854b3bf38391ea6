/*
 * Bundles five non-null strings, four boolean switches and two optional lists of DestinationItem
 * into one Parcelable value. Instances come from the full constructor, from the bitmask
 * constructor that supplies defaults, or from copy, which keeps every scalar field and swaps in
 * new lists. equals and hashCode cover all eleven fields, including list contents. Parcelling is
 * positional: writeToParcel emits the strings, then the booleans as ints, then each list as a
 * presence flag, a size and its items, and Creator.createFromParcel consumes exactly that
 * sequence.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.destination.DestinationItem;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportListData implements Parcelable {

    /**
     * The constructor checks only the five strings for null; the two lists are the only fields
     * that may be null.
     */
    private String routeRestrictionJson;
    private String depAirportListJson;
    private String arrAirportListJson;
    private String favListJson;
    private String key;
    private boolean isRecentEnabled;
    private boolean isFavoriteEnabled;
    private boolean isGeolocationEnabled;
    private boolean isRouteRestrictionEnabled;
    /**
     * The lists are stored by reference, so later changes to a caller's list show up here, in
     * equals and in hashCode.
     */
    private ArrayList<DestinationItem> depAirportList;
    private ArrayList<DestinationItem> arrAirportList;

    public final String getArrAirportListJson() {
        return this.arrAirportListJson;
    }

    public final String getDepAirportListJson() {
        return this.depAirportListJson;
    }


    /**
     * Full constructor; a null list is kept as null, which writeToParcel encodes with a lone 0
     * flag rather than as an empty list.
     */
    public AirportListData(String routeRestrictionJson, String depAirportListJson, String arrAirportListJson, String favListJson, String key, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, ArrayList<DestinationItem> depAirportList, ArrayList<DestinationItem> arrAirportList) {
        Intrinsics.checkParameterIsNotNull(routeRestrictionJson, "routeRestrictionJson");
        Intrinsics.checkParameterIsNotNull(depAirportListJson, "depAirportListJson");
        Intrinsics.checkParameterIsNotNull(arrAirportListJson, "arrAirportListJson");
        Intrinsics.checkParameterIsNotNull(favListJson, "favListJson");
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.routeRestrictionJson = routeRestrictionJson;
        this.depAirportListJson = depAirportListJson;
        this.arrAirportListJson = arrAirportListJson;
        this.favListJson = favListJson;
        this.key = key;
        this.isRecentEnabled = isRecentEnabled;
        this.isFavoriteEnabled = isFavoriteEnabled;
        this.isGeolocationEnabled = isGeolocationEnabled;
        this.isRouteRestrictionEnabled = isRouteRestrictionEnabled;
        this.depAirportList = depAirportList;
        this.arrAirportList = arrAirportList;
    }

    // Each argument whose bit is set in i falls back to its default value.
    public AirportListData(String routeRestrictionJson, String depAirportListJson, String arrAirportListJson, String favListJson, String key, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, ArrayList depAirportList, ArrayList arrAirportList, int i, DefaultConstructorMarker marker) {
        // Defaults are empty strings, isRecentEnabled true, isFavoriteEnabled false,
        // isGeolocationEnabled true, isRouteRestrictionEnabled true and null for both lists; bits
        // 1 through 1024 map to the eleven arguments in order.
        this((i & 1) != 0 ? "" : routeRestrictionJson, (i & 2) != 0 ? "" : depAirportListJson, (i & 4) != 0 ? "" : arrAirportListJson, (i & 8) != 0 ? "" : favListJson, (i & 16) != 0 ? "" : key, (i & 32) != 0 ? true : isRecentEnabled, (i & 64) != 0 ? false : isFavoriteEnabled, (i & 128) != 0 ? true : isGeolocationEnabled, (i & 256) != 0 ? true : isRouteRestrictionEnabled, (i & 512) != 0 ? null : depAirportList, (i & 1024) != 0 ? null : arrAirportList);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    // Each argument whose bit is set in i is taken from airportListData instead.
    public static AirportListData copy$default(AirportListData airportListData, ArrayList depAirportList, ArrayList arrAirportList, int i, Object obj) {
        // Bit 1 selects depAirportList and bit 2 selects arrAirportList; for example i = 2 keeps
        // the caller's depAirportList and reuses the source's arrAirportList.
        if ((i & 1) != 0) {
            depAirportList = airportListData.depAirportList;
        }
        if ((i & 2) != 0) {
            arrAirportList = airportListData.arrAirportList;
        }
        return airportListData.copy(depAirportList, arrAirportList);
    }

    // Every field carries over except the two lists, which are replaced by the given ones.
    public final AirportListData copy(ArrayList<DestinationItem> depAirportList, ArrayList<DestinationItem> arrAirportList) {
        return new AirportListData(this.routeRestrictionJson, this.depAirportListJson, this.arrAirportListJson, this.favListJson, this.key, this.isRecentEnabled, this.isFavoriteEnabled, this.isGeolocationEnabled, this.isRouteRestrictionEnabled, depAirportList, arrAirportList);
    }

    public AirportListData() {
        // 2047 is 2^11 - 1, so all eleven mask bits are set and every argument passed here is
        // replaced by its default.
        this(null, null, null, null, null, false, false, false, false, null, null, 2047, null);
    }

    /**
     * Returns 0, declaring no file descriptors among the written values.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch; the lists use
     * null-safe ArrayList equality, which compares elements pairwise in order.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AirportListData)) {
                return false;
            }
            AirportListData airportListData = (AirportListData) obj;
            if (!Intrinsics.areEqual(this.routeRestrictionJson, airportListData.routeRestrictionJson)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.depAirportListJson, airportListData.depAirportListJson)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.arrAirportListJson, airportListData.arrAirportListJson)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.favListJson, airportListData.favListJson)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, airportListData.key)) {
                return false;
            }
            if (!(this.isRecentEnabled == airportListData.isRecentEnabled)) {
                return false;
            }
            if (!(this.isFavoriteEnabled == airportListData.isFavoriteEnabled)) {
                return false;
            }
            if (!(this.isGeolocationEnabled == airportListData.isGeolocationEnabled)) {
                return false;
            }
            if (!(this.isRouteRestrictionEnabled == airportListData.isRouteRestrictionEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.depAirportList, airportListData.depAirportList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.arrAirportList, airportListData.arrAirportList)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same 31-based fold as the other models over all eleven fields: a true boolean adds 1, false
     * adds 0, and a null string or list adds 0. A true isRecentEnabled is then multiplied by 31
     * five times, contributing 31^5 = 28629151 to the result; larger sums wrap silently on int
     * overflow.
     */
    public int hashCode() {
        int i = 0;
        String str = this.routeRestrictionJson;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.depAirportListJson;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.arrAirportListJson;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.favListJson;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.key;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.isRecentEnabled ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFavoriteEnabled ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isGeolocationEnabled ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isRouteRestrictionEnabled ? 1 : 0)) * 31;
        // An empty list hashes to 1 under the List contract while a null list adds 0, so the two
        // cases give different hashes.
        AbstractList list = this.depAirportList;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        list = this.arrAirportList;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "AirportListData(routeRestrictionJson=" + this.routeRestrictionJson + ", depAirportListJson=" + this.depAirportListJson + ", arrAirportListJson=" +
                this.arrAirportListJson + ", favListJson=" + this.favListJson + ", key=" + this.key + ", isRecentEnabled=" + this.isRecentEnabled + ", isFavoriteEnabled=" +
                this.isFavoriteEnabled + ", isGeolocationEnabled=" + this.isGeolocationEnabled + ", isRouteRestrictionEnabled=" + this.isRouteRestrictionEnabled + ", depAirportList=" +
                this.depAirportList + ", arrAirportList=" + this.arrAirportList + ")";
    }

    /**
     * Layout: five strings, four ints of 1 or 0 for the switches, then for each list an int 1
     * followed by its size and items, or a lone int 0 when the list is null. The flags argument is
     * passed on to each item's writeParcelable.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.routeRestrictionJson);
        parcel.writeString(this.depAirportListJson);
        parcel.writeString(this.arrAirportListJson);
        parcel.writeString(this.favListJson);
        parcel.writeString(this.key);
        parcel.writeInt(this.isRecentEnabled ? 1 : 0);
        parcel.writeInt(this.isFavoriteEnabled ? 1 : 0);
        parcel.writeInt(this.isGeolocationEnabled ? 1 : 0);
        parcel.writeInt(this.isRouteRestrictionEnabled ? 1 : 0);
        Collection<DestinationItem> list = this.depAirportList;
        if (list != null) {
            // The leading 1 tells createFromParcel that a size and items follow; an empty list
            // writes 1 then 0, so it stays distinct from null.
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (DestinationItem item : list) {
                // writeParcelable also records each item's class name so that readParcelable can
                // locate that class's creator.
                parcel.writeParcelable(item, i);
            }
        } else {
            parcel.writeInt(0);
        }
        list = this.arrAirportList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (DestinationItem item : list) {
                parcel.writeParcelable(item, i);
            }
            // Returns early so the 0 marker below is written only when arrAirportList is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String routeRestrictionJson = in.readString();
            String depAirportListJson = in.readString();
            String arrAirportListJson = in.readString();
            String favListJson = in.readString();
            String key = in.readString();
            // Any non-zero int reads as true, matching the 1 or 0 written by writeToParcel.
            boolean isRecentEnabled = in.readInt() != 0;
            boolean isFavoriteEnabled = in.readInt() != 0;
            boolean isGeolocationEnabled = in.readInt() != 0;
            boolean isRouteRestrictionEnabled = in.readInt() != 0;
            int hasDepList = in.readInt();
            ArrayList<DestinationItem> arrAirportList = null;
            ArrayList<DestinationItem> depAirportList;
            // A zero flag leaves the list null instead of empty, so the rebuilt object equals the
            // one that was written.
            if (hasDepList != 0) {
                int size = in.readInt();
                // Pre-sizes the list, then the loop counts size down to 0, reading exactly that
                // many items; a written size of 3 gives three readParcelable calls.
                depAirportList = new ArrayList<>(size);
                for (; size != 0; size--) {
                    // Uses this class's class loader to resolve the item class recorded by
                    // writeParcelable; the cast expects each item to have been written as a
                    // DestinationItem.
                    depAirportList.add((DestinationItem) in.readParcelable(AirportListData.class.getClassLoader()));
                }
            } else {
                depAirportList = null;
            }
            // Reads arrAirportList with the same flag, size and items steps; a zero flag leaves it
            // at the null set above.
            if (in.readInt() != 0) {
                int size = in.readInt();
                arrAirportList = new ArrayList<>(size);
                for (; size != 0; size--) {
                    arrAirportList.add((DestinationItem) in.readParcelable(AirportListData.class.getClassLoader()));
                }
            }
            return new AirportListData(routeRestrictionJson, depAirportListJson, arrAirportListJson, favListJson, key, isRecentEnabled, isFavoriteEnabled, isGeolocationEnabled, isRouteRestrictionEnabled, depAirportList, arrAirportList);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AirportListData[size];
        }
    }
}
