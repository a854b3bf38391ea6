package com.dalrotia.mercimdp.dispatch

import logging.core.Logger

/** Runs once the stored time table was cleared on restart. */
object ClearTimeTableCallback : () -> Unit {
    override fun invoke() = Logger.debug("time table cleared")
}
