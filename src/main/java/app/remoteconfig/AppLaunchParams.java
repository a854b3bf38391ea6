/*
 * Holds two nested values that Gson maps from the JSON keys labels and siteParam, with equality
 * and hashing over both. Neither constructor checks for null, so either part may be null, and the
 * no-argument constructor leaves both null.
 */
package app.remoteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchParams {
    @Expose
    @SerializedName("labels")
    private Labels labels;
    @Expose
    @SerializedName("siteParam")
    private SiteParam siteParam;

    public AppLaunchParams(Labels labels, SiteParam siteParam) {
        this.labels = labels;
        this.siteParam = siteParam;
    }

    public final Labels getLabels() {
        return this.labels;
    }

    public final SiteParam getSiteParam() {
        return this.siteParam;
    }

    // Substitutes null for every argument whose bit is set in mask.
    public AppLaunchParams(Labels labels, SiteParam siteParam, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : labels, (mask & 2) != 0 ? null : siteParam);
    }

    public AppLaunchParams() {
        // Mask 3 sets both bits, so both fields become null, the same as passing nulls directly.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppLaunchParams) {
                AppLaunchParams appLaunchParams = (AppLaunchParams) obj;
                if (Intrinsics.areEqual(this.labels, appLaunchParams.labels) && Intrinsics.areEqual(this.siteParam, appLaunchParams.siteParam)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Labels labels = this.labels;
        // Result is 31 times the labels hash plus the siteParam hash, with a null part counting as
        // 0.
        int hashCode = (labels != null ? labels.hashCode() : 0) * 31;
        SiteParam siteParam = this.siteParam;
        return hashCode + (siteParam != null ? siteParam.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppLaunchParams(labels=" + this.labels + ", siteParam=" + this.siteParam + ")";
    }
}
