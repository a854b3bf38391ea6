/*
 * Function reference to CountryLanguageFragment.resetAllViews, bound to one fragment, so invoking
 * it resets that fragment's views. getName, getOwner and getSignature describe the target function
 * for Kotlin reflection.
 */
package com.dalrotia.mdp.launchpage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ResetAllViewsReference extends FunctionReference implements Function0 {
    public final void invokeResetAllViews() {
        // receiver holds the fragment passed to the constructor.
        CountryLanguageFragment.resetAllViews((CountryLanguageFragment)this.receiver);
    }

    @Override
    public Object invoke() {
        this.invokeResetAllViews();
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "resetAllViews";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CountryLanguageFragment.class);
    }

    @Override
    public final String getSignature() {
        return "resetAllViews()V";
    }

    ResetAllViewsReference(CountryLanguageFragment fragment) {
        // An arity of 0 matches Function0, and the fragment becomes the bound receiver.
        super(0, fragment);
    }
}
