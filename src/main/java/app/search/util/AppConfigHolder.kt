package app.search.util

import android.content.Context
import app.boardingpass.json.CabinPaxParser
import app.resources.cache.ResourceCache
import app.search.model.CabinObject
import app.search.model.FlightSegment
import app.search.model.Pax

/**
 * Search settings shared by every search form in the process: the cabins offered, the passenger
 * types with their default counts, the passenger info types, whether the search is paid with miles,
 * and the award airport list JSON ({"array": [{"name", "code"}, ...]}). The cabins and passenger
 * types are filled by AwardConverterFlag.load at the start; read by CabinData, PaxData and the search helpers.
 */
class AppConfigHolder {

    companion object {
        /** The cabins the search form offers; the same list AwardConverterFlag holds. */
        fun getCabinList(): ArrayList<CabinObject> = AwardConverterFlag.getCabinList()

        /** After a country or language change (launch page): loads the search configuration again, then goes on. */
        fun loadConfig(context: Context, callback: (Any?) -> Unit) = AwardConverterFlag.load(context) { callback(null) }
    }

    /** Passenger types with their default counts, and the passenger info types. */
    class PaxConfig(
        private var defaultPaxList: ArrayList<Pax> = ArrayList(),
        private var paxInfoTypes: ArrayList<FlightSegment> = ArrayList()
    ) {
        fun getDefaultPaxList(): ArrayList<Pax> = defaultPaxList
        fun setDefaultPaxList(list: ArrayList<Pax>) {
            defaultPaxList = list
        }

        fun getPaxInfoTypes(): ArrayList<FlightSegment> = paxInfoTypes
        fun setPaxInfoTypes(list: ArrayList<FlightSegment>) {
            paxInfoTypes = list
        }
    }

    object AwardConverterFlag {
        private var cabinList: ArrayList<CabinObject> = ArrayList()
        private var paxConfig: PaxConfig = PaxConfig()
        private var enabled: Boolean = false
        private var value: String = ""
        private var siteCabins: ArrayList<CabinObject> = ArrayList()

        /** Java callers reach the object as `AwardConverterFlag.Companion`. */
        @JvmField val Companion = this

        /**
         * At start-up (and after a country change): the search's global lists, cabins ("cabinList") and passenger
         * types ("paxList"), through CabinPaxParser; the site's cabins are kept so that a deal's narrower list can
         * be undone; then goes on.
         */
        fun load(context: Context, callback: () -> Any?) {
            ResourceCache.getGlobalList("cabinList") { cabins ->
                cabinList = CabinPaxParser.INSTANCE.parseCabinList(cabins.toString())
                siteCabins = ArrayList(cabinList)
                ResourceCache.getGlobalList("paxList") { pax ->
                    paxConfig.setDefaultPaxList(CabinPaxParser.INSTANCE.parsePaxList(pax.toString()))
                    callback()
                }
            }
        }

        /** Gives the search its site's cabins back (a deal may have replaced them), then goes on. */
        @JvmStatic
        fun refreshSearchList(context: Context, callback: () -> Any?) {
            cabinList = ArrayList(siteCabins)
            callback()
        }

        fun getCabinList(): ArrayList<CabinObject> = cabinList

        /** Replaces the cabins offered, e.g. with only a deal's cabins. */
        fun setCabinList(list: ArrayList<CabinObject>) {
            cabinList = list
        }

        fun getPaxConfig(): PaxConfig = paxConfig
        fun setPaxConfig(config: PaxConfig) {
            paxConfig = config
        }

        fun getPaxInfoTypes(): ArrayList<FlightSegment> = paxConfig.getPaxInfoTypes()

        /** Whether the search is paid with miles: SearchData.isAward, set as each search is launched. */
        fun isEnabled(): Boolean = enabled
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        /** The award airport list JSON, {"array": [{"name", "code"}, ...]}; empty until loaded. */
        fun getValue(): String = value
        fun setValue(json: String) {
            value = json
        }
    }
}
