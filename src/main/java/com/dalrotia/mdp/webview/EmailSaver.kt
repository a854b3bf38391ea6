/*
 * Marks the session as logged in, saves that flag under the host's login key, then hands the
 * host's access data as UTF-8 bytes to an encryption task; invoking the object does the same.
 */
package com.dalrotia.mdp.webview

import app.security.CryptoHelper
import app.cache.bridge.SessionState
import app.trips.UpcomingTripStore

internal class EmailSaver(private val host:  WebViewManager) :
    () -> Unit {

    override fun invoke() {
        storeEmail()

    }

    fun storeEmail() {
        SessionState.isLoggedIn = true
        UpcomingTripStore.putPreference(
            host.loginKey, SessionState
                .isLoggedIn.toString()
        )
        // Nothing is encrypted when the host has no access data.
        host.accessData?.let {
            CryptoHelper.performSecurityTask(
                host.context, "ENCRYPTION",
                it.toByteArray(Charsets.UTF_8), host
            )
        }
    }
}
