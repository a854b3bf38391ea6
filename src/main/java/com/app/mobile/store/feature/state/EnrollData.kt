package com.app.mobile.store.feature.state

/**
 * Enrolment slice.
 */
data class EnrollData(val enrolled: Boolean = false)
