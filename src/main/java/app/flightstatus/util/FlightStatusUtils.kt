package app.flightstatus.util

import app.resources.cache.ResourceCache
import com.dalrotia.mdp.uikit.tabselector.TabItem
import java.util.Calendar
import java.util.Date

/** Date helpers of the flight-status search: the yesterday / today / tomorrow tabs and day times. */
object FlightStatusUtils {
    private val tabDays = listOf("tx_merciapps_today" to 0, "tx_merciapps_tomorrow" to 1, "tx_merciapps_yesterday" to -1)

    /** The date tabs: today (the first, chosen at start), tomorrow, yesterday. */
    @JvmStatic
    fun getTabItems(): ArrayList<TabItem> = ArrayList(tabDays.map { TabItem(ResourceCache.instance.getLabel(it.first)) })

    /** The day offset from today of a tab position. */
    @JvmStatic
    fun tabDayOffset(position: Int): Int = tabDays.getOrNull(position)?.second ?: 0

    /** Midnight (device time) of the day offset days from today, in epoch millis. */
    @JvmStatic
    fun dayFromToday(offset: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar.timeInMillis
    }

    /** The date of an epoch-millis time; 0 (not set) gives null. */
    @JvmStatic
    fun getDate(time: Long): Date? = if (time == 0L) null else Date(time)
}
