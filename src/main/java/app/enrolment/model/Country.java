/*
 * Holds a country as a non-null name and code and carries it through Android parcels. ConfigData's
 * country list is made of these. The field order is name first and then code, both in the
 * constructors and in the parcel, so writeToParcel and CountryCreator must stay in step.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Country implements Parcelable {


    /**
     * Mask 3 selects both defaults, giving name "" and code "".
     */
    public Country() {
        this(/* name= */ null, /* code= */ null, 3, null);
    }

    private String name;
    private String code;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public Country(String name, String code) {
        super();
        // Both arguments are checked, so every instance built here, including those from
        // CountryCreator, has non-null fields.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with "".
    public Country(String name, String code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : code);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.name);
        parcel.writeString(this.code);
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
        if (!(o instanceof Country)) {
            return false;
        }
        Country other = (Country) o;
        return Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.code, other.code);
    }

    @Override
    public int hashCode() {
        // Computes hash = 31 * hash(name) + hash(code), which is consistent with equals because
        // both use the same two fields.
        int result = this.name != null ? this.name.hashCode() : 0;
        return result * 31 + (this.code != null ? this.code.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CountryDataObject(name=" + this.name + ", code=" + this.code + ")";
    }

    public static final class CountryCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The first read becomes the name and the second the code, which matches the write
            // order of name then code.
            return new Country(parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new Country[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new CountryCreator();
}
