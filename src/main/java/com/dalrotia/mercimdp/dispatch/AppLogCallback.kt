package com.dalrotia.mercimdp.dispatch

import logging.core.Logger

/** Receives the trip list each time it is saved (LogCallbackHolder) and logs it. */
object AppLogCallback : f.g.a.b_2<String, Unit?> {
    override fun a(p1: String): Unit? {
        Logger.debug("trip list saved: %d chars", p1.length)
        return null
    }
}
