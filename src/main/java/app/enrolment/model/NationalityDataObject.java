/*
 * Parcelable holding a nationality name and code, both required to be non-null strings. The
 * constructor, writeToParcel and the creator all use name-then-code order, which is the reverse of
 * the field declarations. The no-argument constructor fills both with empty strings through the
 * mask constructor.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NationalityDataObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NationalityDataCreator();
    private String code;
    private String name;

    public NationalityDataObject(String name, String code) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.name = name;
        this.code = code;
    }

    public NationalityDataObject() {
        // Mask 3 is 1 + 2, one bit per parameter, so each null becomes an empty string before the
        // checks.
        this(null, null, 3, null);
    }

    public static final class NationalityDataCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The first read becomes name and the second becomes code, because arguments evaluate
            // left to right. This must mirror writeToParcel's order.
            return new NationalityDataObject(in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new NationalityDataObject[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two objects are equal when they are the same instance, or when name and code both match
     * under Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o instanceof NationalityDataObject) {
                NationalityDataObject nationalityDataObject = (NationalityDataObject) o;
                if (Intrinsics.areEqual((Object) this.name, (Object) nationalityDataObject.name) && Intrinsics.areEqual((Object) this.code, (Object) nationalityDataObject.code)) {
                    result = true;
                    return result;
                }
            }
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    public String toString() {
        return "NationalityDataObject(name=" + this.name + ", code=" + this.code + ")";
    }

    /**
     * Computes name's hash times 31 plus code's hash. Name "a" with code "b" gives 3105, while
     * swapping them gives 98 * 31 + 97 = 3135, so order matters.
     */
    public int hashCode() {
        int nameHash;
        int codeHash;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        int afterName = nameHash * 31;
        String code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        } else {
            codeHash = 0;
        }
        int result = afterName + codeHash;
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.code);
    }

    // Every argument whose bit is set in mask is replaced by an empty string.
    public NationalityDataObject(String name, String code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : code);
    }
}
