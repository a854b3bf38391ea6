/*
 * Wraps a MilesStatementPresenter as a one-argument function that passes a string to
 * showExpiringMiles. bindActions registers it as the error handler of the view's presenter, so an
 * empty string hides the expiring-miles box and any other string becomes its message.
 */
package app.search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class ExpiringMilesTextFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // A non-String argument throws ClassCastException at this cast.
        applyExpiringMiles((String) obj);
        return Unit.INSTANCE;
    }

    public final void applyExpiringMiles(String p1) {
        // A null string throws here before the presenter is reached.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        MilesStatementPresenter.showExpiringMiles((MilesStatementPresenter) this.receiver, p1);
    }

    ExpiringMilesTextFunction(MilesStatementPresenter milesStatementPresenter) {
        super(1, milesStatementPresenter);
    }

    @Override
    public final String getName() {
        return "showExpiringMilesText";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MilesStatementPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "showExpiringMilesText(Ljava/lang/String;)V";
    }
}
