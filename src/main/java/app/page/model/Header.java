/*
 * Holds a page header read from JSON through Gson's SerializedName keys: a title, an id and four
 * optional Boolean switches for app controls. It sits inside PageData.header, which in turn sits
 * inside HeaderData.pageData, and all three classes compare by value. Every field is final and
 * nullable. The no-argument constructor passes mask 63 to the mask constructor, so each field
 * starts as null and Gson has a no-argument constructor to call.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Header {
    /**
     * Boxed Booleans keep three states: true, false, and null when the key is absent from the
     * JSON.
     */
    @SerializedName("title")
    private final String title;
    @SerializedName("id")
    private final String id;
    @SerializedName("hamburgerForApp")
    private final Boolean hamburgerForApp;
    @SerializedName("backButtonForApp")
    private final Boolean backButtonForApp;
    @SerializedName("cancelButtonForApp")
    private final Boolean cancelButtonForApp;
    @SerializedName("popupForApp")
    private final Boolean popupForApp;

    public Header(String title, String id, Boolean hamburgerForApp, Boolean backButtonForApp, Boolean cancelButtonForApp, Boolean popupForApp) {
        this.title = title;
        this.id = id;
        this.hamburgerForApp = hamburgerForApp;
        this.backButtonForApp = backButtonForApp;
        this.cancelButtonForApp = cancelButtonForApp;
        this.popupForApp = popupForApp;
    }

    public final Boolean getBackButtonForApp() {
        return this.backButtonForApp;
    }

    public final Boolean getCancelButtonForApp() {
        return this.cancelButtonForApp;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getPopupForApp() {
        return this.popupForApp;
    }

    public final String getTitle() {
        return this.title;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public Header(String title, String id, Boolean hamburgerForApp, Boolean backButtonForApp, Boolean cancelButtonForApp, Boolean popupForApp, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow parameter order, 1 for title up to 32 for popupForApp; for example mask
        // 5 (1 + 4) nulls title and hamburgerForApp and keeps the other four arguments. The marker
        // argument is never read.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : id,
                (mask & 4) != 0 ? null : hamburgerForApp,
                (mask & 8) != 0 ? null : backButtonForApp,
                (mask & 16) != 0 ? null : cancelButtonForApp,
                (mask & 32) != 0 ? null : popupForApp);
    }

    public Header() {
        // 63 is 1 + 2 + 4 + 8 + 16 + 32, so every field takes its null default whatever arguments
        // are passed.
        this((String)null, (String)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, 63, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be a Header whose six
        // fields are each equal, with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (other instanceof Header) {
                Header that = (Header)other;
                if (Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.hamburgerForApp, that.hamburgerForApp) && Intrinsics.areEqual(this.backButtonForApp, that.backButtonForApp) && Intrinsics.areEqual(this.cancelButtonForApp, that.cancelButtonForApp) && Intrinsics.areEqual(this.popupForApp, that.popupForApp)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the six fields in declaration order as hash * 31 + fieldHash, with null counting as 0,
     * and uses the same fields as equals so equal headers hash alike. The locals hash and total
     * swap roles at each step. Example: with only title "a" set (hash 97), the result is 97 *
     * 31^5, which overflows int and wraps.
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
        text = this.id;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        hash = (total + hash) * 31;
        Boolean flag = this.hamburgerForApp;
        if (flag != null) {
            total = flag.hashCode();
        } else {
            total = 0;
        }

        total = (hash + total) * 31;
        flag = this.backButtonForApp;
        if (flag != null) {
            hash = flag.hashCode();
        } else {
            hash = 0;
        }

        hash = (total + hash) * 31;
        flag = this.cancelButtonForApp;
        if (flag != null) {
            total = flag.hashCode();
        } else {
            total = 0;
        }

        total = (hash + total) * 31;
        flag = this.popupForApp;
        if (flag != null) {
            last = flag.hashCode();
        }

        return total + last;
    }

    public String toString() {
        // Null fields print as the word null.
        return "Header(title=" + this.title + ", id=" + this.id + ", hamburgerForApp=" + this.hamburgerForApp + ", backButtonForApp=" + this.backButtonForApp + ", cancelButtonForApp=" + this.cancelButtonForApp + ", popupForApp=" + this.popupForApp + ")";
    }
}
