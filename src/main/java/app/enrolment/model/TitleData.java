/*
 * Holds one mutable int, the selection, and sends it through an Android Parcel as a single int
 * that CREATOR reads back into a new instance, so writeToParcel and createFromParcel must keep the
 * same order. Equality, hash and text all rest on that one int.
 */
package app.enrolment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The enrolment form's chosen name title, as an index into ConfigData's title list (0 = first).
 */
public final class TitleData implements Parcelable {

    /**
     * Android finds the Parcel reader of a Parcelable through this public static field named
     * CREATOR.
     */
    public static final Parcelable.Creator<TitleData> CREATOR = new Parcelable.Creator<TitleData>() {
        @Override
        public TitleData createFromParcel(Parcel in) {
            return new TitleData(in.readInt());
        }

        @Override
        public TitleData[] newArray(int size) {
            return new TitleData[size];
        }
    };

    private int selection;

    public TitleData(int selection) {
        this.selection = selection;
    }

    /** Constructor with defaults: bit 1 of mask leaves selection at 0. */
    public TitleData(int selection, int mask, DefaultConstructorMarker marker) {
        // For example mask 1 with selection 4 gives 0, while mask 0 keeps 4.
        this((mask & 1) != 0 ? 0 : selection);
    }

    public TitleData() {
        this(0);
    }

    public final int getSelection() {
        return selection;
    }

    public final void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(selection);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TitleData && ((TitleData) o).selection == selection);
    }

    @Override
    public int hashCode() {
        // The selection itself is the hash, so two equal instances always hash alike.
        return selection;
    }

    @Override
    public String toString() {
        return "TitleData(selection=" + selection + ")";
    }
}
