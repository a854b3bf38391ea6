/*
 * Holds a city as a code and a name, both non-null strings, and carries it through Android
 * parcels. writeToParcel emits the code and then the name, and CityDataCreator reads them back in
 * that same order, so the two must change together. The value-style equals, hashCode and toString
 * use only these two fields.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityData implements Parcelable {


    /**
     * Mask 3 sets both bits, so a no-argument CityData gets code "" and name "" and the null
     * arguments are never used.
     */
    public CityData() {
        this(/* code= */ null, /* name= */ null, 3, null);
    }

    private String code;
    private String name;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public CityData(String code, String name) {
        super();
        // Both arguments are checked before assignment, so every instance built here has non-null
        // fields, including those rebuilt by CityDataCreator.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with "".
    public CityData(String code, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : name);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.code);
        parcel.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CityData)) {
            return false;
        }
        CityData other = (CityData) o;
        return Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.name, other.name);
    }

    @Override
    public int hashCode() {
        int result = this.code != null ? this.code.hashCode() : 0;
        // Combines the two hashes as 31 * hash(code) + hash(name), which stays consistent with
        // equals because both use the same two fields.
        return result * 31 + (this.name != null ? this.name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CityDataObject(code=" + this.code + ", name=" + this.name + ")";
    }

    public static final class CityDataCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");

            // Java evaluates arguments left to right, so the first readString becomes code and the
            // second becomes name, mirroring the write order.
            return new CityData(parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new CityData[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new CityDataCreator();
}
