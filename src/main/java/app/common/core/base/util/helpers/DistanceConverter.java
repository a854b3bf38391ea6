package app.common.core.base.util.helpers;

/** Distance units: the server gives distances in metres. */
public final class DistanceConverter {
    private DistanceConverter() {
    }

    public static double toMiles(double metres) {
        return metres / 1609.344;
    }
}
