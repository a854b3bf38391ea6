/*
 * Describes one cabin entry as two non-null strings, code and name, a disabled flag and an
 * optional reasonToDisable text, in a form that can be sent through an Android Parcel. CabinData
 * reads names from these entries and returns one as the selected cabin, or builds a default
 * instance through the bitmask constructor when the shared list is empty. Equality and hashing
 * cover all four fields, and the Parcel format writes them in a fixed order that the Creator reads
 * back.
 */
package app.search.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class CabinObject implements Parcelable {

    private String code;
    private String name;
    // isDisabled and reasonToDisable have no getters in this class, so outside it they show up
    // only through equals, hashCode, toString and the Parcel.
    private boolean isDisabled;
    // The only field allowed to be null; the constructor checks code and name alone.
    private String reasonToDisable;

    public CabinObject(String code, String name, boolean isDisabled, String reasonToDisable) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.code = code;
        this.name = name;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
    }

    // Each argument whose bit is set in i falls back to its default value.
    public CabinObject(String code, String name, boolean isDisabled, String reasonToDisable, int i, DefaultConstructorMarker marker) {
        // Defaults are an empty code and name, not disabled, and a null reason; CabinData's
        // placeholder passes mask 15 to take all four.
        this((i & 1) != 0 ? "" : code, (i & 2) != 0 ? "" : name, (i & 4) != 0 ? false : isDisabled, (i & 8) != 0 ? null : reasonToDisable);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public CabinObject() {
        // 15 sets all four mask bits, giving the same defaults CabinData uses for an empty cabin
        // list.
        this(null, null, false, null, 15, null);
    }

    public int describeContents() {
        return 0;
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CabinObject)) {
                return false;
            }
            CabinObject cabinObject = (CabinObject) obj;
            if (!Intrinsics.areEqual(this.code, cabinObject.code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, cabinObject.name)) {
                return false;
            }
            if (!(this.isDisabled == cabinObject.isDisabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reasonToDisable, cabinObject.reasonToDisable)) {
                return false;
            }
        }
        return true;
    }

    // Folds code, name, the flag as 1 or 0, and reasonToDisable with multiplier 31, a null
    // reasonToDisable adding 0. Setting isDisabled alone raises the hash by 31 compared with an
    // otherwise equal enabled entry.
    public int hashCode() {
        int i = 0;
        String str = this.code;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.isDisabled ? 1 : 0)) * 31;
        str = this.reasonToDisable;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "CabinObject(code=" + this.code + ", name=" + this.name + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ")";
    }

    // Writes code, name, the flag as an int 1 or 0, then reasonToDisable, which writeString
    // accepts even when null; createFromParcel reads the same four values in this order.
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeInt(this.isDisabled ? 1 : 0);
        parcel.writeString(this.reasonToDisable);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the reads line up with writeToParcel; any
            // non-zero int reads as disabled.
            return new CabinObject(in.readString(), in.readString(), in.readInt() != 0, in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CabinObject[size];
        }
    }
}
