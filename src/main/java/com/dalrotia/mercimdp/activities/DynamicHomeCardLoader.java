/*
 * Defers showing the dynamic home card: invoking it asks BaseActivity.runWhenReady to run a
 * DynamicHomeCardShower for the same activity.
 */
package com.dalrotia.mercimdp.activities;

final class DynamicHomeCardLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final BaseActivity activity;

    @Override
    public Object invoke() {
        this.loadDynamicHomeCard();
        return kotlin.Unit.INSTANCE;
    }

    public final void loadDynamicHomeCard() {
        BaseActivity.runWhenReady(this.activity, new DynamicHomeCardShower(this));
    }

    DynamicHomeCardLoader(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
