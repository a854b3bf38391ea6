/*
 * Holds six optional strings (city code, country code, dimension, date, fallback index and airport
 * code) as a mutable value object whose equality, hash and text form all cover the six fields. The
 * no-argument constructor goes through the mask constructor, which fills every field with an empty
 * string. The six-argument constructor stores whatever it receives, nulls included. Setters exist
 * for four fields, while dimension and airport code keep the values given at construction.
 */
package app.image.query;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageQuery {
    public ImageQuery() {
        // Mask 63 is 1+2+4+8+16+32, so all six bits are set and every field starts as an empty
        // string, never null.
        this(null, null, null, null, null, null, 63, null);
    }

    /**
     * Stores each argument as given with no checks, so any field may be null; equals and hashCode
     * both tolerate null fields.
     */
    public ImageQuery(String cityCode, String countryCode, String dimension, String date, String fallbackIndex, String airportCode) {
        this.cityCode = cityCode;
        this.countryCode = countryCode;
        this.dimension = dimension;
        this.date = date;
        this.fallbackIndex = fallbackIndex;
        this.airportCode = airportCode;
    }

    public final String getAirportCode() {
        return this.airportCode;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDimension() {
        return this.dimension;
    }

    public final String getFallbackIndex() {
        return this.fallbackIndex;
    }

    /**
     * Changing a field changes hashCode, so a query must not be mutated while it is a key in a
     * hash-based map or set.
     */
    public final void setCityCode(String str) {
        this.cityCode = str;
    }

    public final void setCountryCode(String str) {
        this.countryCode = str;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final void setFallbackIndex(String str) {
        this.fallbackIndex = str;
    }

    private String cityCode;
    private String countryCode;
    private String dimension;
    private String date;
    private String fallbackIndex;
    private String airportCode;

    // Each set bit of the mask replaces the matching argument with an empty string.
    public ImageQuery(String str, String str2, String str3, String str4, String str5, String str6, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? "" : str5, (i & 32) != 0 ? "" : str6);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be an ImageQuery
        // whose six fields each match under a null-safe comparison, where two nulls count as
        // equal.
        if (this != o) {
            if (o instanceof ImageQuery) {
                ImageQuery other = (ImageQuery) o;
                if (Intrinsics.areEqual(this.cityCode, other.cityCode) && Intrinsics.areEqual(this.countryCode, other.countryCode)
                        && Intrinsics.areEqual(this.dimension, other.dimension) && Intrinsics.areEqual(this.date, other.date)
                        && Intrinsics.areEqual(this.fallbackIndex, other.fallbackIndex) && Intrinsics.areEqual(this.airportCode, other.airportCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes in declaration order with multiplier 31, using 0 for null, so
        // equal queries hash equally; e.g. with only airportCode set, every earlier term is 0 and
        // the result is airportCode.hashCode().
        int result = (this.cityCode != null ? this.cityCode.hashCode() : 0) * 31;
        result = (result + (this.countryCode != null ? this.countryCode.hashCode() : 0)) * 31;
        result = (result + (this.dimension != null ? this.dimension.hashCode() : 0)) * 31;
        result = (result + (this.date != null ? this.date.hashCode() : 0)) * 31;
        result = (result + (this.fallbackIndex != null ? this.fallbackIndex.hashCode() : 0)) * 31;
        return result + (this.airportCode != null ? this.airportCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AmadeusImage(cityCode=" + this.cityCode + ", countryCode=" + this.countryCode + ", dimension=" + this.dimension + ", date=" + this.date
                + ", fallbackIndex=" + this.fallbackIndex + ", airportCode=" + this.airportCode + ")";
    }

}
