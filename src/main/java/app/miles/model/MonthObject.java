/*
 * A month and year pair, used as the outer key of MilesDataObject's map. It is written to a Parcel
 * as month then year, and MonthObjectCreator reads them back in that order. equals and hashCode
 * compare both fields, with null treated as a value.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonthObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MonthObjectCreator();
    private String month;

    private String year;


    /**
     * Example: mask 2 keeps the month argument and replaces year with an empty string; mask 1 does
     * the reverse.
     */
    public /* synthetic */ MonthObject(String month, String year, int mask, DefaultConstructorMarker marker) {
        // each bit set in mask replaces that argument with an empty string
        this((mask & 1) != 0 ? "" : month, (mask & 2) != 0 ? "" : year);
    }

    public MonthObject() {
        // Mask 3 sets both bits, so a no-argument instance holds two empty strings rather than
        // nulls.
        this(null, null, 3, null);
    }

    public MonthObject(String month, String year) {
        this.month = month;
        this.year = year;
    }


    public final String getYear() {
        return this.year;
    }


    public final int describeContents() {
        return 0;
    }

  
    public final String getMonth() {
        return this.month;
    }


   


    public  boolean equals(Object obj) {
        if (this != obj) {
            // Both fields are compared with Intrinsics.areEqual, so a null month only equals
            // another null month.
            return (obj instanceof MonthObject) && Intrinsics.areEqual(this.month, ((MonthObject) obj).month) && Intrinsics.areEqual(this.year, ((MonthObject) obj).year);
        } else {
            return true;
        }
    }




    public  int hashCode() {
        // Computes h(month) * 31 + h(year), where null counts as 0; for example, both fields null
        // gives 0, which keeps it consistent with equals.
        String str = this.month;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.year;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }




    public  String toString() {
        return "MonthObject(month=" + this.month + ", year=" + this.year + ")";
    }

	

    public static final class MonthObjectCreator implements Parcelable.Creator {

        public final MonthObject createFromParcel(Parcel parcel) {
            // Reads month then year, matching the two writeString calls in writeToParcel below.
            return new MonthObject(parcel.readString(), parcel.readString());
        }

        public final MonthObject[] newArray(int i) {
            return new MonthObject[i];
        }
    }

	/**
	 * Writes month then year to match createFromParcel; MilesDataObject calls this directly for
	 * each outer key.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	        parcel.writeString(this.month);
	        parcel.writeString(this.year);
		
	}
}
