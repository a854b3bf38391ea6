/*
 * Subscription transform used when TimeTableWebView subscribes: it narrows app-state updates to
 * the web view state and drops any update equal to the one before, so the subscriber runs only on
 * a change.
 */
package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.WebViewState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared transform for TimeTableWebView that maps through ExtractFaresLambda, then passes
 * SameFaresComparator to skipRepeats. Null input throws.
 */
final class FaresFlow extends Lambda<Subscription<WebViewState>> implements Function1<Subscription<AppState>, Subscription<WebViewState>> {
    @Override
    public final Subscription<WebViewState> invoke(Subscription<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "it");
        // select runs before skipRepeats, so the comparator sees WebViewState values and changes
        // elsewhere in the app state do not reach the subscriber.
        return subscription.select(ExtractFaresLambda.extractFaresLambda)
                .skipRepeats(SameFaresComparator.sameFares);
    }

    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    public static final FaresFlow faresFlow = new FaresFlow();

    FaresFlow() {
        super(1);
    }
}
