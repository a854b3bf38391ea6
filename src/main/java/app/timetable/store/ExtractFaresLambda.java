/*
 * Selector that returns the web view state held in the app state; FaresFlow uses its single shared
 * instance.
 */
package app.timetable.store;

import app.state.model.AppState;
import app.reduxstore.redux.states.WebViewState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtractFaresLambda extends Lambda<WebViewState> implements Function1<AppState, WebViewState> {

    @Override
    public final WebViewState invoke(AppState appState) {
        // A null app state throws here, reported under the name "it".
        Intrinsics.checkParameterIsNotNull(appState, "it");
        return appState.getWebViewState();
    }

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ExtractFaresLambda extractFaresLambda = new ExtractFaresLambda();

    ExtractFaresLambda() {
        super(1);
    }
}
