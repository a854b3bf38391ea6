package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.WebViewState;

import i.c.q;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared transform for TimeTableWebView that maps through ExtractFaresLambda, then passes
 * SameFaresComparator to b. Null input throws.
 */
final class FaresFlow extends Lambda<q<WebViewState>> implements Function1<q<AppState>, q<WebViewState>> {
    @Override
    public final q<WebViewState> invoke(q<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "it");
        return subscription.a(ExtractFaresLambda.extractFaresLambda)
                .b(SameFaresComparator.sameFares);
    }

    public static final FaresFlow faresFlow = new FaresFlow();

    FaresFlow() {
        super(1);
    }
}
