package com.dalrotia.mdp.launchpage;

import f.g.b.i_2;
import f.g.b.r;
import f.j.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callable reference to CountryLanguageFragment.resetAllViews, bound to one fragment, so
 * loadErrors can reset the views once language data is in place.
 */
final class ResetAllViewsReference extends i_2 implements Function0 {
    public final void invokeResetAllViews() {
        CountryLanguageFragment.resetAllViews((CountryLanguageFragment)this.c_4);
    }

    @Override
    public Object invoke() {
        this.invokeResetAllViews();
        return Unit.INSTANCE;
    }

    /**
     * This name and the "resetAllViews()V" signature below must follow the target method if it is
     * renamed.
     */
    @Override
    public final String f() {
        return "resetAllViews";
    }

    @Override
    public final e_2 g() {
        return r.a(CountryLanguageFragment.class);
    }

    @Override
    public final String h() {
        return "resetAllViews()V";
    }

    ResetAllViewsReference(CountryLanguageFragment fragment) {
        super(0, fragment);
    }
}
