package com.dalrotia.mercimdp.wear.sync

import android.app.Activity
import logging.core.Logger

/**
 * Stand-in for the companion-watch sender (a paired device, absent here): it only logs what
 * would be sent, by data type.
 */
object WatchDataSender {
    fun send(activity: Activity, value: String, type: String) {
        Logger.debug("watch: %s (%d chars) not sent, no watch", type, value.length)
    }
}
