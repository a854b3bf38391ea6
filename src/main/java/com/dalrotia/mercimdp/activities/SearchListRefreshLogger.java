/*
 * Stateless completion callback that TabClickListener passes to refreshSearchList. It only writes
 * a debug log line saying that the search list is rebuilt on a bottom tab click.
 */
package com.dalrotia.mercimdp.activities;

import timber.log.Timber;

final class SearchListRefreshLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SearchListRefreshLogger INSTANCE = new SearchListRefreshLogger();

    @Override
    public Object invoke() {
        this.logRefresh();
        return kotlin.Unit.INSTANCE;
    }

    public void logRefresh() {
        Timber.d("Initialize the searchGlobalList again on click of bottomTabs, as it might have been modified because of deals",
                new Object[0]);
    }

    SearchListRefreshLogger() {
        super(0);
    }
}
