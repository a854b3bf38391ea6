package com.dalrotia.mercimdp;

import app.state.model.AppState;

import f.g.b.k_2;
import f.g.b.l;

/**
 * Narrows the whole AppState to its navigation state, so subscribers only receive that slice.
 */
final class AppStateSelector extends l<i.d.d_2> implements f.g.a.b_2<AppState, i.d.d_2> {
    public static final AppStateSelector INSTANCE = new AppStateSelector();

    @Override
    public final i.d.d_2 a(AppState stateType) {
        k_2.b(stateType, "stateType");
        return stateType.getNavigationState();
    }

    AppStateSelector() {
        super(1);
    }
}
