/*
 * Wraps a MilesStatementPresenter as a one-argument function that passes a boolean to
 * setShowLessVisible. bindActions registers it as the loading callback, so true shows the
 * show-less button and false removes it from the layout.
 */
package app.search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class ShowLessButtonFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // A null argument fails on unboxing, and a non-Boolean one fails at the cast.
        applyShowLessButton(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void applyShowLessButton(boolean z) {
        MilesStatementPresenter.setShowLessVisible((MilesStatementPresenter) this.receiver, z);
    }

    ShowLessButtonFunction(MilesStatementPresenter milesStatementPresenter) {
        // Arity 1, with the presenter bound as the receiver cast back in applyShowLessButton.
        super(1, milesStatementPresenter);
    }

    @Override
    public final String getName() {
        return "displayShowLessButton";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MilesStatementPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "displayShowLessButton(Z)V";
    }
}
