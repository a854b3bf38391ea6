/*
 * Pairs an enrolment object with a title object, both required to be non-null. It carries them
 * through Android parcels by delegating to each part's own writeToParcel and CREATOR. The parcel
 * holds the enrolment part's data followed by the title part's, and the creator reads them back in
 * that order. copy and copy$default return a new instance with one or both parts swapped and leave
 * the original as it was.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnrollUserData implements Parcelable {

    private EnrollUserObject enrollData;
    private TitleData titleData;

    /**
     * Rejects null for either part, so both fields are set in every instance built this way.
     */
    public EnrollUserData(EnrollUserObject enrollData, TitleData titleData) {
        Intrinsics.checkNotNullParameter(enrollData, "enrollData");
        Intrinsics.checkNotNullParameter(titleData, "titleData");
        this.enrollData = enrollData;
        this.titleData = titleData;
    }

    public final EnrollUserObject getEnrollData() {
        return this.enrollData;
    }

    public final TitleData getTitleData() {
        return this.titleData;
    }

    // Default-arguments constructor: set bits in mask build default-filled objects instead.
    public EnrollUserData(EnrollUserObject enrollData, TitleData titleData, int mask, DefaultConstructorMarker marker) {
        // The two bits are tested independently. For example, mask 1 builds a default enrolment
        // object but keeps the given titleData.
        this((mask & 1) != 0
                        ? new EnrollUserObject(null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, 65535, null) : enrollData,
                (mask & 2) != 0 ? new TitleData(0, 1, null) : titleData);
    }

    /**
     * Mask 3 sets both bits, so both parts come from the default constructions above and the null
     * arguments are never used.
     */
    public EnrollUserData() {
        this(null, null, 3, null);
    }

    /**
     * Here a set bit keeps the current value from data instead of the passed one. For example,
     * mask 2 returns a copy with the new enrollData and data's own titleData. The marker is
     * ignored.
     */
    public static EnrollUserData copy$default(EnrollUserData data, EnrollUserObject enrollData, TitleData titleData, int mask, Object marker) {
        return data.copy((mask & 1) != 0 ? data.enrollData : enrollData, (mask & 2) != 0 ? data.titleData : titleData);
    }

    /**
     * Builds a fresh instance that shares both parts by reference with its arguments; nothing is
     * cloned.
     */
    public final EnrollUserData copy(EnrollUserObject enrollData, TitleData titleData) {
        Intrinsics.checkNotNullParameter(enrollData, "enrollData");
        Intrinsics.checkNotNullParameter(titleData, "titleData");
        return new EnrollUserData(enrollData, titleData);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order is fixed: enrollData is written first and titleData second, each with flags 0,
        // and the creator reads them in this order.
        this.enrollData.writeToParcel(parcel, 0);
        this.titleData.writeToParcel(parcel, 0);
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
        if (!(o instanceof EnrollUserData)) {
            return false;
        }
        EnrollUserData other = (EnrollUserData) o;
        return Intrinsics.areEqual(this.enrollData, other.enrollData) && Intrinsics.areEqual(this.titleData, other.titleData);
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(enrollData) + hash(titleData), using the same fields as equals.
        int result = this.enrollData != null ? this.enrollData.hashCode() : 0;
        return result * 31 + (this.titleData != null ? this.titleData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EnrollUserData(enrollData=" + this.enrollData + ", titleData=" + this.titleData + ")";
    }

    public static final class EnrollUserDataCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so the enrolment part is read from the parcel
            // before the title part. Only the first result needs a cast.
            return new EnrollUserData((EnrollUserObject) EnrollUserObject.CREATOR.createFromParcel(parcel), TitleData.CREATOR.createFromParcel(parcel));
        }

        public final Object[] newArray(int size) {
            return new EnrollUserData[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new EnrollUserDataCreator();
}
