package com.dalrotia.mercimdp.dispatch

import android.os.Handler
import android.os.Looper

/** After logout: the stored profile response was read back, so the main screen is reloaded. */
internal class ProfileResponseLambda(private val action: ProfileResponseAction) : (String?) -> Unit {
    override fun invoke(response: String?) {
        Handler(Looper.getMainLooper()).post { RefreshMainActivityLambda(action).invoke() }
    }
}
