/*
 * Holds nine strings that Gson reads from JSON, each under the key in its @SerializedName, with
 * equality and hashing over all nine. The full constructor rejects null for every argument, and
 * the no-argument constructor reaches it through the mask constructor with every field set to an
 * empty string. When Gson uses that no-argument constructor and then sets fields by reflection,
 * keys absent from the JSON keep the empty string, but an explicit JSON null is stored without the
 * constructor checks; equals, hashCode and toString all accept null fields.
 */
package app.remoteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SiteParam {
    @Expose
    @SerializedName("siteAndroidStoreLink")
    private String siteAndroidStoreLink;
    @Expose
    @SerializedName("androidAppVersion")
    private String androidAppVersion;
    @Expose
    @SerializedName("configVersion")
    private String configVersion;
    @Expose
    @SerializedName("updateConfig")
    private String updateConfig;
    @Expose
    @SerializedName("androidAppExpiryDate")
    private String androidAppExpiryDate;
    @Expose
    @SerializedName("enableForceUpgradeAndroid")
    private String enableForceUpgradeAndroid;
    /**
     * The Java name resourceType differs from its JSON key, dynamicResourceType; Gson matches the
     * key, so the payload must use the key.
     */
    @Expose
    @SerializedName("dynamicResourceType")
    private String resourceType;
    @Expose
    @SerializedName("dynamicSearch")
    private String dynamicSearch;
    @Expose
    @SerializedName("dynamicHomeCard")
    private String dynamicHomeCard;

    public SiteParam(String siteAndroidStoreLink, String androidAppVersion, String configVersion, String updateConfig, String androidAppExpiryDate, String enableForceUpgradeAndroid, String resourceType, String dynamicSearch, String dynamicHomeCard) {
        // Each of the nine checks throws an exception naming the parameter if its argument is
        // null, so a direct call cannot store a null.
        Intrinsics.checkParameterIsNotNull(siteAndroidStoreLink, "siteAndroidStoreLink");
        Intrinsics.checkParameterIsNotNull(androidAppVersion, "androidAppVersion");
        Intrinsics.checkParameterIsNotNull(configVersion, "configVersion");
        Intrinsics.checkParameterIsNotNull(updateConfig, "updateConfig");
        Intrinsics.checkParameterIsNotNull(androidAppExpiryDate, "androidAppExpiryDate");
        Intrinsics.checkParameterIsNotNull(enableForceUpgradeAndroid, "enableForceUpgradeAndroid");
        Intrinsics.checkParameterIsNotNull(resourceType, "resourceType");
        Intrinsics.checkParameterIsNotNull(dynamicSearch, "dynamicSearch");
        Intrinsics.checkParameterIsNotNull(dynamicHomeCard, "dynamicHomeCard");
        this.siteAndroidStoreLink = siteAndroidStoreLink;
        this.androidAppVersion = androidAppVersion;
        this.configVersion = configVersion;
        this.updateConfig = updateConfig;
        this.androidAppExpiryDate = androidAppExpiryDate;
        this.enableForceUpgradeAndroid = enableForceUpgradeAndroid;
        this.resourceType = resourceType;
        this.dynamicSearch = dynamicSearch;
        this.dynamicHomeCard = dynamicHomeCard;
    }

    /**
     * Returns the stored string, which is empty rather than null when the key was absent and the
     * no-argument constructor was used.
     */
    public final String getAndroidAppExpiryDate() {
        return this.androidAppExpiryDate;
    }

    public final String getAndroidAppVersion() {
        return this.androidAppVersion;
    }

    public final String getEnableForceUpgradeAndroid() {
        return this.enableForceUpgradeAndroid;
    }

    public final String getResourceType() {
        return this.resourceType;
    }

    public final String getSiteAndroidStoreLink() {
        return this.siteAndroidStoreLink;
    }

    public final String getUpdateConfig() {
        return this.updateConfig;
    }

    // Substitutes an empty string for every argument whose bit is set in mask.
    public SiteParam(String siteAndroidStoreLink, String androidAppVersion, String configVersion, String updateConfig, String androidAppExpiryDate, String enableForceUpgradeAndroid, String resourceType, String dynamicSearch, String dynamicHomeCard, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits run from 1 to 256 over the nine arguments in order, doubling each time: bit 16 is
        // androidAppExpiryDate and bit 256 is dynamicHomeCard, so mask 272 replaces just those
        // two. The marker argument is not read.
        this((mask & 1) != 0 ? "" : siteAndroidStoreLink, (mask & 2) != 0 ? "" : androidAppVersion, (mask & 4) != 0 ? "" : configVersion, (mask & 8) != 0 ? "" : updateConfig, (mask & 16) != 0 ? "" : androidAppExpiryDate, (mask & 32) != 0 ? "" : enableForceUpgradeAndroid, (mask & 64) != 0 ? "" : resourceType, (mask & 128) != 0 ? "" : dynamicSearch, (mask & 256) != 0 ? "" : dynamicHomeCard);
    }

    public SiteParam() {
        // Mask 511 is 2 to the ninth minus 1, setting all nine bits, so every null here becomes an
        // empty string before the checks run.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SiteParam) {
                SiteParam siteParam = (SiteParam) obj;
                // True only when all nine fields are null-safely equal; the first unequal pair
                // ends the comparison and returns false.
                if (!(!Intrinsics.areEqual(this.siteAndroidStoreLink, siteParam.siteAndroidStoreLink) || !Intrinsics.areEqual(this.androidAppVersion, siteParam.androidAppVersion) || !Intrinsics.areEqual(this.configVersion, siteParam.configVersion) || !Intrinsics.areEqual(this.updateConfig, siteParam.updateConfig) || !Intrinsics.areEqual(this.androidAppExpiryDate, siteParam.androidAppExpiryDate) || !Intrinsics.areEqual(this.enableForceUpgradeAndroid, siteParam.enableForceUpgradeAndroid) || !Intrinsics.areEqual(this.resourceType, siteParam.resourceType) || !Intrinsics.areEqual(this.dynamicSearch, siteParam.dynamicSearch) || !Intrinsics.areEqual(this.dynamicHomeCard, siteParam.dynamicHomeCard))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.siteAndroidStoreLink;
        // Fields are folded in declaration order by adding and multiplying by 31: the
        // siteAndroidStoreLink hash is multiplied by 31 eight times and the dynamicHomeCard hash
        // by none, with int overflow wrapping, and a null field adds 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.androidAppVersion;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.configVersion;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.updateConfig;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.androidAppExpiryDate;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.enableForceUpgradeAndroid;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.resourceType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dynamicSearch;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.dynamicHomeCard;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field by its Java name, so resourceType appears as resourceType, not as its
        // JSON key.
        return "SiteParam(siteAndroidStoreLink=" + this.siteAndroidStoreLink + ", androidAppVersion=" + this.androidAppVersion + ", configVersion=" + this.configVersion + ", updateConfig=" + this.updateConfig + ", androidAppExpiryDate=" + this.androidAppExpiryDate + ", enableForceUpgradeAndroid=" + this.enableForceUpgradeAndroid + ", resourceType=" + this.resourceType + ", dynamicSearch=" + this.dynamicSearch + ", dynamicHomeCard=" + this.dynamicHomeCard + ")";
    }
}
