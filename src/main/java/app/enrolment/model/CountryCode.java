/*
 * Pairs a name with a code, both non-null, and carries them through Android parcels. ConfigData's
 * countryCode list is built from these. The layout matches Country: the name is written before the
 * code and read back in that same order by CountryCodeCreator.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CountryCode implements Parcelable {

    /**
     * Mask 3 sets both bits, so the no-argument constructor gives name "" and code "".
     */
    public CountryCode() {
        this(/* name= */ null,
                /* code= */ null, 3, null);
    }

    private String name;
    private String code;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public CountryCode(String name, String code) {
        super();
        // Both arguments are checked before assignment, so the name and code of any instance built
        // here are never null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with "".
    public CountryCode(String name, String code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : code);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes exactly two strings, name then code. ConfigData reads its elements back to back,
        // so each element must read exactly what it wrote.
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
        if (!(o instanceof CountryCode)) {
            return false;
        }
        CountryCode other = (CountryCode) o;
        return Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.code, other.code);
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        // Computes 31 * hash(name) + hash(code), which agrees with equals on the same fields.
        return result * 31 + (this.code != null ? this.code.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CountryCodeObject(name=" + this.name + ", code=" + this.code + ")";
    }

    public static final class CountryCodeCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Left-to-right argument evaluation pairs the first string with the name and the
            // second with the code.
            return new CountryCode(parcel.readString(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new CountryCode[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new CountryCodeCreator();
}
