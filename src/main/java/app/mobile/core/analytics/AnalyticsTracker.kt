package app.mobile.core.analytics

import app.analytics.NoOpAnalytics
import org.json.JSONArray

/** The web pages' analytics calls, handed to the app's analytics sink. */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(data: String) = NoOpAnalytics.INSTANCE.trackScreen(data)

    @JvmStatic
    fun logTrips(trips: JSONArray) = NoOpAnalytics.INSTANCE.trackTripData(trips)
}
