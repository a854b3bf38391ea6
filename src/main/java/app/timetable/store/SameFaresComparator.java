/*
 * Equality test for FaresFlow's skipRepeats: two web view states count as the same when both are
 * null or equals holds.
 */
package app.timetable.store;

import app.reduxstore.redux.states.WebViewState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SameFaresComparator extends Lambda implements Function2 {

    public final boolean isEqual(WebViewState x1, WebViewState x2) {

        // Example: null and null give true, null and a state give false, a state and null call
        // equals(null).
        if (x1 != null) {
            return x1.equals(x2);
        }

        return x2 == null;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // The result is boxed to Boolean, as Function2 returns Object.
        return isEqual(
                (WebViewState) arg0,
                (WebViewState) arg1);
    }

    public static final SameFaresComparator sameFares = new SameFaresComparator();

    SameFaresComparator() {
        super(2);
    }
}
