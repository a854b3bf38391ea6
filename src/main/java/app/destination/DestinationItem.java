/*
 * Holds a code name, two name strings, four flags, a position and a list of Destination objects,
 * with plain getters and setters. Instances can be shallow-copied with clone or sent through an
 * Android Parcel, where writeToParcel and DestinationItemCreator must keep the same field order.
 * The Destination list crosses the Parcel as a Gson JSON string and comes back as a new ArrayList.
 */
package app.destination;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.model.Destination;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DestinationItem
        implements Cloneable, Parcelable {

    private String codeName;
    private List<Destination> destinationsList;
    /**
     * The four flags travel together in one boolean array, in this declaration order.
     */
    private boolean isFavorite;
    private boolean isHeader;
    private boolean isRecent;
    private boolean isValidForToday;
    private int position;
    private String primaryName;
    private String secondaryName;


    public DestinationItem() {
        // Starts as an empty list, so the list getter returns a non-null value before any set
        // call.
        destinationsList = CollectionsKt.emptyList();
    }

    public final String getCodeName() {
        return codeName;
    }

    public final void setPrimaryName(String primaryName) {

        this.primaryName = primaryName;

    }

    public final void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares destinationsList with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public final String getPrimaryName() {
        return primaryName;
    }

    public final String getSecondaryName() {
        return secondaryName;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    public final boolean isHeader() {
        return isHeader;
    }

    public final boolean isRecent() {
        return isRecent;
    }

    public final boolean isValidForToday() {
        return isValidForToday;
    }


    public final void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public final void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public final void setRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public final void setValidForToday(boolean isValidForToday) {
        this.isValidForToday = isValidForToday;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final List<Destination> getDestinationsList() {
        return destinationsList;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setDestinationsList(List<Destination> destinationsList) {
        // A null list throws here, which keeps destinationsList non-null.
        Intrinsics.checkParameterIsNotNull(destinationsList, "<set-?>");
        this.destinationsList = destinationsList;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * The marker 1, then the names, flags and position; the list goes as JSON, as Destination is
     * not Parcelable.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(1);
        parcel.writeString(codeName);
        parcel.writeString(primaryName);
        parcel.writeString(secondaryName);
        // The order favorite, header, recent, valid-for-today must match indexes 0 to 3 as
        // createFromParcel reads them; changing one side alone swaps flags.
        parcel.writeBooleanArray(new boolean[]{isFavorite, isHeader, isRecent, isValidForToday});
        parcel.writeInt(position);
        // Gson writes the list as a JSON array string; an empty list becomes "[]", which reads
        // back as an empty ArrayList.
        parcel.writeString(CoreUtilsKt.getGson().toJson(destinationsList));
    }

    /**
     * Android finds this through the CREATOR field and calls createFromParcel on data laid out by
     * writeToParcel.
     */
    public static final class DestinationItemCreator implements android.os.Parcelable.Creator {

        public Object createFromParcel(android.os.Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A non-zero marker is followed by the fields in writeToParcel's order. A zero marker
            // yields null, but writeToParcel never writes one.
            if (in.readInt() == 0) {
                return null;
            }
            DestinationItem item = new DestinationItem();
            item.codeName = in.readString();
            item.primaryName = in.readString();
            item.secondaryName = in.readString();
            // Length 4 must equal the written array's length, or readBooleanArray fails.
            boolean[] flags = new boolean[4];
            in.readBooleanArray(flags);
            item.isFavorite = flags[0];
            item.isHeader = flags[1];
            item.isRecent = flags[2];
            item.isValidForToday = flags[3];
            item.position = in.readInt();
            // The JSON array becomes a Destination[] and is copied into a mutable ArrayList, so
            // the restored list is a new object.
            item.destinationsList = new ArrayList<>(Arrays.asList(CoreUtilsKt.getGson().fromJson(in.readString(), Destination[].class)));
            return item;
        }

        public Object[] newArray(int size) {
            return new DestinationItem[size];
        }
    }


    public static final android.os.Parcelable.Creator CREATOR = new DestinationItemCreator();

}
