package com.app.mobile.store.feature.state

/**
 * Boarding-pass slice: how many times a stored boarding pass was opened.
 */
data class BoardingPassData(val openedCount: Int = 0)
