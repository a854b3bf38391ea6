package com.dalrotia.mercimdp.dispatch

import android.os.Handler
import android.os.Looper
import com.dalrotia.mercimdp.activities.BaseActivity

/** After logout from an app event: the stored profile response was read back; the screen reloads. */
internal class ActivityProfileResponseLambda(private val action: ProfileLoadAction) : (String?) -> Unit {
    override fun invoke(response: String?) {
        Handler(Looper.getMainLooper()).post { (action.activity as? BaseActivity)?.reloadPage() }
    }
}
