/*
 * One statement line of eight strings, each with a public getter and setter. writeToParcel writes
 * them as tierPoints, activityDate, activity, redeemedPoints, definition, expireDate,
 * operationType, awardPoints, and MilesStatementObjectCreator feeds the eight reads back into the
 * constructor in that order. equals and hashCode use all eight fields, with null treated as a
 * value.
 */
package app.miles.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesStatementObject implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MilesStatementObjectCreator();
    private String activity;
    private String activityDate;
    private String awardPoints;
    private String definition;
    public final String getDefinition() {
        return this.definition;
    }
    /**
     * Every setter changes a field that equals and hashCode read, so changing an instance already
     * stored in a hash-based collection leaves it under its old hash and lookups stop finding it.
     */
    public final void setDefinition(String str) {
        this.definition = str;
    }

    private String expireDate;

    private String operationType;
    public final String getOperationType() {
        return this.operationType;
    }

    private String redeemedPoints;

    private String tierPoints;
    public final String getTierPoints() {
        return this.tierPoints;
    }
    public final void setTierPoints(String str) {
        this.tierPoints = str;
    }

    /**
     * Parameter order is tierPoints, activityDate, activity, redeemedPoints, definition,
     * expireDate, operationType, awardPoints, which differs from the field declaration order;
     * positional callers and createFromParcel rely on this order.
     */
    public MilesStatementObject(String tierPoints, String activityDate, String Activity, String redeemedPoints, String definition, String expireDate, String operationType, String awardPoints) {
        this.tierPoints = tierPoints;
        this.activityDate = activityDate;
        this.activity = Activity;
        this.redeemedPoints = redeemedPoints;
        this.definition = definition;
        this.expireDate = expireDate;
        this.operationType = operationType;
        this.awardPoints = awardPoints;
    }

    /**
     * Bit values run from 1 for tierPoints to 128 for awardPoints in parameter order; the last
     * test is written with == 0 but gives the same result. Example: i = 130 (2 + 128) blanks
     * activityDate and awardPoints.
     */
    public MilesStatementObject(String tierPoints,String activityDate,String activity,String redeemedPoints,String definition,String expireDate,String operationType, String awardPoints,int i, DefaultConstructorMarker object){
        // each bit set in i replaces that argument with an empty string
        this((i & 1) != 0 ? "" : tierPoints, (i & 2) != 0 ? "" : activityDate, (i & 4) != 0 ? "" : activity, (i & 8) != 0 ? "" : redeemedPoints, (i & 16) != 0 ? "" : definition, (i & 32) != 0 ? "" : expireDate, (i & 64) != 0 ? "" : operationType, (i & 128) == 0 ? awardPoints : "");
    }

    public MilesStatementObject() {
        // 255 sets all eight bits, so a no-argument instance holds eight empty strings, not nulls.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public final String getActivityDate() {
        return this.activityDate;
    }

    public final void setActivityDate(String str) {
        this.activityDate = str;
    }

    public final String getAwardPoints() {
        return this.awardPoints;
    }

    public final void setAwardPoints(String str) {
        this.awardPoints = str;
    }

    public final String getRedeemedPoints() {
        return this.redeemedPoints;
    }

    public final String getExpireDate() {
        return this.expireDate;
    }

    public final String getActivity() {
        return this.activity;
    }

    public final void setRedeemedPoints(String str) {
        this.redeemedPoints = str;
    }

    public final void setOperationType(String str) {
        this.operationType = str;
    }

    public final void setExpireDate(String str) {
        this.expireDate = str;
    }

    public final void setActivity(String str) {
        this.activity = str;
    }

    public  int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Fields are compared in constructor order with Intrinsics.areEqual, so two null
            // fields match, and the first mismatch ends the check.
            return (obj instanceof MilesStatementObject) && Intrinsics.areEqual(this.tierPoints, ((MilesStatementObject) obj).tierPoints) && Intrinsics.areEqual(this.activityDate, ((MilesStatementObject) obj).activityDate) && Intrinsics.areEqual(this.activity, ((MilesStatementObject) obj).activity) && Intrinsics.areEqual(this.redeemedPoints, ((MilesStatementObject) obj).redeemedPoints) && Intrinsics.areEqual(this.definition, ((MilesStatementObject) obj).definition) && Intrinsics.areEqual(this.expireDate, ((MilesStatementObject) obj).expireDate) && Intrinsics.areEqual(this.operationType, ((MilesStatementObject) obj).operationType) && Intrinsics.areEqual(this.awardPoints, ((MilesStatementObject) obj).awardPoints);
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Folds the eight fields in constructor order, multiplying by 31 between them, with a null
        // field contributing 0; int overflow simply wraps and is harmless for hashing.
        String str = this.tierPoints;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.activityDate;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.activity;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.redeemedPoints;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.definition;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.expireDate;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.operationType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.awardPoints;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "MilesStatementObject(tierPoints=" + this.tierPoints + ", activityDate=" + this.activityDate + ", activity=" + this.activity + ", redeemedPoints=" + this.redeemedPoints + ", definition=" + this.definition + ", expireDate=" + this.expireDate + ", operationType=" + this.operationType + ", awardPoints=" + this.awardPoints + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order identical to the argument order in createFromParcel; inserting or
        // reordering a field on only one side shifts every later value.
        parcel.writeString(this.tierPoints);
        parcel.writeString(this.activityDate);
        parcel.writeString(this.activity);
        parcel.writeString(this.redeemedPoints);
        parcel.writeString(this.definition);
        parcel.writeString(this.expireDate);
        parcel.writeString(this.operationType);
        parcel.writeString(this.awardPoints);
    }

    public static final class MilesStatementObjectCreator implements Parcelable.Creator {

        public final MilesStatementObject createFromParcel(Parcel parcel) {
            // Each read fills the next constructor parameter in the same sequence as
            // writeToParcel, from tierPoints through awardPoints.
            return new MilesStatementObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final MilesStatementObject[] newArray(int i) {
            return new MilesStatementObject[i];
        }
    }

	

    

	
}
