package app.shared.core.enroll;

import app.resource.ids.R;

/**
 * Style resource ids used by this package's screens, each the same-named field of the generated R
 * (R of app.resource.ids holds the same values as the app's own R).
 */
public final class EnrollStyles {
    private EnrollStyles() {
    }

    public static final int DialogAnimation = R.style.DialogAnimation;
}
