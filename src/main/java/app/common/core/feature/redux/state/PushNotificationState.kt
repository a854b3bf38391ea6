package app.common.core.feature.redux.state

import app.push.PushNotification

/**
 * Push slice: the notification to show for the last push message.
 */
data class PushNotificationState(val notification: PushNotification)
