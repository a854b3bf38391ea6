package com.travel.platform.data.state.action

import org.rekotlin.Action

/**
 * All stored trips were removed.
 */
class ClearTripsEvent : Action
