package app.checkin.page

import android.text.InputFilter

/** Lets only letters and digits into the identification fields. */
object UppercaseFilter {
    val filter: InputFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            if (Character.isLetterOrDigit(source[i])) kept.append(source[i])
        }
        if (kept.length == end - start) null else kept.toString()
    }
}
