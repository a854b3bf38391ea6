/*
 * Loads four stored resources in a fixed chain: site params, labels, error list, then base params.
 * Each non-null value is saved into the resource cache and dispatched to the watch in a bundle
 * keyed by its name. A null value is skipped without stopping the chain, so completion is reported
 * even when some resources are missing.
 */
package com.dalrotia.mdp.splashscreen

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.resources.cache.ResourceCache
import app.resources.cache.ResourceCache as DataStore
import core.app.base.common.storage.DataStore.eventBus as StoredData
import app.common.core.navigation.event.action.ActivityNavigationEvent
import app.store.appStore
import java.lang.ref.WeakReference

// Each resource is stored and sent to the watch before the next one is loaded.
internal class SiteParamsCallback(private val owner: SplashFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null) {
            DataStore.setSiteParams(value)
            // Sending happens only when owner.isAdded is true. The activity is held weakly so the
            // event does not keep it alive, and the cast throws if the activity is not an
            // AppCompatActivity.
            if (owner.isAdded) {
                appStore().dispatch(ActivityNavigationEvent("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(owner.activity as AppCompatActivity), bundleOf("siteParams" to value)))
            }
        }
        // Starting each load inside the previous callback is what enforces the order; a load moved
        // out of its callback could run before the earlier value is cached.
        StoredData.load("labels") { labels: String? ->
            if (labels != null) {
                DataStore.setLabels(labels)
                if (owner.isAdded) {
                    appStore().dispatch(ActivityNavigationEvent("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(owner.activity as AppCompatActivity), bundleOf("labels" to labels)))
                }
            }
            StoredData.load("errorList") { errorList: String? ->
                if (errorList != null) {
                    DataStore.setErrorList(errorList)
                    if (owner.isAdded) {
                        appStore().dispatch(ActivityNavigationEvent("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(owner.activity as AppCompatActivity), bundleOf("errorList" to errorList)))
                    }
                }
                StoredData.load("baseParams") { baseParams: String? ->
                    if (baseParams != null) {
                        DataStore.setBaseParams(baseParams)
                        if (owner.isAdded) {
                            appStore().dispatch(ActivityNavigationEvent("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(owner.activity as AppCompatActivity), bundleOf("baseParams" to baseParams)))
                        }
                    }
                    // Runs only inside the base params callback, after all three stored loads have
                    // returned, whatever values they gave.
                    SplashFragment.onProcessingCompleted(owner)
                }
            }
        }
    }
}
