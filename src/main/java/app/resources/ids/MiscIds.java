/*
 * Two int compile-time constants, 2131558400 and 2131558402, above every value in ViewIds.
 */
package app.resources.ids;

public final class MiscIds {
    public static final int interstitial_loader = 2131558400;

    public static final int refresh_trip = 2131558402;

}
