/*
 * Wraps a MilesStatementPresenter as a zero-argument function that calls showLoadingDialog, which
 * shows the localized loading label on the view's data source. bindActions registers it as the
 * success callback of the view's presenter.
 */
package app.search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class LoadingDialogShowFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        callShowLoadingDialog();
        return Unit.INSTANCE;
    }

    public final void callShowLoadingDialog() {
        ((MilesStatementPresenter) this.receiver).showLoadingDialog();
    }

    LoadingDialogShowFunction(MilesStatementPresenter milesStatementPresenter) {
        // Arity 0, with the presenter bound as the receiver cast back in callShowLoadingDialog.
        super(0, milesStatementPresenter);
    }

    @Override
    public final String getName() {
        // This is only the reported name; the call made is showLoadingDialog.
        return "handleShowLoadingDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MilesStatementPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "handleShowLoadingDialog()V";
    }
}
