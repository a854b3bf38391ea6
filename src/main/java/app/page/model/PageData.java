/*
 * Holds the "header" JSON object between HeaderData and Header. Equality, hashing and toString
 * each defer to the nested Header, so two PageData objects match when their headers hold the same
 * six values.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageData {
    @SerializedName("header")
    private final Header header;

    public PageData(Header header) {
        this.header = header;
    }

    public final Header getHeader() {
        return this.header;
    }

    public PageData(Header header, int mask, DefaultConstructorMarker marker) {
        // Bit 1 set means header becomes null; the marker is ignored.
        this((mask & 1) != 0 ? null : header);
    }

    public PageData() {
        // Mask 1 makes the header null for Gson's no-argument construction.
        this((Header)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PageData) {
                PageData that = (PageData)other;
                if (Intrinsics.areEqual(this.header, that.header)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Header value = this.header;
        // A null header hashes to 0, so two empty PageData objects are equal and hash alike.
        return value != null ? value.hashCode() : 0;
    }

    public String toString() {
        return "PageData(header=" + this.header + ")";
    }
}
