/*
 * Handles a stored string and decides, through BaseActivity's static accessors, whether to load it
 * into the activity.
 */
package com.dalrotia.mercimdp.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class RefreshDataAction extends Lambda<Unit> implements Function1<String, Unit> {
    final BaseActivity activity;

    RefreshDataAction(BaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String str) {
        refresh(str);
        return Unit.INSTANCE;
    }

    /**
     * Null or empty data is skipped with a debug log. While refreshing, the data loads and
     * refreshing is cleared. Otherwise it loads only after login, and in every other case nothing
     * happens.
     */
    public final void refresh(String data) {
        boolean isEmpty;
        if (data == null) {
            isEmpty = true;
        } else {
            isEmpty = data.length() == 0;
        }
        if (isEmpty) {
            Timber.d("There is no data stored thus skipping the refresh", new Object[0]);
        } else if (BaseActivity.access$isRefreshing(this.activity)) {
            BaseActivity.access$loadData(this.activity, data);
            BaseActivity.access$setRefreshing(this.activity, false);
        } else if (BaseActivity.access$isLoginCompleted(this.activity)) {
            BaseActivity.access$loadData(this.activity, data);
        }
    }
}
