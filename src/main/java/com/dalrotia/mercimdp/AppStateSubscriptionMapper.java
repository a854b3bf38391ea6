package com.dalrotia.mercimdp;

import app.state.model.AppState;

import f.g.b.k_2;
import f.g.b.l;

import i.c.q;

/**
 * Maps a subscription on AppState through AppStateSelector, so the navigator is fed only
 * navigation-state changes.
 */
final class AppStateSubscriptionMapper extends l<q<i.d.d_2>> implements f.g.a.b_2<q<AppState>, q<i.d.d_2>> {
    public static final AppStateSubscriptionMapper INSTANCE = new AppStateSubscriptionMapper();

    @Override
    public final q<i.d.d_2> a(q<AppState> subscription) {
        k_2.b(subscription, "subscription");
        return subscription.a(AppStateSelector.INSTANCE);
    }

    AppStateSubscriptionMapper() {
        super(1);
    }
}
