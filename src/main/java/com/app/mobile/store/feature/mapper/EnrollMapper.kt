package com.app.mobile.store.feature.mapper

import com.app.mobile.store.feature.state.EnrollData
import org.rekotlin.Action

/**
 * Enrolment slice: no action changes it yet (the enrolment screen is not in the app).
 */
object EnrollMapper {
    @JvmStatic
    fun reduce(action: Action, state: EnrollData?): EnrollData? {
        return state
    }
}
