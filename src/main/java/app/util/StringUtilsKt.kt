/*
 * Holds string extension helpers used across the app: flag parsing, word capitalization, mappings
 * between country-style codes, language codes and Locales, and safe number, date and drawable
 * conversion. The conversion helpers catch exceptions, log them through Logger and return 0 or
 * null instead of throwing. The JvmName annotation puts everything in one StringUtilsKt class for
 * Java callers.
 */
@file:JvmName("StringUtilsKt")

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import logging.core.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Case-insensitive: "TRUE", "Y" and "YES" give true, and everything else, including "", gives
 * false.
 */
fun String.asBoolean(): Boolean {
    if ((this.length > 0) && (this.equals(
            "TRUE",
            true
        ) || this.equals("Y", true) || this.equals("YES", true))
    ) {
        return true
    }
    return false
}

/**
 * The first letter of each space-separated word becomes
 * uppercase and the rest of the letters become lowercase
 * e.g. John=>John   JOHN=>John    john=>John   JoHn=>John
 */

fun String.toCamelCase(): String {
    // For example, "jOHN  smith" is split into "jOHN", "", "smith"; the empty piece is skipped,
    // and the result is "John Smith".
    return if (TextUtils.isEmpty(this)) {
        ""
    } else
        this.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .let { strArrays: Array<out String> ->
                var result = ""
                strArrays
                    .filter { !TextUtils.isEmpty(it) }.forEach {
                        var firstWord = it.substring(0, 1).toUpperCase() + it.substring(1).toLowerCase();
                        result += "${firstWord} "
                    }
                // Each word adds a trailing space, which the trim below removes.
                result
            }.trim { it <= ' ' }
}


/**
 * Maps a site code to a language tag, such as "TW" to "zh-tw" or "FC" to "fr-ca"; any other code
 * is just lowercased, so "FR" gives "fr".
 */
fun String.toISOCode(): String {
    return when (this) {
        "GB" -> "en"
        "US" -> "en"
        "CN" -> "zh"
        "TW" -> "zh-tw"
        "DK" -> "da"
        "FC" -> "fr-ca"
        "JP" -> "ja"
        "KR" -> "ko"
        "LK" -> "si"
        "PO" -> "pt"
        "IR" -> "fa"
        "BR" -> "pt"
        "SE" -> "sv"
        "MY" -> "ms"
        "MM" -> "my"
        "VN" -> "vi"
        "TK" -> "tr"
        "RS" -> "sr"
        else -> this.toLowerCase()
    }
}

/** [asBoolean] of a value that may be null (null gives false), as a plain and a Java call. */
fun toBoolean(value: String?): Boolean = value?.asBoolean() ?: false

/**
 * The extension and the plain function above would both compile to a static toBoolean(String) in
 * StringUtilsKt, so the extension needs its own JVM name.
 */
@JvmName("toBooleanOf")
fun String?.toBoolean(): Boolean = toBoolean(this)

/**
 * Matches toISOCode as Locale objects, but has no "TK" case, so "TK" gives Locale("tk") here while
 * toISOCode gives "tr".
 */
fun String.toISOLocale() =
    when (this) {
        "GB" -> Locale("en")
        "US" -> Locale("en")
        "CN" -> Locale("zh")
        "TW" -> Locale("zh", "TW")
        "DK" -> Locale("da")
        "FC" -> Locale("fr", "CA")
        "JP" -> Locale("ja")
        "KR" -> Locale("ko")
        "LK" -> Locale("si")
        "PO" -> Locale("pt")
        "IR" -> Locale("fa")
        "BR" -> Locale("pt")
        "SE" -> Locale("sv")
        "MY" -> Locale("ms")
        "MM" -> Locale("my")
        "VN" -> Locale("vi")
        "RS" -> Locale("sr")
        else -> Locale(this.toLowerCase())
    }

/**
 * Any value toInt rejects gives 0 and is logged; for example, "", "3.5" and " 3" all return 0.
 */
fun String.toIntOrZero(): Int {
    return try {
        this.toInt()
    } catch (e: Exception) {
        Logger.error(e.toString())
        0
    }
}

/**
 * Maps a locale string such as "en_US" to a site code: "en_US" gives "US", "en" or "en_GB" gives
 * "GB", "fr_CA" gives "FC", and an unlisted language gives null.
 */
fun String.toMerciLanguageCode(): String? {
    when (this.split("_")[0]) {
        "en" -> {
            if (this.split("_").size > 1) {
                if (this.split("_")[1].equals("US", true)) return "US"
            }
            return "GB"
        }
        "zh" -> {
            if (this.split("_").size > 1) {
                if (this.split("_")[1].equals("TW", true)) return "TW"
            }
            return "CN"
        }
        "fr" -> {
            if (this.split("_").size > 1) {
                if (this.split("_")[1].equals("CA", true)) return "FC"
            }
            return "FR"
        }
        "es" -> return "ES"
        "de" -> return "DE"
        "it" -> return "IT"
        "pt" -> return "PO"
        "he" -> return "HE"
        "ar" -> return "AR"
        "ja" -> return "JP"
        "ko" -> return "KO"
        "ru" -> return "RU"
        "no" -> return "NO"
        "fi" -> return "FI"
        "sv" -> return "SE"
        "is" -> return "IS"
        "pl" -> return "PL"
        "cs" -> return "CS"
        "sk" -> return "SK"
        "hu" -> return "HU"
        "da" -> return "DK"
        "ms" -> return "MY"
        "tr" -> return "TR"
        "th" -> return "TH"
        "nl" -> return "NL"
        "vi" -> return "VN"
        "bg" -> return "BG"
        "az" -> return "AZ"
        "fo" -> return "FO"
    }
    return null
}

/**
 * The default applies only to an empty string; any non-empty value other than TRUE, Y or YES gives
 * false.
 */
fun String.asBooleanWithDefault(defaultValue: Boolean): Boolean {
    var returnBoolean = defaultValue
    if ((this.length > 0)) {
        returnBoolean = (this.equals("TRUE", true) || this.equals(
            "Y",
            true
        ) || this.equals("YES", true))
    }
    return returnBoolean
}

/**
 * Unlike toDate, a parse failure here is not caught and reaches the caller.
 */
fun String.toDateString(inputPattern: String, outputPattern: String): String {
    val inputFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
    val date = inputFormat.parse(this)
    return date.formatDate(outputPattern)
}

/**
 * Returns null, and logs the error, when the text does not match the pattern; the default pattern
 * is yyyyMMdd in the device locale.
 */
fun String.toDate(sdfPattern: String = "yyyyMMdd", locale: Locale = Locale.getDefault()): Date? {
    try {
        val sdf = SimpleDateFormat(sdfPattern, locale)
        return sdf.parse(this)
    } catch (e: Exception) {
        Logger.error(e.toString())
        return null
    }
}

fun String.getDrawable(context: Context): Drawable? {
    try {
        // getIdentifier returns 0 for an unknown name, and ContextCompat.getDrawable then throws
        // Resources.NotFoundException, which leads to the null below.
        val id: Int = context.resources.getIdentifier(this, "drawable", context.packageName)
        return ContextCompat.getDrawable(context, id)
    } catch (e: Exception) {
        Logger.error(e.toString())
        return null
    }
}

/**
 * Replaces "{i}" placeholders with values[i], so "{0} to {1}" with ["A", "B"] gives "A to B";
 * values must have an entry for every index that appears.
 */
fun String.formatValues(values: List<String>): String {
    var message = this

    // Indexes are tried from 0 up to the template's length, so a placeholder whose index is at
    // least that length is left unchanged.
    for (i in 0 until this.length) {
        val key = "{$i}"
        if (message.contains(key)) {

            message = message.replace(key, values[i])
        }
    }
    return message
}
