/*
 * Wraps the JSON object under the "pageData" key and is the outer layer of the HeaderData,
 * PageData, Header chain; equality, hashing and toString all delegate to the nested PageData.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderData {
    @SerializedName("pageData")
    private final PageData pageData;

    public HeaderData(PageData pageData) {
        this.pageData = pageData;
    }

    public final PageData getPageData() {
        return this.pageData;
    }

    public HeaderData(PageData pageData, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 is checked: when it is set, pageData becomes null. The marker is not read.
        this((mask & 1) != 0 ? null : pageData);
    }

    public HeaderData() {
        // Mask 1 forces a null pageData, which gives Gson a no-argument constructor.
        this((PageData)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HeaderData) {
                HeaderData that = (HeaderData)other;
                if (Intrinsics.areEqual(this.pageData, that.pageData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        PageData data = this.pageData;
        // A null pageData hashes to 0, matching equals, which treats two nulls as equal.
        return data != null ? data.hashCode() : 0;
    }

    public String toString() {
        return "HeaderData(pageData=" + this.pageData + ")";
    }
}
