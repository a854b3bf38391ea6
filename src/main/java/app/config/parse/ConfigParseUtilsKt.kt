/*
 * Helpers for pipe-delimited config values: reading an open-URL mode flag, testing a string's
 * length against allowed lengths, and filling a RecLocConfig from a length specification.
 */
package app.config.parse

import app.util.toIntOrZero
import app.model.locale.RecLocConfig

fun isOpenUrlInner(url: String): Boolean {
    if (url.contains("|")) {
        // Trailing empty parts are dropped, and only the second part is compared; for example,
        // "page|openURLInner" matches.
        val urlParts = url.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
        if (urlParts.size >= 2) {
            return "openURLInner" == urlParts[1]
        }
    }
    return "openURLInner" == "openURLInner"
}

/**
 * Returns true when input is empty or when its length equals no entry of a non-null list. With a
 * list of [6, 8], a 6-character input gives false and a 3-character one gives true. A null list
 * gives false for any non-empty input.
 */
fun isLengthUnlisted(input: String, list: ArrayList<Int>?): Boolean {
    var res = false
    if (input.isEmpty()) {
        return true
    }
    val length = input.length
    list?.forEach { item ->
        if (item != null && length == item) {
            res = true
        }
    } ?: run {
        res = true
    }

    if (!res) {
        return true
    }
    return false
}

/**
 * An empty specification leaves the config unchanged, and every call appends to recLocLengthList
 * rather than replacing it.
 */
fun RecLocConfig.createConfig(recLengthStr: String) {
    if (!recLengthStr.isEmpty()) {
        if (!recLengthStr.contains("|")) {
            recLocLength = recLengthStr.toIntOrZero()
            recLocLengthList.add(recLocLength)
        } else {
            val lengthParts = recLengthStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            lengthParts.forEach { lengthStr ->
                val tmpLength = lengthStr.toIntOrZero()
                recLocLengthList.add(tmpLength)
            }
            // The maximum covers the whole list, including entries added by earlier calls; for
            // example, "6|8" on an empty list sets recLocLength to 8, and recLocLength changes
            // only when that maximum is positive.
            val tmpRecLocLength = recLocLengthList.max()!!

            if (tmpRecLocLength > 0) {
                recLocLength = tmpRecLocLength
            }
        }

    }
}
