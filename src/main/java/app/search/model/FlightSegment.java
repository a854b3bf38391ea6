/*
 * Holds seven mutable fields that pass between components in a Parcel and are compared by value.
 * writeToParcel and CREATOR must keep the same order: six strings, then the flag as an int. equals
 * and hashCode cover the same seven fields, so instances with equal fields match in sets and maps.
 * copy and copy$default give data-class-style copies.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One passenger "info type" of the passenger picker (e.g. a student or senior fare category):
 * id, name, age range, description, chosen count and whether it is ticked.
 */
public final class FlightSegment implements Parcelable {

    /**
     * Rebuilds an instance from a Parcel for Android's Parcelable machinery.
     */
    public static final Parcelable.Creator<FlightSegment> CREATOR = new Parcelable.Creator<FlightSegment>() {
        @Override
        public FlightSegment createFromParcel(Parcel in) {
            // Arguments are read left to right in the order writeToParcel wrote them. The last int
            // becomes the flag, and any non-zero value means selected.
            return new FlightSegment(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt() != 0);
        }

        @Override
        public FlightSegment[] newArray(int size) {
            return new FlightSegment[size];
        }
    };

    /**
     * Any of the strings may be null, and count is kept as text, not as a number.
     */
    private String id;
    private String name;
    private String minAge;
    private String maxAge;
    private String description;
    private String count;
    private boolean isSelected;

    public FlightSegment(String id, String name, String minAge, String maxAge, String description, String count, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.description = description;
        this.count = count;
        this.isSelected = isSelected;
    }

    /**
     * An empty instance: every string is null and the flag is false.
     */
    public FlightSegment() {
        this(null, null, null, null, null, null, false);
    }

    /**
     * Returns a new instance built from the given values and leaves this object unchanged.
     */
    public final FlightSegment copy(String id, String name, String minAge, String maxAge, String description, String count, boolean isSelected) {
        return new FlightSegment(id, name, minAge, maxAge, description, count, isSelected);
    }

    /** Copy in which each set bit of mask keeps this object's value for that argument. */
    public static FlightSegment copy$default(FlightSegment s, String id, String name, String minAge, String maxAge, String description, String count, boolean isSelected, int mask, Object marker) {
        // Example: mask 33 (1 + 32) keeps this object's id and count and takes the other five
        // values from the arguments. marker is not read.
        return s.copy((mask & 1) != 0 ? s.id : id, (mask & 2) != 0 ? s.name : name, (mask & 4) != 0 ? s.minAge : minAge,
                (mask & 8) != 0 ? s.maxAge : maxAge, (mask & 16) != 0 ? s.description : description,
                (mask & 32) != 0 ? s.count : count, (mask & 64) != 0 ? s.isSelected : isSelected);
    }

    public final String getId() { return id; }
    public final void setId(String id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getMinAge() { return minAge; }
    public final void setMinAge(String minAge) { this.minAge = minAge; }
    public final String getMaxAge() { return maxAge; }
    public final void setMaxAge(String maxAge) { this.maxAge = maxAge; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final String getCount() { return count; }
    public final void setCount(String count) { this.count = count; }
    public final boolean isSelected() { return isSelected; }
    public final void setSelected(boolean selected) { this.isSelected = selected; }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the reads in CREATOR exactly; moving or adding a field shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(minAge);
        parcel.writeString(maxAge);
        parcel.writeString(description);
        parcel.writeString(count);
        parcel.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlightSegment)) return false;
        FlightSegment s = (FlightSegment) o;
        // Strings are compared with Objects.equals, so two null values count as equal.
        return isSelected == s.isSelected && java.util.Objects.equals(id, s.id) && java.util.Objects.equals(name, s.name)
                && java.util.Objects.equals(minAge, s.minAge) && java.util.Objects.equals(maxAge, s.maxAge)
                && java.util.Objects.equals(description, s.description) && java.util.Objects.equals(count, s.count);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(id, name, minAge, maxAge, description, count, isSelected);
    }
}
