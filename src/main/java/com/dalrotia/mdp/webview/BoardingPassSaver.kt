package com.dalrotia.mdp.webview

import app.boardingpass.json.BoardingPassJsonParser
import app.checkin.model.FlightID
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.google.gson.reflect.TypeToken
import core.app.base.common.storage.DataStore
import logging.core.Logger
import kotlin.jvm.internal.Ref

/**
 * Stores the boarding passes the check-in page hands over (sendMBPData): given what is stored
 * under DB_SSCI_BOARDINGPASS (a Gson list of FlightID), it parses the page's JSON with
 * BoardingPassJsonParser, replaces the stored flights with the same flight ID by the new ones,
 * keeps the others and saves the list back. The save time goes into mbpCacheTimeRef. JSON with no
 * flight leaves the store as it is.
 */
class BoardingPassSaver(
    private val mbpCacheTimeRef: Ref.ObjectRef<Any>,
    private val mbpData: String
) : (String?) -> Unit {

    override fun invoke(stored: String?) {
        val received = BoardingPassJsonParser.parse(mbpData)
        if (received.isEmpty()) return
        val receivedIds = received.map { it.flightID }.toSet()
        val merged = ArrayList<FlightID>()
        readStored(stored).filterTo(merged) { it.flightID !in receivedIds }
        merged.addAll(received)
        mbpCacheTimeRef.element = System.currentTimeMillis()
        DataStore.INSTANCE.save("DB_SSCI_BOARDINGPASS", CoreUtilsKt.getGson().toJson(merged), null)
    }

    private fun readStored(stored: String?): List<FlightID> {
        if (stored.isNullOrEmpty()) return emptyList()
        return try {
            CoreUtilsKt.getGson().fromJson<ArrayList<FlightID>>(stored, object : TypeToken<ArrayList<FlightID>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            Logger.error(e.toString())
            emptyList()
        }
    }
}
