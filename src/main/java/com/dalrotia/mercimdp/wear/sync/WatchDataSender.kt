package com.dalrotia.mercimdp.wear.sync

import android.app.Activity
import com.dalrotia.mercimdp.watch.sync.SyncHelper

/** Hands one value of the given type (TYPE_TRIP, TYPE_LABELS, ...) to the watch sync. */
object WatchDataSender {
    fun send(activity: Activity, value: String, type: String) {
        SyncHelper.sync(activity.applicationContext, type, value)
    }
}
