/*
 * Holds five strings that Gson reads from JSON, each under the key in its @SerializedName, with
 * equality and hashing over all five. The full constructor rejects null for the arguments it
 * checks, and the no-argument constructor fills every field with an empty string through the mask
 * constructor. Gson uses that no-argument constructor when one exists and then sets fields by
 * reflection, so keys absent from the JSON keep the empty string, while an explicit JSON null is
 * stored without the constructor checks; equals and hashCode accept null in every field.
 */
package app.remoteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Labels {
    @Expose
    @SerializedName("tx_merciapps_upgrade_forced")
    private String txMerciappsUpgradeForced;
    @Expose
    @SerializedName("tx_merciapps_upgrade_required")
    private String txMerciappsUpgradeRequired;
    @Expose
    @SerializedName("tx_merciapps_Later")
    private String txMerciappsLater;
    @Expose
    @SerializedName("tx_merciapps_upgrade_delayed")
    private String txMerciappsUpgradeDelayed;
    @Expose
    @SerializedName("tx_merciapps_upgrade_available")
    private String txMerciappsUpgradeAvailable;

    public Labels(String txMerciappsUpgradeForced, String txMerciappsUpgradeRequired, String txMerciappsLater, String txMerciappsUpgradeDelayed, String txMerciappsUpgradeAvailable) {
        // Each check throws an exception naming the parameter if its argument is null.
        Intrinsics.checkParameterIsNotNull(txMerciappsUpgradeForced, "txMerciappsUpgradeForced");
        Intrinsics.checkParameterIsNotNull(txMerciappsUpgradeRequired, "txMerciappsUpgradeRequired");
        Intrinsics.checkParameterIsNotNull(txMerciappsUpgradeDelayed, "txMerciappsUpgradeDelayed");
        Intrinsics.checkParameterIsNotNull(txMerciappsUpgradeAvailable, "txMerciappsUpgradeAvailable");
        this.txMerciappsUpgradeForced = txMerciappsUpgradeForced;
        this.txMerciappsUpgradeRequired = txMerciappsUpgradeRequired;
        this.txMerciappsLater = txMerciappsLater;
        this.txMerciappsUpgradeDelayed = txMerciappsUpgradeDelayed;
        this.txMerciappsUpgradeAvailable = txMerciappsUpgradeAvailable;
    }

    public final String getTxMerciappsUpgradeForced() {
        return this.txMerciappsUpgradeForced;
    }

    public final String getTxMerciappsUpgradeRequired() {
        return this.txMerciappsUpgradeRequired;
    }

    // Substitutes an empty string for every argument whose bit is set in mask.
    public Labels(String txMerciappsUpgradeForced, String txMerciappsUpgradeRequired, String txMerciappsLater, String txMerciappsUpgradeDelayed, String txMerciappsUpgradeAvailable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4, 8 and 16 map to the five arguments in order; mask 6 replaces only
        // txMerciappsUpgradeRequired and txMerciappsLater with empty strings. The marker argument
        // is not read.
        this((mask & 1) != 0 ? "" : txMerciappsUpgradeForced, (mask & 2) != 0 ? "" : txMerciappsUpgradeRequired, (mask & 4) != 0 ? "" : txMerciappsLater, (mask & 8) != 0 ? "" : txMerciappsUpgradeDelayed, (mask & 16) != 0 ? "" : txMerciappsUpgradeAvailable);
    }

    public Labels() {
        // Mask 31 sets all five bits, so every null passed here becomes an empty string before any
        // check runs.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Labels) {
                Labels labels = (Labels) obj;
                // The double negation reads as true only when all five fields are null-safely
                // equal; the first unequal pair stops the comparison.
                if (!(!Intrinsics.areEqual(this.txMerciappsUpgradeForced, labels.txMerciappsUpgradeForced) || !Intrinsics.areEqual(this.txMerciappsUpgradeRequired, labels.txMerciappsUpgradeRequired) || !Intrinsics.areEqual(this.txMerciappsLater, labels.txMerciappsLater) || !Intrinsics.areEqual(this.txMerciappsUpgradeDelayed, labels.txMerciappsUpgradeDelayed) || !Intrinsics.areEqual(this.txMerciappsUpgradeAvailable, labels.txMerciappsUpgradeAvailable))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.txMerciappsUpgradeForced;
        // Fields are folded in declaration order by adding and multiplying by 31, so the first
        // field's hash is multiplied by 31 to the fourth power, 923521, and the last by 1, with
        // int overflow wrapping and a null field adding 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.txMerciappsUpgradeRequired;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.txMerciappsLater;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.txMerciappsUpgradeDelayed;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.txMerciappsUpgradeAvailable;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Labels(txMerciappsUpgradeForced=" + this.txMerciappsUpgradeForced + ", txMerciappsUpgradeRequired=" + this.txMerciappsUpgradeRequired + ", txMerciappsLater=" + this.txMerciappsLater + ", txMerciappsUpgradeDelayed=" + this.txMerciappsUpgradeDelayed + ", txMerciappsUpgradeAvailable=" + this.txMerciappsUpgradeAvailable + ")";
    }
}
