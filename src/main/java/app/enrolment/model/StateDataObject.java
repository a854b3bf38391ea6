/*
 * Parcelable holding a state's code and name, both required to be non-null strings, with read-only
 * access through its getters. The constructor, writeToParcel and the creator all use
 * code-then-name order. The no-argument constructor fills both fields with empty strings through
 * the mask constructor.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StateDataObject implements Parcelable {
    private String code;
    private String name;
    public static final Parcelable.Creator CREATOR = new StateDataCreator();

    public static final class StateDataCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The first read becomes code and the second becomes name, because arguments evaluate
            // left to right, matching writeToParcel. A null read makes the constructor throw.
            return new StateDataObject(in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new StateDataObject[size];
        }
    }

    public StateDataObject(String code, String name) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.code = code;
        this.name = name;
    }

    /**
     * No setters exist, so code and name keep the values they were given at construction.
     */
    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public StateDataObject() {
        // Mask 3 covers both parameters (1 + 2), so each null passed here becomes an empty string.
        this(null, null, 3, null);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two objects are equal when they are the same instance, or when code and name both match
     * under Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            if (o instanceof StateDataObject) {
                StateDataObject stateDataObject = (StateDataObject) o;
                if (Intrinsics.areEqual((Object) this.code, (Object) stateDataObject.code) && Intrinsics.areEqual((Object) this.name, (Object) stateDataObject.name)) {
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
        return "StateDataObject(code=" + this.code + ", name=" + this.name + ")";
    }

    /**
     * Computes code's hash times 31 plus name's hash. Code "b" with name "a" gives 98 * 31 + 97 =
     * 3135.
     */
    public int hashCode() {
        int codeHash;
        int nameHash;
        String code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        } else {
            codeHash = 0;
        }
        int afterCode = codeHash * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }
        int result = afterCode + nameHash;
        return result;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.code);
        parcel.writeString(this.name);
    }

    // Every argument whose bit is set in mask is replaced by an empty string.
    public StateDataObject(String code, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : name);
    }
}
