package app.checkin.config.flags

import app.resources.cache.ResourceCache

/** Features the site switches on through its parameters. */
object FeatureFlags {
    /** The rating prompt is on when the site names pages to show it on (siteAppRatingPopUp). */
    fun isRatingEnabled(): Boolean = ResourceCache.getParameter("siteAppRatingPopUp").isNotBlank()
}
