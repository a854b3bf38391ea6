/*
 * Stores one int index into the shared cabin list held by AppConfigHolder and resolves it each
 * time it is asked, so the selected cabin reflects the current shared list rather than a copied
 * object. Only the index is compared, hashed and parcelled, which keeps the Parcel payload to a
 * single int.
 */
package app.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.util.AppConfigHolder;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinData implements Parcelable {

    /**
     * Index into AppConfigHolder's cabin list; nothing here range-checks it, so getSelectedCabin
     * needs it below the list size whenever that list is non-empty.
     */
    private int selection;

    public CabinData(int selection) {
        this.selection = selection;
    }

    // selection falls back to 0 when bit 1 of i is set.
    public CabinData(int selection, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? 0 : selection);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public final void setSelection(int selection) {
        this.selection = selection;
    }
    public final int getSelection() {
        return this.selection;
    }

    /**
     * An empty shared list yields a fresh placeholder built with mask 15: empty code and name, not
     * disabled, and a null reasonToDisable. Otherwise the element at selection is returned as
     * stored in the shared list.
     */
    public final CabinObject getSelectedCabin() {
        CabinObject cabinObject;
        if (AppConfigHolder.Companion.getCabinList().isEmpty()) {
            cabinObject = new CabinObject(null, null, false, null, 15, null);
        } else {
            Object obj = AppConfigHolder.Companion.getCabinList().get(this.selection);
            // Rejects a null entry in the shared list, so callers never receive null from this
            // method.
            Intrinsics.checkExpressionValueIsNotNull(obj, "SearchGlobalLists.cabinList[selection]");
            cabinObject = (CabinObject) obj;
        }
        return cabinObject;
    }

    /**
     * Builds a new list of names in the shared list's order, so position n here matches selection
     * n; an empty shared list gives an empty result.
     */
    public final ArrayList<String> getCabinNames() {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<CabinObject> iterator = AppConfigHolder.Companion.getCabinList().iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().getName());
        }
        return arrayList;
    }
    public CabinData() {
        // Mask 1 selects the default for the only argument, giving selection 0.
        this(0, 1, null);
    }

    // selection is taken from cabinData when bit 1 of i2 is set.
    public static CabinData copy$default(CabinData cabinData, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = cabinData.selection;
        }
        return cabinData.copy(i);
    }
    public final CabinData copy(int selection) {
        return new CabinData(selection);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CabinData)) {
                return false;
            }
            if (!(this.selection == ((CabinData) obj).selection)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The index itself is the hash, which matches equals comparing only selection.
     */
    public int hashCode() {
        return this.selection;
    }

    public String toString() {
        return "CabinData(selection=" + this.selection + ")";
    }

    /**
     * Only selection is written; the cabin objects stay in the shared list and are looked up again
     * after the object is rebuilt.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.selection);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new CabinData(in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CabinData[size];
        }
    }
}
