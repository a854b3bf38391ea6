/*
 * Carries two boolean flags, isFlexibleDatesEnabled and showFlexibleDate, as a Parcelable value.
 * Only the enabled flag has a setter. copy and copy$default build new instances with chosen flags.
 * writeToParcel stores each flag as an int, and FlexibleDateCreator reads them back in the same
 * order.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlexibleDateData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FlexibleDateCreator();
    private boolean isFlexibleDatesEnabled;
    private boolean showFlexibleDate;

    public FlexibleDateData(boolean isFlexibleDatesEnabled, boolean showFlexibleDate){
        this.isFlexibleDatesEnabled = isFlexibleDatesEnabled;
        this.showFlexibleDate = showFlexibleDate;
    }

    public void setFlexibleDatesEnabled(boolean isFlexibleDatesEnabled) {
        this.isFlexibleDatesEnabled = isFlexibleDatesEnabled;
    }

    public boolean getFlexibleDatesEnabled() {
        return this.isFlexibleDatesEnabled;
    }

    public FlexibleDateData(boolean isFlexibleDatesEnabled, boolean showFlexibleDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults isFlexibleDatesEnabled to false and bit 2 defaults showFlexibleDate to
        // false. The no-argument constructor passes 3, so both flags start false.
        this((mask & 1) != 0 ? false : isFlexibleDatesEnabled, (mask & 2) != 0 ? false : showFlexibleDate);
    }

    public boolean getShowFlexibleDate() {
        return this.showFlexibleDate;
    }

    public FlexibleDateData() {
        this(false, false, 3, null);
    }

    /**
     * A set mask bit keeps this instance's flag instead of the argument. For example, mask 1 with
     * showFlexibleDate true copies the current enabled flag and sets show to true.
     */
    public static FlexibleDateData copy$default(FlexibleDateData flexibleDateData, boolean isFlexibleDatesEnabled, boolean showFlexibleDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isFlexibleDatesEnabled = flexibleDateData.isFlexibleDatesEnabled;
        }
        if ((mask & 2) != 0) {
            showFlexibleDate = flexibleDateData.showFlexibleDate;
        }
        return flexibleDateData.copy(isFlexibleDatesEnabled, showFlexibleDate);
    }

    public final FlexibleDateData copy(boolean isFlexibleDatesEnabled, boolean showFlexibleDate) {
        return new FlexibleDateData(isFlexibleDatesEnabled, showFlexibleDate);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlexibleDateData) {
                FlexibleDateData flexibleDateData = (FlexibleDateData) obj;
                if (this.isFlexibleDatesEnabled == flexibleDateData.isFlexibleDatesEnabled && this.showFlexibleDate == flexibleDateData.showFlexibleDate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int enabledHash = this.isFlexibleDatesEnabled ? 1 : 0;
        // The enabled flag is weighted by 31 and the show flag by 1, so the four combinations hash
        // to 0, 1, 31 and 32 with no collisions.
        int result = enabledHash * 31;
        int showHash = this.showFlexibleDate ? 1 : 0;
        return result + showHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FlexibleDateData(isFlexibleDatesEnabled=");
        sb.append(this.isFlexibleDatesEnabled);
        sb.append(", showFlexibleDate=");
        sb.append(this.showFlexibleDate);
        sb.append(")");
        return sb.toString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Booleans are written as 1 or 0 ints, enabled first. createFromParcel must read them in
        // this same order or the two flags swap.
        parcel.writeInt(this.isFlexibleDatesEnabled ? 1 : 0);
        parcel.writeInt(this.showFlexibleDate ? 1 : 0);
    }

    public static final class FlexibleDateCreator implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Arguments are evaluated left to right, so the first int read becomes
            // isFlexibleDatesEnabled, matching writeToParcel. Any non-zero int reads as true.
            return new FlexibleDateData(parcel.readInt() != 0, parcel.readInt() != 0);
        }
    

        @Override
        public final Object[] newArray(int size) {
            return new FlexibleDateData[size];
        }
    }
}
