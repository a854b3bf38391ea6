/*
 * Carries one push notification's text and call-to-action fields. They are read from JSON through
 * Gson keys such as "page-title" and "cta-type", and the object passes between Android components
 * as a Parcelable. Each field is a non-null String by contract, because the main constructor, copy
 * and every setter reject null with checkNotNullParameter. The no-argument constructor passes mask
 * 63 through the mask constructor so that each field starts filled. writeToParcel and
 * ParcelCreator.createFromParcel must keep the same six-field order, because Parcel strings are
 * read back by position.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotification implements Parcelable {
    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it with the default settings, so each is both serialized and
     * deserialized.
     */
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("page-title")
    private String pageTitle;
    @Expose
    @SerializedName("notification-identifier")
    private String notificationIdentifier;
    @Expose
    @SerializedName("cta-type")
    private String ctaType;
    @Expose
    @SerializedName("cta-action")
    private String ctaAction;
    /**
     * Android finds this public static CREATOR field by name when it rebuilds an instance from a
     * Parcel.
     */
    public static final Creator CREATOR = (Creator)(new ParcelCreator());

    public final String getBody() {
        return this.body;
    }

    public final String getCtaAction() {
        return this.ctaAction;
    }

    public final String getCtaType() {
        return this.ctaType;
    }

    public final String getNotificationIdentifier() {
        return this.notificationIdentifier;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public PushNotification(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction) {
        // Each check throws an exception naming the null parameter, so an object built here holds
        // six non-null strings.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
        Intrinsics.checkNotNullParameter(notificationIdentifier, "notificationIdentifier");
        Intrinsics.checkNotNullParameter(ctaType, "ctaType");
        Intrinsics.checkNotNullParameter(ctaAction, "ctaAction");
        this.title = title;
        this.body = body;
        this.pageTitle = pageTitle;
        this.notificationIdentifier = notificationIdentifier;
        this.ctaType = ctaType;
        this.ctaAction = ctaAction;
    }

    public final void setBody(String body) {
        // The "<set-?>" label is the parameter name reported in the exception when null is passed.
        Intrinsics.checkNotNullParameter(body, "<set-?>");
        this.body = body;
    }

    public final void setCtaAction(String ctaAction) {
        Intrinsics.checkNotNullParameter(ctaAction, "<set-?>");
        this.ctaAction = ctaAction;
    }

    public final void setCtaType(String ctaType) {
        Intrinsics.checkNotNullParameter(ctaType, "<set-?>");
        this.ctaType = ctaType;
    }

    public final void setNotificationIdentifier(String notificationIdentifier) {
        Intrinsics.checkNotNullParameter(notificationIdentifier, "<set-?>");
        this.notificationIdentifier = notificationIdentifier;
    }

    public final void setPageTitle(String pageTitle) {
        Intrinsics.checkNotNullParameter(pageTitle, "<set-?>");
        this.pageTitle = pageTitle;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public PushNotification() {
        // 63 sets all six mask bits, so the six null arguments are replaced before the main
        // constructor's null checks run and nothing throws.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
    }

    // Each set bit in mask keeps the source's current value for that field.
    public static PushNotification copyWithDefaults(PushNotification source, String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, int mask, Object unused) {
        // Bits follow parameter order, 1 for title up to 32 for ctaAction. For example, mask 62
        // keeps every field from source except title, so the result differs only in the new title.
        // The last argument is not read.
        if ((mask & 1) != 0) {
            title = source.title;
        }

        if ((mask & 2) != 0) {
            body = source.body;
        }

        if ((mask & 4) != 0) {
            pageTitle = source.pageTitle;
        }

        if ((mask & 8) != 0) {
            notificationIdentifier = source.notificationIdentifier;
        }

        if ((mask & 16) != 0) {
            ctaType = source.ctaType;
        }

        if ((mask & 32) != 0) {
            ctaAction = source.ctaAction;
        }

        // copy checks every resulting value, so a null argument whose bit is clear still throws.
        return source.copy(title, body, pageTitle, notificationIdentifier, ctaType, ctaAction);
    }

    /**
     * Returns a new instance and leaves this one unchanged; any null argument throws before
     * construction.
     */
    public final PushNotification copy(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
        Intrinsics.checkNotNullParameter(notificationIdentifier, "notificationIdentifier");
        Intrinsics.checkNotNullParameter(ctaType, "ctaType");
        Intrinsics.checkNotNullParameter(ctaAction, "ctaAction");
        return new PushNotification(title, body, pageTitle, notificationIdentifier, ctaType, ctaAction);
    }

    public String toString() {
        return "PushNotification(title=" + this.title + ", body=" + this.body + ", pageTitle=" + this.pageTitle + ", notificationIdentifier=" + this.notificationIdentifier + ", ctaType=" + this.ctaType + ", ctaAction=" + this.ctaAction + ")";
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the six strings in declaration order; createFromParcel reads them in the same
        // order, so reordering either side swaps field values.
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.pageTitle);
        parcel.writeString(this.notificationIdentifier);
        parcel.writeString(this.ctaType);
        parcel.writeString(this.ctaAction);
    }

    // Each set bit in mask replaces the matching argument with its default (empty string).
    public PushNotification(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 32 follow parameter order; for example, mask 3 replaces title and body
        // and keeps the other four arguments. The marker is not read.
        this((mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? "" : body,
                (mask & 4) != 0 ? "" : pageTitle,
                (mask & 8) != 0 ? "" : notificationIdentifier,
                (mask & 16) != 0 ? "" : ctaType,
                (mask & 32) != 0 ? "" : ctaAction);
    }

    public boolean equals(Object other) {
        // Compares all six fields with Intrinsics.areEqual, and hashCode uses the same six, so
        // equal notifications hash alike.
        if (this != other) {
            if (other instanceof PushNotification) {
                PushNotification that = (PushNotification)other;
                if (Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.body, that.body) && Intrinsics.areEqual(this.pageTitle, that.pageTitle) && Intrinsics.areEqual(this.notificationIdentifier, that.notificationIdentifier) && Intrinsics.areEqual(this.ctaType, that.ctaType) && Intrinsics.areEqual(this.ctaAction, that.ctaAction)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same multiply-by-31 fold as Header over title, body, pageTitle,
     * notificationIdentifier, ctaType and ctaAction, in that order. ctaAction is added last
     * without a multiplier, while title's hash ends up multiplied by 31^5.
     */
    public int hashCode() {
        String text = this.title;
        int last = 0;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        int total = hash * 31;
        text = this.body;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        hash = (total + hash) * 31;
        text = this.pageTitle;
        if (text != null) {
            total = text.hashCode();
        } else {
            total = 0;
        }

        total = (hash + total) * 31;
        text = this.notificationIdentifier;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        hash = (total + hash) * 31;
        text = this.ctaType;
        if (text != null) {
            total = text.hashCode();
        } else {
            total = 0;
        }

        total = (hash + total) * 31;
        text = this.ctaAction;
        if (text != null) {
            last = text.hashCode();
        }

        return total + last;
    }

    public static final class ParcelCreator implements Creator {
        public PushNotification createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // readString returns strings in write order and returns null for a string written as
            // null, which the constructor would reject. A parcel produced by writeToParcel on a
            // constructed object reads back six non-null strings.
            return new PushNotification(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public PushNotification[] newArray(int size) {
            // Android calls this to allocate a typed array of the given size; every element starts
            // as null.
            return new PushNotification[size];
        }
    }
}
