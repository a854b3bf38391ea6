/*
 * Parses a decimal integer string as a count, falling back to 9 when it does not parse; DealObject
 * uses this for its default maxTotalPaxCount.
 */
package app.flight.deal;

import kotlin.jvm.internal.Intrinsics;

public final class TravellerCountParser {

    private static final int DEFAULT_TRAVELLER_COUNT = 9;

    public static final int parseTravellerCount(String numOfTravellers) {
        int travellerCount;

        Intrinsics.checkParameterIsNotNull(numOfTravellers, "numOfTravellers");
        try {
            travellerCount = Integer.parseInt(numOfTravellers);
        } catch (NumberFormatException ignored) {
            travellerCount = DEFAULT_TRAVELLER_COUNT;
        }
        return travellerCount;
    }
}
