package app.password.confirm;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.Subscription;

import app.model.password.confirm.ConfirmPasswordState;
import app.state.model.AppState;

/**
 * The state result stream mapper.
 *
 */
final class ResultStreamMapper extends kotlin.jvm.internal.Lambda<Subscription<ConfirmPasswordState>> implements kotlin.jvm.functions.Function1<Subscription<AppState>, Subscription<ConfirmPasswordState>> {
    /**
     * The instance of the mapper.
     */
    public static final ResultStreamMapper INSTANCE = new ResultStreamMapper();

    /**
     * Maps the result stream.
     *
     * @param it stream of AppState
     * @return stream of ConfirmPasswordState, skipping repeated values
     */
    @Override
    public final Subscription<ConfirmPasswordState> invoke(Subscription<AppState> it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // ResultExtractor maps each AppState to its sub-state, and NullSafeEquality decides
        // repeats, so consecutive null states also count as equal.
        return it
                .select(ResultExtractor.INSTANCE)
                .skipRepeats(NullSafeEquality.INSTANCE);
    }

    ResultStreamMapper()
    {
        super(1);
    }
}
