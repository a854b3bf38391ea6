package app.boardingpass;

import app.util.StringUtilsKt;

import app.resources.cache.ResourceCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Formats the fare info text shown on the boarding pass.
 * <p>
 * When the displayFFTierMBP flag is set and FF data is available, the FF data is shown as a whole.
 * Otherwise the text is built from the fare tier, the fare code (joined with "*") and the fare suffix
 * (joined with a space). In both cases the text may be prefixed with the cabin class when the
 * showCabinClassMBP flag is set.
 */
public final class FareTextFormatter {

    /**
     * Returns the FF data if displayFFTierMBP is set and FF data is not empty, else the text joined from
     * fare tier, fare code and fare suffix if the fare tier is not empty. Either result is passed through
     * {@link #prefixCabinClass(String, String)}.
     *
     * @param fareInfo   cabin class text used as prefix; when null the result is empty
     * @param FFData     FF data text
     * @param fareTier   fare tier
     * @param fareCode   code for fare, e.g. O35
     * @param fareSuffix fare suffix
     * @return formatted fare string, or an empty string if nothing applies
     */
    @NotNull
    public static final String formatFareText(@Nullable String fareInfo, @Nullable String FFData, @Nullable String fareTier, @Nullable String fareCode, @Nullable String fareSuffix) {
        boolean displaFFTierFlag = StringUtilsKt.toBoolean(ResourceCache.INSTANCE.getString("displayFFTierMBP"));
        // FF data wins only when the flag is set and FFData is non-empty; otherwise the fare-tier
        // path is tried.
        boolean str = displaFFTierFlag && FFData != null && FFData.length() != 0;

        String str2 = "";
        if (str) {
            // A null fareInfo yields an empty string even when FF data is available.
            if (fareInfo != null) {
                str2 = prefixCabinClass(fareInfo, FFData);
            }
        } else if (fareTier != null && fareTier.length() != 0 && fareInfo != null) {
            // joinFareParts is reached only with a non-empty fareTier, since it starts the builder
            // from that value.
            str2 = prefixCabinClass(fareInfo, joinFareParts(fareTier, fareCode, fareSuffix));
        }
        return str2;
    }

    /**
     * Prefixes the FF data with the cabin class when the cabin class is not empty and showCabinClassMBP is set.
     */
    public static final String prefixCabinClass(String cabinClass, String FFData) {
        // cabinClass must be non-null; an empty one returns the text unchanged regardless of the
        // flag.
        boolean isCabinClassTxt = cabinClass.length() > 0;
        // E.g. "Economy" and "GOLD" give "Economy |  GOLD", with two spaces after the bar.
        return (isCabinClassTxt) && StringUtilsKt.toBoolean(ResourceCache.INSTANCE.getString("showCabinClassMBP")) ? cabinClass+" |  "+FFData : FFData;
    }

    /**
     * Joins the fare tier with "*" and the fare code, then a space and the fare suffix, skipping empty parts.
     */
    public static final String joinFareParts(@Nullable String fareTier, @Nullable String fareCode, @Nullable String fareSuffix) {
        // E.g. "A", "O35", "X" give "A*O35 X"; an empty fareCode gives "A X".
        StringBuilder builder = new StringBuilder(fareTier);
        if (fareCode != null && fareCode.length() != 0)
            builder.append("*").append(fareCode);
        if (fareSuffix != null && fareSuffix.length() != 0)
            builder.append(" ").append(fareSuffix);
        String str = builder.toString();
        return str;
    }
}
