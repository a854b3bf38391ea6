package app.password.confirm;

import f.g.b.k_2;

import org.rekotlin.Subscription;

import app.model.password.confirm.ConfirmPasswordState;
import app.state.model.AppState;

/**
 * The state result stream mapper.
 *
 */
final class ResultStreamMapper extends f.g.b.l<Subscription<ConfirmPasswordState>> implements f.g.a.b_2<Subscription<AppState>, Subscription<ConfirmPasswordState>> {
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
    public final Subscription<ConfirmPasswordState> a(Subscription<AppState> it)
    {
        k_2.b(it, "it");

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
