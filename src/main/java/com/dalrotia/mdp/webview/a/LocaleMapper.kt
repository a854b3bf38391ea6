/*
 * Adds lang and country query parameters, taken from the session's language and country, to a URL.
 * Both codes are normalized first, then checked against a per-country list of allowed languages,
 * whose first entry is the fallback.
 */
package com.dalrotia.mdp.webview.a

import android.net.Uri
import app.cache.bridge.SessionState
import java.util.Locale

object LocaleMapper {

    /**
     * Maps a few uppercase codes to fixed values, e.g. "CN" to "zhcn"; anything else is only
     * lower-cased, so "FR" gives "fr".
     */
    fun normalizeLanguage(customLanguage: String): String {
        return when (customLanguage) {
            "CN" -> "zhcn"
            "GB" -> "en"
            "JP" -> "ja"
            "HK" -> "zhhk"
            "TW" -> "zhtw"
            else -> customLanguage.lowercase(Locale.ENGLISH)
        }
    }

    /**
     * Only "US" and "GB" are remapped, to "ar" and "uk"; all others are lower-cased, which is why
     * the map keys are lower case.
     */
    fun normalizeCountry(customCountry: String): String {
        return when (customCountry) {
            "US" -> "ar"
            "GB" -> "uk"
            else -> customCountry.lowercase(Locale.ENGLISH)

        }
    }

    private val countryLanguages = mapOf(
        "jp" to listOf("ja", "en"),
        "au" to listOf("ja", "en"),
        "hk" to listOf("ja", "en", "zhhk"),
        "cn" to listOf("ja", "en", "zhcn"),
        "kr" to listOf("ja", "en", "ko"),
        "sg" to listOf("ja", "en"),
        "id" to listOf("ja", "en"),
        "ph" to listOf("ja", "en"),
        "in" to listOf("ja", "en"),
        "my" to listOf("ja", "en"),
        "vn" to listOf("ja", "en"),
        "th" to listOf("ja", "en", "th"),
        "tw" to listOf("ja", "en", "zhtw"),
        "at" to listOf("ja", "en", "de"),
        "nl" to listOf("ja", "en"),
        "fr" to listOf("ja", "en", "fr"),
        "de" to listOf("ja", "en", "de"),
        "it" to listOf("ja", "en", "it"),
        "ru" to listOf("ja", "ru"),
        "es" to listOf("ja", "es"),
        "ch" to listOf("ja", "de", "fr"),
        "uk" to listOf("ja", "en"),
        "ar" to listOf("ja", "en"),
        "br" to listOf("ja", "en")

    )

    /**
     * False for a country missing from the map, so an unknown country never counts as supported.
     */
    fun isLanguageSupported(outLang: String, outCountry: String): Boolean {
        val languages = countryLanguages[outCountry]
        return languages != null && languages.isNotEmpty() && languages.contains(outLang)
    }

    fun localizeUrl(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        var lang = normalizeLanguage(SessionState.getLanguage())
        var country = normalizeCountry(SessionState.getCountry())

        var normalizedLang = lang.lowercase(Locale.ENGLISH)
        // Language "TW" with country "HK" becomes zhtw and then zhhk, which the hk list allows,
        // giving lang=zhhk&country=hk.
        normalizedLang = when {
            normalizedLang == "zhtw" && country.lowercase(Locale.ENGLISH) == "hk" -> {
                "zhhk"
            }
            else -> {
                lang
            }
        }
        if (isLanguageSupported(normalizedLang, country)) {
            builder.appendQueryParameter("lang", normalizedLang)
            builder.appendQueryParameter("country", country)
        } else {
            // Unsupported pairs fall back to the country's first language, e.g. "ko" with "jp"
            // gives lang=ja; an unknown country keeps the normalized language.
            builder.appendQueryParameter("lang", countryLanguages[country]?.firstOrNull() ?: normalizedLang)
            builder.appendQueryParameter("country", country)
        }

        return builder.toString()


    }
}
