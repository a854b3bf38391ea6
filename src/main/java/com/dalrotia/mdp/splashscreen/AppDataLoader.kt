/*
 * Handles the result of a boolean splash step. On true it reads the customer's app data JSON from
 * assets, gives it to the resource cache for parsing and sends it to the watch if the fragment is
 * still attached. On false it reports failure.
 */
package com.dalrotia.mdp.splashscreen

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.resources.cache.ResourceCache as DataStore
import app.common.core.navigation.config.AppConfig
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.store.appStore
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import java.lang.ref.WeakReference

internal class AppDataLoader(private val owner: SplashFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            // With customer code xy the path is www/custom/json/xy_appdata.json; a null context or
            // missing file content makes the !! throw.
            val appDataJson = readAsset(owner.context!!, "www/custom/json/" + AppConfig.customerCode() + "_appdata.json")
            DataStore.parseAppData(appDataJson!!, OnProcessingCompletedRef(owner))
            if (owner.isAdded) {
                appStore().dispatch(ActivityNavigationEvent("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(owner.activity as AppCompatActivity), bundleOf("APP_DATA_JSON" to appDataJson)))
            }
        } else {
            owner.onFragmentProcessingFailed.invoke()
        }
    }
}
