@file:JvmName("CoreUtilsExt")

package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import org.json.JSONObject

/*
 * The Kotlin forms of the helpers in CoreUtilsKt (Kotlin callers import them as top-level and
 * extension functions); each hands on to the Java implementation.
 */

/** "key=value&…" of the map, see [CoreUtilsKt.buildPostString]. */
fun buildPostString(params: Map<String, String>): String = CoreUtilsKt.buildPostString(params)

@JvmName("buildPostStringOf")
fun Map<String, String>.buildPostString(): String = CoreUtilsKt.buildPostString(this)

/** The asset's text, or null when it can't be read. */
fun readAsset(context: Context, name: String): String? = CoreUtilsKt.readAsset(context, name)

@JvmName("readAssetOf")
fun Context.readAsset(name: String): String? = CoreUtilsKt.readAsset(this, name)

/** A String parsed, a Map copied, anything else through Gson as [clazz]. */
fun <T> T.toJsonObject(clazz: Class<T>? = null): JSONObject = CoreUtilsKt.toJsonObject(this, clazz)

/** A reply parsed into a JSONObject. */
fun filterCornerTypes(json: String): JSONObject = CoreUtilsKt.filterCornerTypes(json)

@JvmName("filterCornerTypesOf")
fun String.filterCornerTypes(): JSONObject = CoreUtilsKt.filterCornerTypes(this)

/** The entries of [cornerType] that [requiredCornerType] contains, see [CoreUtilsKt.filterCornerTypes]. */
fun filterCornerTypes(cornerType: String, requiredCornerType: String): String =
    CoreUtilsKt.filterCornerTypes(cornerType, requiredCornerType)
