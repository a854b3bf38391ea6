package app.res2;

import app.resource.ids.R;

/**
 * Animation resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final int shake = R.anim.shake;
}
