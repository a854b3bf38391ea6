package com.app.mobile.store.feature.state

/**
 * Notification slice: whether marketing notifications are on.
 */
data class NotificationData(val marketingEnabled: Boolean)
