/*
 * Wraps a RetroClaimMilesPresenter as a zero-argument Kotlin function that calls its loadPages
 * method and returns Unit.
 */
package app.search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class DynamicUiFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        callSetUpDynamicUi();
        return Unit.INSTANCE;
    }

    public final void callSetUpDynamicUi() {
        ((RetroClaimMilesPresenter) this.receiver).loadPages();
    }

    DynamicUiFunction(RetroClaimMilesPresenter retroClaimMilesPresenter) {
        // Arity 0, with the presenter bound as the receiver that callSetUpDynamicUi casts back.
        super(0, retroClaimMilesPresenter);
    }

    @Override
    public final String getName() {
        // Only the reported name; the call made is loadPages, whatever this text says.
        return "setUpDynamicUI";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RetroClaimMilesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "setUpDynamicUI()V";
    }
}
