package app.info

import app.core.network.ApiRequest

/** The app's own version for display (the version name the requests send as MRCVA). */
object AppInfo {
    @JvmStatic
    fun getApplicationVersion(): String = ApiRequest.RequestSender.getAppVersionName()
}
