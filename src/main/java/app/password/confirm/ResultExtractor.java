package app.password.confirm;

import kotlin.jvm.internal.Intrinsics;

import app.model.password.confirm.ConfirmPasswordState;
import app.state.model.AppState;

/**
 * The state result extractor.
 *
 */
final class ResultExtractor extends kotlin.jvm.internal.Lambda<ConfirmPasswordState> implements kotlin.jvm.functions.Function1<AppState, ConfirmPasswordState> {
    /**
     * The instance of the result extractor.
     */
    public static final ResultExtractor INSTANCE = new ResultExtractor();

    /**
     * Extracts confirmPasswordState from a given AppState.
     *
     * @param it the given AppState.
     * @return  the extracted confirmPasswordState.
     */
    @Override
    public final ConfirmPasswordState invoke(final AppState it)
    {
        // The given AppState is passed to Intrinsics.checkParameterIsNotNull under the name "it" before its confirm password
        // state is read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The sub-state is returned as is, and the stream mapper compares successive results of
        // this call.
        return it.getConfirmPasswordState();
    }

    /**
     * Creates a new instance.
     */
    ResultExtractor()
    {
        super(1);
    }
}
