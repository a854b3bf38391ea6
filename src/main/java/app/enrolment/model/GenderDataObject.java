/*
 * Parcelable pair of a name string and a value string, both required to be non-null. The
 * no-argument constructor goes through the mask constructor to set both to empty strings, and
 * writeToParcel and the creator both use name-then-value order.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GenderDataObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GenderDataCreator();
    private String name;
    private String value;

    public GenderDataObject(String name, String value) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.name = name;
        this.value = value;
    }

    public GenderDataObject() {
        // Mask 3 sets bits 1 and 2, so both nulls passed here are replaced with empty strings
        // before the non-null checks run.
        this(null, null, 3, null);
    }

    public static final class GenderDataCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the first string read becomes name and
            // the second becomes value, matching writeToParcel. A null read makes the constructor
            // throw.
            return new GenderDataObject(in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new GenderDataObject[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Two objects are equal when they are the same instance, or when name and value both match,
     * with nulls compared safely by Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o instanceof GenderDataObject) {
                GenderDataObject genderDataObject = (GenderDataObject) o;
                if (Intrinsics.areEqual((Object) this.name, (Object) genderDataObject.name) && Intrinsics.areEqual((Object) this.value, (Object) genderDataObject.value)) {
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
        return "GenderDataObject(name=" + this.name + ", value=" + this.value + ")";
    }

    /**
     * Combines the same fields as equals, as nameHash * 31 + valueHash. For name "a" and value "b"
     * that is 97 * 31 + 98 = 3105.
     */
    public int hashCode() {
        int nameHash;
        int valueHash;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        int afterName = nameHash * 31;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }
        int result = afterName + valueHash;
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }

    // Every argument whose bit is set in mask is replaced by an empty string.
    public GenderDataObject(String name, String value, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : value);
    }
}
