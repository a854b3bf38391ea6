/*
 * Parses a pipe-separated list of allowed lengths into a RecLocConfig that holds the longest
 * length and the list, and checks a value's length against that list.
 */
package app.triplist.recloc

import app.model.locale.RecLocConfig

fun String.parseRecLocConfig(): RecLocConfig {
    val lengthList = arrayListOf<Int>()
    var maxLength = 0

    // An empty string yields a max of 0 and an empty list.
    if (isNotEmpty()) {
        if (contains("|")) {
            // For "6|8|" split gives ["6","8",""], and the trailing empty piece is dropped, giving
            // [6, 8] with max 8. Pieces that are not integers throw NumberFormatException.
            val lengths = split("\\|".toRegex())
            val trimmedLengths = lengths.dropLastWhile(String::isEmpty)
            trimmedLengths.forEach { lengthStr -> lengthList.add(lengthStr.toInt()) }
            maxLength = lengthList.maxOrNull()!!
        } else {
            maxLength = toInt()
            lengthList.add(maxLength)
        }
    }

    return RecLocConfig(maxLength, lengthList)
}

fun CharSequence.isValidRecLoc(recLocLengthList: ArrayList<Int>): Boolean =
    when {
        isEmpty() -> false
        // With [6, 8], "ABC123" (length 6) passes and a 7-character value fails; an empty list
        // rejects every value.
        recLocLengthList.any { length == it } -> true
        else -> false
    }
