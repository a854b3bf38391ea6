package app.push.message

import app.push.PushNotification

/** A received push message; PushPayloadMapper fills its notification from the payload data. */
data class PushMessage(
    val notification: PushNotification = PushNotification()
)
