package app.mdp.common.core.distil;

import android.content.Context;

import java.net.URL;

/**
 * Stand-in for the bot-protection SDK (not available here). The real SDK attaches a protection
 * token to requests for the protected site; here nothing is protected, so initialize only records
 * the site it was started for. Called members only.
 */
public final class DistilInitializer {
    public static final DistilInitializer instance = new DistilInitializer();

    private volatile URL protectedSite;

    private DistilInitializer() {
    }

    public void initialize(Context context, URL site) {
        protectedSite = site;
    }

    /** The site initialize was called with, or null before. */
    public URL getProtectedSite() {
        return protectedSite;
    }
}
