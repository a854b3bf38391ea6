@file:JvmName("AppStoreAccess")

package app.store

import app.state.model.AppState
import org.rekotlin.Store

/**
 * Kotlin access to the app-wide store that AppStoreKt holds (Kotlin cannot import a Java static):
 * as the property `appStore` and as the call `appStore()`.
 */
val appStore: Store<AppState>
    get() = AppStoreKt.getAppStore()

fun appStore(): Store<AppState> = AppStoreKt.getAppStore()
