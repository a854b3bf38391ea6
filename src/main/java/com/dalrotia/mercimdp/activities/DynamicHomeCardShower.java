/*
 * Builds the dynamic home card on the loader's activity from the localized "dynamicHomeCard"
 * resource. It reaches that activity through its owning DynamicHomeCardLoader instead of holding
 * the activity itself.
 */
package com.dalrotia.mercimdp.activities;

import app.resources.cache.ResourceCache;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder;

final class DynamicHomeCardShower extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final DynamicHomeCardLoader owner;

    @Override
    public Object invoke() {
        this.showDynamicHomeCard();
        return kotlin.Unit.INSTANCE;
    }

    public final void showDynamicHomeCard() {
        DynamicViewBuilder.Companion.showHomeCard(this.owner.activity, ResourceCache.instance.localize("dynamicHomeCard"));
    }

    DynamicHomeCardShower(DynamicHomeCardLoader owner) {
        super(0);
        this.owner = owner;
    }
}
