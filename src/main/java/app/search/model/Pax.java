/*
 * Keeps a passenger type's fields mutable behind setters and passes them between screens in a
 * Parcel. minCount is not among the ten constructor arguments, so each path that builds a Pax sets
 * it on its own: setMinCount, copy and CREATOR. equals and hashCode cover all eleven fields, so
 * two types that differ only in their minimum are unequal.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One passenger type of the passenger picker (ADT, CHD, INF, B15, STU, MIL, OFW, YTH, YCD) with
 * how many are chosen and the allowed range. CabinPaxParser fills type, title, age text and the
 * counts from the configured pax list; PaxListCopier and PaxData copy it.
 */
public final class Pax implements Parcelable {

    /**
     * Rebuilds a Pax from a Parcel, reading in the order writeToParcel wrote.
     */
    public static final Parcelable.Creator<Pax> CREATOR = new Parcelable.Creator<Pax>() {
        @Override
        public Pax createFromParcel(Parcel in) {
            // Reads four strings, then count and maxCount, then three strings, then the selected
            // flag, where any non-zero int means true.
            Pax pax = new Pax(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                    in.readString(), in.readString(), in.readString(), in.readInt() != 0);
            // Assigned directly rather than through setMinCount, so the restored count stays
            // exactly as written instead of being raised to the minimum.
            pax.minCount = in.readInt();
            return pax;
        }

        @Override
        public Pax[] newArray(int size) {
            return new Pax[size];
        }
    };

    /**
     * Fields id through selected mirror the constructor arguments. count, maxCount and minCount
     * are plain ints that start at 0.
     */
    private String id;
    private String type;
    private String title;
    private String name;
    private int count;
    private int maxCount;
    private String age;
    private String description;
    private String code;
    private boolean selected;
    private int minCount;

    /**
     * Stores the values as given: count is not checked against maxCount, and minCount stays 0.
     */
    public Pax(String id, String type, String title, String name, int count, int maxCount, String age, String description, String code, boolean selected) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.name = name;
        this.count = count;
        this.maxCount = maxCount;
        this.age = age;
        this.description = description;
        this.code = code;
        this.selected = selected;
    }

    /** Constructor with defaults: each set bit of mask leaves that argument (0-based) at its default. */
    public Pax(String id, String type, String title, String name, int count, int maxCount, String age, String description, String code, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Example: mask 48 (16 + 32) sets count and maxCount to 0. Mask 512 makes selected false
        // whatever is passed, because selected is kept only when its bit is clear.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : name,
                (mask & 16) != 0 ? 0 : count, (mask & 32) != 0 ? 0 : maxCount, (mask & 64) != 0 ? null : age,
                (mask & 128) != 0 ? null : description, (mask & 256) != 0 ? null : code, (mask & 512) == 0 && selected);
    }

    /**
     * An empty type: null strings, zero counts, not selected.
     */
    public Pax() {
        this(null, null, null, null, 0, 0, null, null, null, false);
    }

    public final Pax copy(String id, String type, String title, String name, int count, int maxCount, String age, String description, String code, boolean selected) {
        Pax pax = new Pax(id, type, title, name, count, maxCount, age, description, code, selected);
        // The constructor leaves minCount at 0, so it is carried over here; without this line a
        // copy would lose its minimum and compare unequal to the original.
        pax.minCount = this.minCount;
        return pax;
    }

    /** Copy in which each set bit of mask keeps this object's value for that argument. */
    public static Pax copy$default(Pax pax, String id, String type, String title, String name, int count, int maxCount, String age, String description, String code, boolean selected, int mask, Object marker) {
        // Example: mask 16 keeps this object's count and takes every other value from the
        // arguments. minCount comes from this object through copy whatever the mask.
        return pax.copy((mask & 1) != 0 ? pax.id : id, (mask & 2) != 0 ? pax.type : type, (mask & 4) != 0 ? pax.title : title,
                (mask & 8) != 0 ? pax.name : name, (mask & 16) != 0 ? pax.count : count, (mask & 32) != 0 ? pax.maxCount : maxCount,
                (mask & 64) != 0 ? pax.age : age, (mask & 128) != 0 ? pax.description : description, (mask & 256) != 0 ? pax.code : code,
                (mask & 512) != 0 ? pax.selected : selected);
    }

    public final String getId() { return id; }
    public final void setId(String id) { this.id = id; }
    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }
    public final int getMaxCount() { return maxCount; }
    public final void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    /**
     * Every constructor leaves this at 0. Only setMinCount raises count along with it, e.g. count
     * 0 with minimum 1 becomes 1, while count 3 stays 3.
     */
    public final int getMinCount() { return minCount; }
    /** A type's minimum is also its least count: the site's adult (minimum 1) starts selected. */
    public final void setMinCount(int minCount) { this.minCount = minCount; this.count = Math.max(this.count, minCount); }
    public final String getAge() { return age; }
    public final void setAge(String age) { this.age = age; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }
    public final boolean isSelected() { return selected; }
    public final void setSelected(boolean selected) { this.selected = selected; }

    /**
     * 0 means nothing in the Parcel needs special handling, such as a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // The order here is the order CREATOR reads back.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeString(name);
        parcel.writeInt(count);
        parcel.writeInt(maxCount);
        parcel.writeString(age);
        parcel.writeString(description);
        parcel.writeString(code);
        parcel.writeInt(selected ? 1 : 0);
        // Written last, after the ten constructor fields, to match CREATOR, which reads it after
        // building the object.
        parcel.writeInt(minCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pax)) return false;
        Pax p = (Pax) o;
        // Ints and the flag are compared directly, and strings with Objects.equals, so two null
        // titles count as equal.
        return count == p.count && maxCount == p.maxCount && minCount == p.minCount && selected == p.selected
                && java.util.Objects.equals(id, p.id) && java.util.Objects.equals(type, p.type) && java.util.Objects.equals(title, p.title)
                && java.util.Objects.equals(name, p.name) && java.util.Objects.equals(age, p.age)
                && java.util.Objects.equals(description, p.description) && java.util.Objects.equals(code, p.code);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(id, type, title, name, count, maxCount, minCount, age, description, code, selected);
    }
}
