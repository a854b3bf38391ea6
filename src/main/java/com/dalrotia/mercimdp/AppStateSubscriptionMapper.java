/*
 * Turns a subscription to the whole AppState into one to its NavigationState, the form the Router
 * built in AppController needs. Each state update passes through AppStateSelector before it
 * reaches the router.
 */
package com.dalrotia.mercimdp;

import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class AppStateSubscriptionMapper extends Lambda<Subscription<org.rekotlinrouter.NavigationState>> implements kotlin.jvm.functions.Function1<Subscription<AppState>, Subscription<org.rekotlinrouter.NavigationState>> {
    public static final AppStateSubscriptionMapper INSTANCE = new AppStateSubscriptionMapper();

    @Override
    public final Subscription<org.rekotlinrouter.NavigationState> invoke(Subscription<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        // Narrowing here feeds the router NavigationState values instead of whole app states.
        return subscription.select(AppStateSelector.INSTANCE);
    }

    AppStateSubscriptionMapper() {
        super(1);
    }
}
