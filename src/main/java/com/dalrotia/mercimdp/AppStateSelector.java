/*
 * Selector that picks the navigation state out of the full AppState, so the router watches only
 * that slice when AppStateSubscriptionMapper applies it.
 */
package com.dalrotia.mercimdp;

import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppStateSelector extends Lambda<org.rekotlinrouter.NavigationState> implements kotlin.jvm.functions.Function1<AppState, org.rekotlinrouter.NavigationState> {
    public static final AppStateSelector INSTANCE = new AppStateSelector();

    @Override
    public final org.rekotlinrouter.NavigationState invoke(AppState stateType) {
        // Rejects null before reading the state.
        Intrinsics.checkParameterIsNotNull(stateType, "stateType");
        return stateType.getNavigationState();
    }

    AppStateSelector() {
        super(1);
    }
}
