@file:JvmName("AppStoreAccess")

package app.store

import app.state.model.AppState
import i.c.h_2

/**
 * Kotlin access to the app-wide store that AppStoreKt holds (Kotlin cannot import a Java static):
 * as the property `appStore` and as the call `appStore()`.
 */
val appStore: h_2<AppState>
    get() = AppStoreKt.getAppStore()

fun appStore(): h_2<AppState> = AppStoreKt.getAppStore()
