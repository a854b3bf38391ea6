/*
 * Carries four non-null strings, depCode, depDesc, arrCode and arrDesc, as a mutable value that
 * can be passed through an Android Parcel. The four-argument constructor and the setters reject
 * null, while the bitmask constructor and the no-argument constructor put empty strings in place
 * of omitted values. equals, hashCode and toString all cover the same four fields, so a setter
 * call changes both equality and the hash of an instance already stored in a hashed collection.
 * writeToParcel and Creator.createFromParcel rely on one fixed field order, because a Parcel is
 * read back by position.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportData implements Parcelable {

    /**
     * Every field is non-null after construction or a setter call, since both paths check their
     * argument before storing it.
     */
    private String depCode;
    private String depDesc;
    private String arrCode;
    private String arrDesc;

    /**
     * Primary constructor; the bitmask constructor, copy and createFromParcel all end up here, so
     * these checks guard every instance.
     */
    public AirportData(String depCode, String depDesc, String arrCode, String arrDesc) {
        Intrinsics.checkParameterIsNotNull(depCode, "depCode");
        Intrinsics.checkParameterIsNotNull(depDesc, "depDesc");
        Intrinsics.checkParameterIsNotNull(arrCode, "arrCode");
        Intrinsics.checkParameterIsNotNull(arrDesc, "arrDesc");
        this.depCode = depCode;
        this.depDesc = depDesc;
        this.arrCode = arrCode;
        this.arrDesc = arrDesc;
    }

    // Each argument whose bit is set in i falls back to an empty string.
    public AirportData(String depCode, String depDesc, String arrCode, String arrDesc, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : depCode, (i & 2) != 0 ? "" : depDesc, (i & 4) != 0 ? "" : arrCode, (i & 8) != 0 ? "" : arrDesc);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from the data written
     * by writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final String getArrCode() {
        return this.arrCode;
    }

    /**
     * Each setter repeats the constructor's null check, so the non-null rule survives mutation.
     */
    public final void setArrCode(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.arrCode = str;
    }

    public final String getArrDesc() {
        return this.arrDesc;
    }

    public final void setArrDesc(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.arrDesc = str;
    }

    public final String getDepCode() {
        return this.depCode;
    }

    public final void setDepCode(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.depCode = str;
    }

    public final String getDepDesc() {
        return this.depDesc;
    }

    public final void setDepDesc(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.depDesc = str;
    }

    /**
     * The mask 15 is binary 1111, setting all four bits, so every field becomes an empty string
     * and the null arguments are ignored.
     */
    public AirportData() {
        this(null, null, null, null, 15, null);
    }

    // Each argument whose bit is set in i is taken from airportData instead.
    public static AirportData copy$default(AirportData airportData, String depCode, String depDesc, String arrCode, String arrDesc, int i, Object obj) {
        if ((i & 1) != 0) {
            depCode = airportData.depCode;
        }
        if ((i & 2) != 0) {
            depDesc = airportData.depDesc;
        }
        if ((i & 4) != 0) {
            arrCode = airportData.arrCode;
        }
        if ((i & 8) != 0) {
            arrDesc = airportData.arrDesc;
        }
        return airportData.copy(depCode, depDesc, arrCode, arrDesc);
    }
    /**
     * Returns a fresh instance and leaves this one unchanged, re-running the same null checks as
     * the constructor.
     */
    public final AirportData copy(String depCode, String depDesc, String arrCode, String arrDesc) {
        Intrinsics.checkParameterIsNotNull(depCode, "depCode");
        Intrinsics.checkParameterIsNotNull(depDesc, "depDesc");
        Intrinsics.checkParameterIsNotNull(arrCode, "arrCode");
        Intrinsics.checkParameterIsNotNull(arrDesc, "arrDesc");
        return new AirportData(depCode, depDesc, arrCode, arrDesc);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same reference returns true at once; otherwise all four strings must match, compared
     * with null-safe equality.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AirportData)) {
                return false;
            }
            AirportData airportData = (AirportData) obj;
            if (!Intrinsics.areEqual(this.depCode, airportData.depCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.depDesc, airportData.depDesc)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.arrCode, airportData.arrCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.arrDesc, airportData.arrDesc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the four string hashes left to right with multiplier 31, a null field counting as 0,
     * giving ((h(depCode)*31 + h(depDesc))*31 + h(arrCode))*31 + h(arrDesc).
     */
    public int hashCode() {
        int i = 0;
        String depCode = this.depCode;
        int hashCode = (depCode != null ? depCode.hashCode() : 0) * 31;
        String depDesc = this.depDesc;
        hashCode = (hashCode + (depDesc != null ? depDesc.hashCode() : 0)) * 31;
        String arrCode = this.arrCode;
        hashCode = (hashCode + (arrCode != null ? arrCode.hashCode() : 0)) * 31;
        String arrDesc = this.arrDesc;
        if (arrDesc != null) {
            i = arrDesc.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "AirportData(depCode=" + this.depCode + ", depDesc=" + this.depDesc + ", arrCode=" + this.arrCode + ", arrDesc=" + this.arrDesc + ")";
    }

    /**
     * Writes depCode, depDesc, arrCode, arrDesc in that order; createFromParcel reads them back by
     * position, so both methods must change together. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.depCode);
        parcel.writeString(this.depDesc);
        parcel.writeString(this.arrCode);
        parcel.writeString(this.arrDesc);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the four readString calls consume the
            // strings in the order they were written.
            return new AirportData(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new AirportData[size];
        }
    }
}
