/*
 * Holds one compile-time integer constant, which compilers inline into callers.
 */
package app.resource.ids;

public final class LoaderIds {
    public LoaderIds() {
    }

    public static final int interstitial_loader = 2131558400;
}
