/*
 * Turns a two-letter country code into a site code string by exact lookup in a fixed table, and
 * falls back to JAL_ER_UK for any code the table lacks.
 */
package app.country;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CountryCodeMapper {

    /**
     * 28 entries keyed by exact, case-sensitive codes; "us" or "GB" is not a key and so takes the
     * fallback.
     */
    private static Map<String, String> countryCodes = MapsKt.mapOf(new Pair<>("AE", "JAL_ER_AE"), new Pair<>("AT", "JAL_ER_AT"),
            new Pair<>("BE", "JAL_ER_BE"), new Pair<>("CH", "JAL_ER_CH"), new Pair<>("DE", "JAL_ER_DE"),
            new Pair<>("ES", "JAL_ER_ES"), new Pair<>("FR", "JAL_ER_FR"), new Pair<>("IE", "JAL_ER_IE"),
            new Pair<>("IT", "JAL_ER_IT"), new Pair<>("NL", "JAL_ER_NL"), new Pair<>("RU", "JAL_ER_RU"),
            new Pair<>("FI", "JAL_ER_FI"), new Pair<>("UK", "JAL_ER_UK"), new Pair<>("US", "JAL_AR_US"),
            new Pair<>("CA", "JAL_AR_CA"), new Pair<>("AU", "JAL_SR_AU"), new Pair<>("CN", "JAL_SR_CN"),
            new Pair<>("HK", "JAL_SR_HK"), new Pair<>("ID", "JAL_SR_ID"), new Pair<>("IN", "JAL_SR_IN"),
            new Pair<>("MY", "JAL_SR_MY"), new Pair<>("PH", "JAL_SR_PH"), new Pair<>("SG", "JAL_SR_SG"),
            new Pair<>("TH", "JAL_SR_TH"), new Pair<>("TW", "JAL_SR_TW"), new Pair<>("VN", "JAL_SR_VN"),
            new Pair<>("KR", "JAL_SR_KR"), new Pair<>("JP", "JAL_JR_JP"));

    public static final String getSiteCode(String defaultCountryCode) {

        Intrinsics.checkParameterIsNotNull(defaultCountryCode, "defaultCountryCode");
        // containsKey runs first so that a missing key reaches the fallback instead of get
        // returning null; e.g. "US" gives JAL_AR_US.
        if (countryCodes.containsKey(defaultCountryCode)) {
            Object o = countryCodes.get(defaultCountryCode);
            // Reached only if a present key mapped to null, which none of the 28 entries do.
            if (o == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return (String) o;
        }
        return "JAL_ER_UK";
    }

}
