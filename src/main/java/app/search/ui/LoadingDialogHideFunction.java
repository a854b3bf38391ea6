/*
 * Wraps a MilesStatementPresenter as a zero-argument function that calls hideLoadingDialog, which
 * hides the dialog on the view's data source. bindActions registers it as the failure callback of
 * the view's presenter.
 */
package app.search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class LoadingDialogHideFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        callHideLoadingDialog();
        return Unit.INSTANCE;
    }

    public final void callHideLoadingDialog() {
        ((MilesStatementPresenter) this.receiver).hideLoadingDialog();
    }

    LoadingDialogHideFunction(MilesStatementPresenter milesStatementPresenter) {
        // Arity 0, with the presenter bound as the receiver cast back in callHideLoadingDialog.
        super(0, milesStatementPresenter);
    }

    @Override
    public final String getName() {
        // This is only the reported name; the call made is hideLoadingDialog.
        return "handleHideLoadingDialog";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MilesStatementPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "handleHideLoadingDialog()V";
    }
}
