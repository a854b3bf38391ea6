/*
 * Reads a points-expiry response. When status is "OK", it returns the points string with a
 * DateObject of day, short month name and year. Otherwise it returns an empty string and an empty
 * DateObject. The four formatters live on the object and are reused by every call.
 */
package app.boardingpass.json

import app.miles.model.DateObject
import app.util.toIntOrZero
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterCornerTypes
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

object ExpiryParser {
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    private val dayFormat = SimpleDateFormat("dd", Locale.ENGLISH)
    private val monthFormat = SimpleDateFormat("MM", Locale.ENGLISH)
    private val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)

    fun parseExpiry(response: String): Pair<String, DateObject> {
        var expiry = Pair("", DateObject())
        val resp = response.filterCornerTypes()
        val status = resp.getString("status")
        if (status == "OK") {
            val expiryPoints = resp.getString("expirePoints")
            val expireYear = resp.getString("expireYear")
            // Only the first eight characters are read, as year, month and day.
            val date = expireYear.substring(0, 8)

            val parse = compactDateFormat.parse(date)
            val day = dayFormat.format(parse)
            val month = monthFormat.format(parse)
            val year = yearFormat.format(parse)

            val expiryDate = DateObject(day, shortMonthName(month), year)
            expiry = Pair(expiryPoints, expiryDate)
        }

        return expiry
    }

    /**
     * Turns a two-digit month into the default locale's short name: "03" gives index 2, the third
     * month.
     */
    private fun shortMonthName(n: String): String {
        val monthNumber = n.toIntOrZero() - 1
        val df = DateFormatSymbols()
        return df.shortMonths[monthNumber]
    }
}
