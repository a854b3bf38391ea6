/*
 * Describes a configurable button as eight values: a label, a priority, a flow type, an id, a
 * target, an action, a count and action data. It carries them through Android parcels. The
 * constructor checks nothing, so any string may be null, and Parcel's writeString and readString
 * carry null through. The parcel layout is a fixed sequence of six strings and two ints in
 * constructor order, kept by both writeToParcel and CustomButtonCreator. equals, hashCode and
 * toString cover all eight fields.
 */
package app.flow.button;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomButton implements Parcelable {


    /**
     * Mask 255 sets all eight bits, so every string becomes null and both ints become 0, whatever
     * arguments are passed here.
     */
    public CustomButton() {
        this(/* label= */ null, /* priority= */ 0, /* flowType= */ null,
                /* id= */ null, /* target= */ null, /* action= */ null,
                /* count= */ 0, /* actionData= */ null, 255, null);
    }

    private String label;
    private int priority;
    private String flowType;
    private String id;
    private String target;
    private String action;
    private int count;
    private String actionData;

    public final String getFlowType() {
        return this.flowType;
    }

    /**
     * No checks are made: the strings may be null and the ints may be any value, including
     * negative ones.
     */
    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData) {
        super();
        this.label = label;
        this.priority = priority;
        this.flowType = flowType;
        this.id = id;
        this.target = target;
        this.action = action;
        this.count = count;
        this.actionData = actionData;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPriority() {
        return this.priority;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData, int mask, DefaultConstructorMarker marker) {
        // The bits follow parameter order: 0x01 label, 0x02 priority, 0x04 flowType, 0x08 id, 0x10
        // target, 0x20 action, 0x40 count, 0x80 actionData. For example, mask 0x42 resets only
        // priority and count to 0.
        this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? 0 : priority, (mask & 4) != 0 ? null : flowType,
                (mask & 8) != 0 ? null : id, (mask & 0x10) != 0 ? null : target, (mask & 0x20) != 0 ? null : action,
                (mask & 0x40) != 0 ? 0 : count, (mask & 0x80) != 0 ? null : actionData);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The sequence string, int, string, string, string, string, int, string must match the
        // creator's reads exactly. Adding or reordering a field here without changing the creator
        // shifts every later value.
        parcel.writeString(this.label);
        parcel.writeInt(this.priority);
        parcel.writeString(this.flowType);
        parcel.writeString(this.id);
        parcel.writeString(this.target);
        parcel.writeString(this.action);
        parcel.writeInt(this.count);
        parcel.writeString(this.actionData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomButton)) {
            return false;
        }
        CustomButton other = (CustomButton) o;
        // The ints are compared with == and the strings are compared null-aware through
        // Intrinsics.areEqual, so two null labels count as equal.
        return Intrinsics.areEqual(this.label, other.label) && this.priority == other.priority
                && Intrinsics.areEqual(this.flowType, other.flowType) && Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.target, other.target) && Intrinsics.areEqual(this.action, other.action)
                && this.count == other.count && Intrinsics.areEqual(this.actionData, other.actionData);
    }

    @Override
    public int hashCode() {
        // Folds each field in order with multiplier 31, adding the ints directly and counting null
        // strings as 0. The default button from the no-argument constructor therefore hashes to 0.
        int result = this.label != null ? this.label.hashCode() : 0;
        result = result * 31 + this.priority;
        result = result * 31 + (this.flowType != null ? this.flowType.hashCode() : 0);
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.target != null ? this.target.hashCode() : 0);
        result = result * 31 + (this.action != null ? this.action.hashCode() : 0);
        result = result * 31 + this.count;
        result = result * 31 + (this.actionData != null ? this.actionData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CustomButton(label=" + this.label + ", priority=" + this.priority + ", flowType=" + this.flowType + ", id=" + this.id
                + ", target=" + this.target + ", action=" + this.action + ", count=" + this.count + ", actionData=" + this.actionData + ")";
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionData() {
        return this.actionData;
    }

    public static final class CustomButtonCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so the reads line up with the writes: the
            // first int goes to priority and the second to count.
            return new CustomButton(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        public final Object[] newArray(int size) {
            return new CustomButton[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new CustomButtonCreator();
}
