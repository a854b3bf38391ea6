/*
 * Adapts the app's reducer to the (Action, AppState) -> AppState function that the rekotlin Store
 * takes, as one shared instance that AppController passes to the store.
 */
package com.dalrotia.mercimdp;

import app.state.mapper.AppStateBuilder;
import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AppReducer extends kotlin.jvm.internal.Lambda<AppState> implements kotlin.jvm.functions.Function2<org.rekotlin.Action, AppState, AppState> {
    public static final AppReducer INSTANCE = new AppReducer();

    @Override
    public final AppState invoke(org.rekotlin.Action p1, AppState state) {
        // The action must be non-null, but the state is passed on unchecked and can be null, since
        // AppController builds the store with no initial state.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        return AppStateBuilder.buildState(p1, state);
    }

    AppReducer() {
        // Arity 2 for Kotlin's Lambda base class.
        super(2);
    }

    // Name, owner and JVM signature of the referenced reducer function.
    public final String getName() {
        return "appReducer";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(AppStateBuilder.class, "app_jlRelease");
    }

    public final String getSignature() {
        return "appReducer(Lorg/rekotlin/Action;Lcom/dalrotia/mdp/appState/state/AppState;)Lcom/dalrotia/mdp/appState/state/AppState;";
    }
}
