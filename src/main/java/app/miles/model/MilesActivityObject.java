/*
 * One activity entry of four strings, used as the list elements in MilesDataObject's nested map.
 * It is written to a Parcel as definition, operationType, milePoints, milePointsType, and the
 * creator reads them back into the constructor in that same order. equals and hashCode cover all
 * four fields, with null treated as a value.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesActivityObject implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MilesActivityObjectCreator();

    private String definition;


    public final String getDefinition() {
        return this.definition;
    }

    private String milePoints;

    public final String getMilePoints() {
        return this.milePoints;
    }

    private String milePointsType;


    public final String getMilePointsType() {
        return this.milePointsType;
    }

    private String operationType;


    public final String getOperationType() {
        return this.operationType;
    }


    public MilesActivityObject() {
        // Mask 15 sets all four bits, so every field of a no-argument instance is an empty string
        // rather than null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Parameter order is definition, operationType, milePoints, milePointType, which differs from
     * the field declaration order; positional callers and createFromParcel rely on this order.
     */
    public MilesActivityObject(String definition, String operationType, String milePoints, String milePointType) {
        this.definition = definition;
        this.operationType = operationType;
        this.milePoints = milePoints;
        this.milePointsType = milePointType;
    }

    public  int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof MilesActivityObject)) {
                MilesActivityObject milesActivityObject = (MilesActivityObject) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a
                // null field only matches another null field.
                if (Intrinsics.areEqual(this.definition, milesActivityObject.definition) && Intrinsics.areEqual(this.operationType, milesActivityObject.operationType) && Intrinsics.areEqual(this.milePoints, milesActivityObject.milePoints) && Intrinsics.areEqual(this.milePointsType, milesActivityObject.milePointsType)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public  int hashCode() {
        // Folds the four fields with a factor of 31 in equals order, with a null field
        // contributing 0; for example, if every field is null the result is 0.
        String str = this.definition;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.operationType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.milePoints;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.milePointsType;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "MilesActivityObject(definition=" + this.definition + ", operationType=" + this.operationType + ", milePoints=" + this.milePoints + ", milePointsType=" + this.milePointsType + ")";
    }

    /**
     * Example: mask 10 sets bits 2 and 8, so operationType and milePointsType become empty strings
     * and the other two arguments are kept.
     */
    public MilesActivityObject(String definition, String operationType, String milePoints, String milePointsType, int mask, DefaultConstructorMarker marker ){
        // each bit set in mask replaces that argument with an empty string
        this((mask & 1) != 0 ? "" : definition, (mask & 2) != 0 ? "" : operationType, (mask & 4) != 0 ? "" : milePoints, (mask & 8) != 0 ? "" : milePointsType);
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Written in constructor order so that createFromParcel can pass the four reads straight
        // to the four-argument constructor.
        parcel.writeString(this.definition);
        parcel.writeString(this.operationType);
        parcel.writeString(this.milePoints);
        parcel.writeString(this.milePointsType);
    }



    public static final class MilesActivityObjectCreator implements Parcelable.Creator {

        public final MilesActivityObject createFromParcel(Parcel parcel) {
            // Left-to-right evaluation maps the reads to definition, operationType, milePoints and
            // milePointsType, the order they were written.
            return new MilesActivityObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final MilesActivityObject[] newArray(int i) {
            return new MilesActivityObject[i];
        }
    }
}
