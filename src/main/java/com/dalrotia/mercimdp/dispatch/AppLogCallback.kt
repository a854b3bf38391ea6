package com.dalrotia.mercimdp.dispatch

import logging.core.Logger

/** Receives the trip list each time it is saved (LogCallbackHolder) and logs it. */
object AppLogCallback : (String) -> Unit? {
    override fun invoke(p1: String): Unit? {
        Logger.debug("trip list saved: %d chars", p1.length)
        return null
    }
}
