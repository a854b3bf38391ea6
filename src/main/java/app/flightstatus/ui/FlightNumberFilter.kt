package app.flightstatus.ui

import android.text.InputFilter

/** Lets only letters and digits into the flight number (airline code then number). */
object FlightNumberFilter {
    private val filter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            if (Character.isLetterOrDigit(source[i])) kept.append(source[i])
        }
        if (kept.length == end - start) null else kept.toString()
    }

    @JvmStatic
    fun getInstance(): InputFilter = filter
}
