@file:JvmName("GsonAccess")

package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import com.google.gson.Gson

/** The app's Gson ([CoreUtilsKt.getGson]) as Kotlin callers name it. */
val gson: Gson
    get() = CoreUtilsKt.getGson()
