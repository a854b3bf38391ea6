/*
 * Holds one leg of a multi-city search as a Parcelable. A leg has departure and arrival titles,
 * subtitles and codes, plus its date in two string forms: a display string and a yyyyMMdd
 * parameter string. Every field is kept non-null because the constructor and setters reject null.
 * setDate keeps the two date strings in step, and the main constructor calls it whenever either
 * string is empty. As a result, a new instance, a copy or a parcel read with an empty date gets a
 * default date of today plus an offset read from ResourceCache. The no-argument constructor also
 * fills the two titles from ResourceCache strings.
 */
package app.search.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import app.resources.cache.ResourceCache;
import app.util.DateUtilsKt;
import app.util.StringUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality, hashing, toString and parceling all run over the eight string fields in one fixed
 * order: departure fields, then arrival fields, then the two date strings.
 */
@SuppressLint({"ParcelCreator"})
public final class MultiCityData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MultiCityCreator();
    private String departureTitle;
    private String departureSubTitle;
    private String departureCode;
    private String arrivalTitle;
    private String arrivalSubTitle;
    private String arrivalCode;
    // Display form of the date. setDate writes it together with dateParamString.
    private String dateUIString;
    // Compact yyyyMMdd form of the date. It describes the same day as dateUIString only when both
    // come from setDate, because the separate setters can set them apart.
    private String dateParamString;

    public final String getArrivalCode() {
        return this.arrivalCode;
    }

    public final String getArrivalSubTitle() {
        return this.arrivalSubTitle;
    }

    public final String getArrivalTitle() {
        return this.arrivalTitle;
    }

    public final String getDateParamString() {
        return this.dateParamString;
    }

    public final String getDateUIString() {
        return this.dateUIString;
    }

    public final String getDepartureCode() {
        return this.departureCode;
    }

    public final String getDepartureSubTitle() {
        return this.departureSubTitle;
    }

    public final String getDepartureTitle() {
        return this.departureTitle;
    }

    public final void setArrivalCode(String arrivalCode) {
        Intrinsics.checkParameterIsNotNull(arrivalCode, "<set-?>");
        this.arrivalCode = arrivalCode;
    }

    public final void setArrivalSubTitle(String arrivalSubTitle) {
        Intrinsics.checkParameterIsNotNull(arrivalSubTitle, "<set-?>");
        this.arrivalSubTitle = arrivalSubTitle;
    }

    public final void setArrivalTitle(String arrivalTitle) {
        Intrinsics.checkParameterIsNotNull(arrivalTitle, "<set-?>");
        this.arrivalTitle = arrivalTitle;
    }

    public final void setDateParamString(String dateParamString) {
        Intrinsics.checkParameterIsNotNull(dateParamString, "<set-?>");
        this.dateParamString = dateParamString;
    }

    // Sets only the display string and leaves dateParamString unchanged, so after this call alone
    // the two date strings can describe different days.
    public final void setDateUIString(String dateUIString) {
        Intrinsics.checkParameterIsNotNull(dateUIString, "<set-?>");
        this.dateUIString = dateUIString;
    }

    public final void setDepartureCode(String departureCode) {
        Intrinsics.checkParameterIsNotNull(departureCode, "<set-?>");
        this.departureCode = departureCode;
    }

    public final void setDepartureSubTitle(String departureSubTitle) {
        Intrinsics.checkParameterIsNotNull(departureSubTitle, "<set-?>");
        this.departureSubTitle = departureSubTitle;
    }

    public final void setDepartureTitle(String departureTitle) {
        Intrinsics.checkParameterIsNotNull(departureTitle, "<set-?>");
        this.departureTitle = departureTitle;
    }

    // Derives both date strings from one Date so they describe the same day. The display pattern
    // gives the day, abbreviated month, year and weekday name; the parameter pattern gives year,
    // month and day as digits with no separators.
    public final void setDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.dateUIString = DateUtilsKt.formatDate(date, "dd MMM yyyy, EEEE");
        this.dateParamString = DateUtilsKt.formatDate(date, "yyyyMMdd");
    }

    // Rejects any null argument and stores all eight values, then replaces both date strings with
    // a computed default if either one is empty.
    public MultiCityData(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString) {
        Intrinsics.checkParameterIsNotNull(departureTitle, "departureTitle");
        Intrinsics.checkParameterIsNotNull(departureSubTitle, "departureSubTitle");
        Intrinsics.checkParameterIsNotNull(departureCode, "departureCode");
        Intrinsics.checkParameterIsNotNull(arrivalTitle, "arrivalTitle");
        Intrinsics.checkParameterIsNotNull(arrivalSubTitle, "arrivalSubTitle");
        Intrinsics.checkParameterIsNotNull(arrivalCode, "arrivalCode");
        Intrinsics.checkParameterIsNotNull(dateUIString, "dateUIString");
        Intrinsics.checkParameterIsNotNull(dateParamString, "dateParamString");
        this.departureTitle = departureTitle;
        this.departureSubTitle = departureSubTitle;
        this.departureCode = departureCode;
        this.arrivalTitle = arrivalTitle;
        this.arrivalSubTitle = arrivalSubTitle;
        this.arrivalCode = arrivalCode;
        this.dateUIString = dateUIString;
        this.dateParamString = dateParamString;
        // Without a complete date, default to today shifted by the configured day offset (5 is Calendar.DATE)
        if (this.dateUIString.length() == 0 || this.dateParamString.length() == 0) {
            Calendar cal = Calendar.getInstance();
            // The offset comes from the departureUIOffsetDate resource string through
            // StringUtilsKt.toIntOrZero. For example, an offset of 3 moves the default date three
            // days past today, and Calendar.add rolls the month and year over as needed.
            cal.add(Calendar.DAY_OF_MONTH, StringUtilsKt.toIntOrZero(ResourceCache.INSTANCE.getStringValue("departureUIOffsetDate")));
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            Date time = cal.getTime();
            Intrinsics.checkExpressionValueIsNotNull(time, "cal.time");
            setDate(time);
        }
    }

    public MultiCityData(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 8 default the departure and arrival titles to strings looked up in
        // ResourceCache by key at construction time. The other six fields default to empty
        // strings, and the empty date strings then make the main constructor compute the default
        // date.
        this((mask & 1) != 0 ? ResourceCache.INSTANCE.getString("tx_merci_from") : departureTitle, (mask & 2) != 0 ? "" : departureSubTitle, (mask & 4) != 0 ? "" : departureCode, (mask & 8) != 0 ? ResourceCache.INSTANCE.getString("tx_merci_text_tt_to_dest") : arrivalTitle, (mask & 16) != 0 ? "" : arrivalSubTitle, (mask & 32) != 0 ? "" : arrivalCode, (mask & 64) != 0 ? "" : dateUIString, (mask & 128) != 0 ? "" : dateParamString);
    }

    public MultiCityData() {
        // Mask 255 defaults all eight fields, so a new instance has the ResourceCache titles,
        // empty codes and subtitles, and the offset default date.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    // Each set mask bit substitutes this instance's field for the argument, from bit 1
    // (departureTitle) to bit 128 (dateParamString). For example, mask 192 keeps both current date
    // strings and takes the other six values from the arguments.
    public static MultiCityData copy$default(MultiCityData multiCityData, String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, int mask, Object marker) {
        if ((mask & 1) != 0) {
            departureTitle = multiCityData.departureTitle;
        }
        if ((mask & 2) != 0) {
            departureSubTitle = multiCityData.departureSubTitle;
        }
        if ((mask & 4) != 0) {
            departureCode = multiCityData.departureCode;
        }
        if ((mask & 8) != 0) {
            arrivalTitle = multiCityData.arrivalTitle;
        }
        if ((mask & 16) != 0) {
            arrivalSubTitle = multiCityData.arrivalSubTitle;
        }
        if ((mask & 32) != 0) {
            arrivalCode = multiCityData.arrivalCode;
        }
        if ((mask & 64) != 0) {
            dateUIString = multiCityData.dateUIString;
        }
        if ((mask & 128) != 0) {
            dateParamString = multiCityData.dateParamString;
        }
        return multiCityData.copy(departureTitle, departureSubTitle, departureCode, arrivalTitle, arrivalSubTitle, arrivalCode, dateUIString, dateParamString);
    }

    // Builds the result through the main constructor, so a copy given an empty date string gets a
    // freshly computed default date rather than the empty value.
    public final MultiCityData copy(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString) {
        Intrinsics.checkParameterIsNotNull(departureTitle, "departureTitle");
        Intrinsics.checkParameterIsNotNull(departureSubTitle, "departureSubTitle");
        Intrinsics.checkParameterIsNotNull(departureCode, "departureCode");
        Intrinsics.checkParameterIsNotNull(arrivalTitle, "arrivalTitle");
        Intrinsics.checkParameterIsNotNull(arrivalSubTitle, "arrivalSubTitle");
        Intrinsics.checkParameterIsNotNull(arrivalCode, "arrivalCode");
        Intrinsics.checkParameterIsNotNull(dateUIString, "dateUIString");
        Intrinsics.checkParameterIsNotNull(dateParamString, "dateParamString");
        return new MultiCityData(departureTitle, departureSubTitle, departureCode, arrivalTitle, arrivalSubTitle, arrivalCode, dateUIString, dateParamString);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MultiCityData) {
                MultiCityData multiCityData = (MultiCityData) obj;
                // Both date strings take part in the comparison. Two legs on the same day whose
                // strings differ, for example after setDateUIString alone, are therefore unequal.
                if (Intrinsics.areEqual(this.departureTitle, multiCityData.departureTitle) && Intrinsics.areEqual(this.departureSubTitle, multiCityData.departureSubTitle) && Intrinsics.areEqual(this.departureCode, multiCityData.departureCode) && Intrinsics.areEqual(this.arrivalTitle, multiCityData.arrivalTitle) && Intrinsics.areEqual(this.arrivalSubTitle, multiCityData.arrivalSubTitle) && Intrinsics.areEqual(this.arrivalCode, multiCityData.arrivalCode) && Intrinsics.areEqual(this.dateUIString, multiCityData.dateUIString) && Intrinsics.areEqual(this.dateParamString, multiCityData.dateParamString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String departureTitle = this.departureTitle;
        int lastHash = 0;
        // Each field's hash is added and the sum multiplied by 31 before the next field.
        // dateParamString is added last without a multiply.
        int result = (departureTitle != null ? departureTitle.hashCode() : 0) * 31;
        String departureSubTitle = this.departureSubTitle;
        result = (result + (departureSubTitle != null ? departureSubTitle.hashCode() : 0)) * 31;
        String departureCode = this.departureCode;
        result = (result + (departureCode != null ? departureCode.hashCode() : 0)) * 31;
        String arrivalTitle = this.arrivalTitle;
        result = (result + (arrivalTitle != null ? arrivalTitle.hashCode() : 0)) * 31;
        String arrivalSubTitle = this.arrivalSubTitle;
        result = (result + (arrivalSubTitle != null ? arrivalSubTitle.hashCode() : 0)) * 31;
        String arrivalCode = this.arrivalCode;
        result = (result + (arrivalCode != null ? arrivalCode.hashCode() : 0)) * 31;
        String dateUIString = this.dateUIString;
        result = (result + (dateUIString != null ? dateUIString.hashCode() : 0)) * 31;
        String dateParamString = this.dateParamString;
        if (dateParamString != null) {
            lastHash = dateParamString.hashCode();
        }
        return result + lastHash;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MultiCityData(departureTitle=");
        sb.append(this.departureTitle);
        sb.append(", departureSubTitle=");
        sb.append(this.departureSubTitle);
        sb.append(", departureCode=");
        sb.append(this.departureCode);
        sb.append(", arrivalTitle=");
        sb.append(this.arrivalTitle);
        sb.append(", arrivalSubTitle=");
        sb.append(this.arrivalSubTitle);
        sb.append(", arrivalCode=");
        sb.append(this.arrivalCode);
        sb.append(", dateUIString=");
        sb.append(this.dateUIString);
        sb.append(", dateParamString=");
        sb.append(this.dateParamString);
        sb.append(")");
        return sb.toString();
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The eight strings are written in field order, and MultiCityCreator reads them back by
        // position. Reordering either side swaps field values between reads and writes.
        parcel.writeString(this.departureTitle);
        parcel.writeString(this.departureSubTitle);
        parcel.writeString(this.departureCode);
        parcel.writeString(this.arrivalTitle);
        parcel.writeString(this.arrivalSubTitle);
        parcel.writeString(this.arrivalCode);
        parcel.writeString(this.dateUIString);
        parcel.writeString(this.dateParamString);
    }

    public static final class MultiCityCreator implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The eight readString calls run left to right and map to the constructor parameters
            // in write order. A parcel holding an empty date string yields a newly computed
            // default date here, not the stored one.
            return new MultiCityData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    

        @Override
        public final Object[] newArray(int size) {
            return new MultiCityData[size];
        }
    }
}
