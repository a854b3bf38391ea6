/*
 * Wraps a RetroClaimMilesPresenter as a one-argument Kotlin function that passes the received list
 * to applySelectedAirport and returns Unit.
 */
package app.search.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final /* synthetic */ class DepartureListFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked: an argument that is not an ArrayList throws ClassCastException
        // here.
        applyDepartureList((ArrayList) obj);
        return Unit.INSTANCE;
    }

    public final void applyDepartureList(ArrayList<Object> p1) {
        // A null list throws before anything reaches the presenter.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RetroClaimMilesPresenter.applySelectedAirport((RetroClaimMilesPresenter) this.receiver, p1);
    }

    DepartureListFunction(RetroClaimMilesPresenter retroClaimMilesPresenter) {
        // Arity 1, with the presenter bound as the receiver that applyDepartureList casts back.
        super(1, retroClaimMilesPresenter);
    }

    @Override
    public final String getName() {
        // getName, getOwner and getSignature only describe the reference for reflection and text
        // output; they do not change what invoke calls.
        return "setDepartureList";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RetroClaimMilesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "setDepartureList(Ljava/util/ArrayList;)V";
    }
}
