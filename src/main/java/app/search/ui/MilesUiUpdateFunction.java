/*
 * Wraps a MilesStatementPresenter as a one-argument function that passes a
 * month-to-day-to-activities map to updateMilesUi, which hands it to renderMiles. bindActions
 * registers it as the map handler of the view's presenter, so each map delivered there replaces
 * the list's adapter.
 */
package app.search.ui;

import app.miles.model.DateObject;
import app.miles.model.MilesActivityObject;
import app.miles.model.MonthObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class MilesUiUpdateFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked: a non-map argument throws ClassCastException, and the entry types
        // are not checked here.
        applyMilesUi((LinkedHashMap) obj);
        return Unit.INSTANCE;
    }

    public final void applyMilesUi(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> p1) {
        // A null map throws here, so renderMiles never receives null.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        MilesStatementPresenter.updateMilesUi((MilesStatementPresenter) this.receiver, p1);
    }

    MilesUiUpdateFunction(MilesStatementPresenter milesStatementPresenter) {
        // Arity 1, with the presenter bound as the receiver cast back in applyMilesUi.
        super(1, milesStatementPresenter);
    }

    @Override
    public final String getName() {
        // This is only the reported name; the call made is updateMilesUi.
        return "updateMilesUI";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MilesStatementPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "updateMilesUI(Ljava/util/LinkedHashMap;)V";
    }
}
