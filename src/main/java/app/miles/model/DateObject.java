/*
 * Holds a day, month and year as three strings and copies them into an Android Parcel and back.
 * DateObjectCreator rebuilds an instance by reading the strings in the same order that
 * writeToParcel writes them. equals and hashCode cover all three fields, with two nulls counting
 * as equal, so instances work as hash-map keys, as they do inside MilesDataObject.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new DateObjectCreator();
    private String day;
    
    public final String getDay() {
        return this.day;
    }

    private String month;

    public final String getMonth() {
        return this.month;
    }

    private String year;

    public final String getYear() {
        return this.year;
    }


    /**
     * Example: mask 5 sets bits 1 and 4, so only the month argument is kept and day and year
     * become empty strings.
     */
    public /* synthetic */ DateObject(String day, String month, String year, int mask, DefaultConstructorMarker $constructor_marker) {
        // each bit set in mask replaces that argument with an empty string
        this((mask & 1) != 0 ? "" : day, (mask & 2) != 0 ? "" : month, (mask & 4) != 0 ? "" : year);
    }

    public DateObject() {
        // Mask 7 sets all three bits, so a no-argument instance holds three empty strings, not
        // nulls.
        this(null, null, null, 7, null);
    }

    public DateObject(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof DateObject)) {
                DateObject dateObject = (DateObject) obj;
                if (Intrinsics.areEqual(this.day, dateObject.day) && Intrinsics.areEqual(this.month, dateObject.month) && Intrinsics.areEqual(this.year, dateObject.year)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes (h(day) * 31 + h(month)) * 31 + h(year), where a null field counts as 0; it
        // uses the same fields as equals, so equal objects hash alike, and all three null gives 0.
        String str = this.day;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.month;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.year;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "DateObject(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The write order day, month, year must stay in step with createFromParcel; writeString
        // also accepts null, so null fields survive the round trip.
        parcel.writeString(this.day);
        parcel.writeString(this.month);
        parcel.writeString(this.year);
    }

    public static final class DateObjectCreator implements Parcelable.Creator {

        public final DateObject createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads land in day, month and
            // year in the order they were written.
            return new DateObject(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final DateObject[] newArray(int i) {
            return new DateObject[i];
        }
    }

}
