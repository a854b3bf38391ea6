/*
 * Turns a loyalty activity response into a month-by-month, day-by-day map of activity rows between
 * two dates. parseActivities first seeds the map with every month in the requested range through
 * monthsBetween, newest first, so months with no activity still appear. It then walks the JSON
 * activities and files each one under its month and day keys. Those keys are built with monthName
 * and the formatters held in the object, so every call reuses the same SimpleDateFormat instances.
 * Each activity yields an award-miles row and, when its tier points are not "0", a second
 * tier-miles row.
 */
package app.boardingpass.json

import app.util.toIntOrZero
import app.resources.cache.ResourceCache
import app.miles.model.DateObject
import app.miles.model.MilesActivityObject
import app.miles.model.MilesStatementObject
import app.miles.model.MonthObject
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterCornerTypes as parseJsonObject
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LoyaltyActivityParser {

    /**
     * Only the first eight characters of the range bounds and of each activityDate are parsed, so
     * those inputs must start with a yyyyMMdd date such as "20230415".
     */
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

    private val dayFormat = SimpleDateFormat("dd", Locale.ENGLISH)

    /**
     * The day, month and year formatters split a parsed Date into the strings that build
     * MonthObject and DateObject keys; 15 April 2023 gives "15", "04" and "2023".
     */
    private val monthFormat = SimpleDateFormat("MM", Locale.ENGLISH)

    private val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)

    /**
     * Returns an insertion-ordered map from month to an insertion-ordered map from day to that
     * day's rows. Only a response whose status is "OK" is read; any other status returns just the
     * seeded empty months. Lookups use containsKey and get, so grouping relies on MonthObject and
     * DateObject equality.
     */
    fun parseActivities(
        response: String,
        fromDate: String,
        toDate: String
    ): LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> {
        val activityMap = LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>>()
        var activityDate: Date
        val compactFormat = compactDateFormat
        // substring(0, 8) throws when a bound is shorter than eight characters; a longer value,
        // such as a date with a time appended, is cut to its date part.
        val calendarFromDate = compactFormat.parse(fromDate.substring(0, 8))
        val calendarToDate = compactFormat.parse(toDate.substring(0, 8))

        //get all the months between the dates and add them to map
        for (monthObjectInMap in monthsBetween(calendarFromDate, calendarToDate)) {
            // Seeding puts the range's months first in the map, newest to oldest; a month seen
            // only in the activities is appended after them, in order of first appearance.
            if (!activityMap.containsKey(monthObjectInMap)) {
                activityMap.put(monthObjectInMap, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>())
            }
        }
        val jsonResp = parseJsonObject(response)
        if (jsonResp.getString("status") == "OK") {
            val arrActivities = jsonResp.getJSONArray("activities")
            val arrActivitiesLen = arrActivities.length()
            for (i in 0 until arrActivitiesLen) {
                val milesStatement = MilesStatementObject()
                val activityJson = arrActivities.getJSONObject(i)
                //read values from json and store in milesStatement
                if (activityJson.has("awardPoints")) {
                    milesStatement.awardPoints = activityJson.getString("awardPoints")
                }
                if (activityJson.has("redeemedPoints")) {
                    milesStatement.redeemedPoints = activityJson.getString("redeemedPoints")
                }
                if (activityJson.has("definition")) {
                    milesStatement.definition = activityJson.getString("definition")
                }
                if (activityJson.has("tierPoints")) {
                    milesStatement.tierPoints = activityJson.getString("tierPoints")
                }
                if (activityJson.has("operationType")) {
                    milesStatement.operationType = activityJson.getString("operationType")
                }
                if (activityJson.has("expireDate")) {
                    milesStatement.expireDate = activityJson.getString("expireDate")
                }
                if (activityJson.has("activityDate")) {
                    milesStatement.activityDate = activityJson.getString("activityDate")
                }
                if (activityJson.has("activity")) {
                    milesStatement.activity = activityJson.getString("activity")
                }

                // activityDate is required, and an activity without it fails here on the non-null
                // assertion. For "20230415" in an English default locale, the month key becomes
                // ("April", "2023") and the day key ("15", "Apr", "2023").
                activityDate = compactFormat.parse(milesStatement.activityDate!!.substring(0, 8))
                val milesMonthObject =
                    MonthObject(monthName(monthFormat.format(activityDate), true), yearFormat.format(activityDate))
                val milesActivityDate =
                    DateObject(dayFormat.format(activityDate), monthName(monthFormat.format(activityDate), false), yearFormat.format(activityDate))
                // The award row carries the award points and the award-miles label looked up from
                // ResourceCache.
                val milesActivity = MilesActivityObject(
                    milesStatement.definition,
                    milesStatement.operationType,
                    milesStatement.awardPoints,
                    ResourceCache.instance.getString("tx_merciapps_loyalty_award_miles")
                )
                // Month and day buckets are created on demand, so activities dated outside the
                // seeded range are still kept.
                if (!activityMap.containsKey(milesMonthObject)) {
                    activityMap.put(milesMonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>())
                }
                if (activityMap[milesMonthObject] != null && !activityMap[milesMonthObject]!!.contains(milesActivityDate)) {
                    activityMap[milesMonthObject]!!.put(milesActivityDate, ArrayList<MilesActivityObject>())
                }
                if (activityMap[milesMonthObject] != null) {
                    if (activityMap[milesMonthObject]!!.get(milesActivityDate) != null)
                        activityMap[milesMonthObject]!!.get(milesActivityDate)!!.add(milesActivity)
                }
                // The test compares with the string "0", so a value such as "00" still adds a tier
                // row. That row goes into the same day list right after its award row.
                if (milesStatement.tierPoints != "0") {
                    var milesActivity =
                        MilesActivityObject(
                            milesStatement.definition,
                            milesStatement.operationType,
                            milesStatement.tierPoints,
                            ResourceCache.instance.getString("tx_merciapps_loyalty_tier_miles")
                        )
                    if (!activityMap.containsKey(milesMonthObject)) {
                        activityMap.put(milesMonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>())
                    }
                    if ((activityMap[milesMonthObject] != null) && !activityMap[milesMonthObject]!!.contains(milesActivityDate)) {
                        activityMap[milesMonthObject]!!.put(milesActivityDate, ArrayList<MilesActivityObject>())
                    }
                    if (activityMap[milesMonthObject] != null) {
                        if (activityMap[milesMonthObject]!!.get(milesActivityDate) != null)
                            activityMap[milesMonthObject]!!.get(milesActivityDate)!!.add(milesActivity)
                    }
                }
            }
        }
        return activityMap
    }

    // Lists the months from the end date back to the start date, newest first.
    private fun monthsBetween(startDate: Date, endDate: Date): ArrayList<MonthObject> {
        val monthObjs = arrayListOf<MonthObject>()
        val startMonth = monthFormat.format(startDate)
        val startYear = yearFormat.format(startDate)
        val endMonth = monthFormat.format(endDate)
        val endYear = yearFormat.format(endDate)
        val yearDiff = endYear.toIntOrZero() - startYear.toIntOrZero()
        // The branch is chosen by the year difference. In the same year, months run from the end
        // month down to the start month, so an end month before the start month gives an empty
        // list. One year apart, 2022-11 to 2023-02 gives Feb and Jan 2023, then Dec and Nov 2022.
        when (yearDiff) {
            0 -> {
                //both dates in the same year
                for (index in endMonth.toIntOrZero() downTo startMonth.toIntOrZero()) {
                    monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), endYear))
                }
            }
            1 -> {
                //end year header
                for (index in endMonth.toIntOrZero() downTo 1) {
                    monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), endYear))
                }
                //start year header
                for (index in 12 downTo startMonth.toIntOrZero()) {
                    monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), startYear))
                }
            }
            else -> {
                //end year header
                for (index in endMonth.toIntOrZero() downTo 1) {
                    monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), endYear))
                }
                //years totally between the dates
                for (year in endYear.toIntOrZero() - 1 downTo startYear.toIntOrZero() + 1) {
                    // Whole years strictly between the bounds contribute all twelve months;
                    // 2021-11 to 2023-01 gives Jan 2023, Dec down to Jan 2022, then Dec and Nov
                    // 2021.
                    for (index in 12 downTo 1) {
                        monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), year.toString()))
                    }
                }
                //start year header
                for (index in 12 downTo startMonth.toIntOrZero()) {
                    monthObjs.add(MonthObject(monthName(index.toString(), fullForm = true), startYear))
                }
            }
        }
        return monthObjs
    }

    /**
     * Converts a one-based month string to its name from the default locale's DateFormatSymbols,
     * full or short; "04" gives "April" or "Apr" in English.
     */
    private fun monthName(str: String, fullForm: Boolean): String {
        // The symbol arrays are zero-based, so "01" to "12" map to January through December.
        val month: Int = str.toIntOrZero() - 1
        if (fullForm)
            return DateFormatSymbols().getMonths()[month]
        else {
            return DateFormatSymbols().getShortMonths()[month]
        }
    }
}
