package ui.style

import android.graphics.drawable.GradientDrawable
import app.font.model.FontObject
import app.font.util.StyleParser

/**
 * Theme registry: the colour and font tokens of the app, read from the assets colors.json
 * (`{"colors":{token:"#RRGGBB" or "c1,c2,…,DIR"}}`) and fonts.json
 * (`{"fonts":{token:{"name":typeface,"size":sp}}}`) by [StyleHelper.initialize].
 */
object StyleKit {

    @JvmField
    val helper: StyleHelper = StyleHelper

    fun getFont(key: String): FontObject? = helper.findFont(key)

    fun getColors(key: String): List<String> = helper.findColors(key)

    fun getValue(name: String): String? = helper.getColor(name)

    fun getColor(name: String): String? = helper.getColor(name)

    object StyleHelper {

        private val parser = StyleParser()

        @Volatile
        private var colors: Map<String, String> = emptyMap()

        @Volatile
        private var fonts: Map<String, FontObject> = emptyMap()

        /** Replaces the registry with the tokens of both JSON texts; throws FontException on bad JSON. */
        fun initialize(colorsJson: String, fontsJson: String) {
            val parsedColors = parser.parseColors(colorsJson)
            val parsedFonts = parser.parseFonts(fontsJson)
            colors = parsedColors
            fonts = parsedFonts
        }

        fun load(colorsJson: String, fontsJson: String) = initialize(colorsJson, fontsJson)

        fun findFont(style: String): FontObject? = fonts[style]

        fun getFont(tokenName: String): FontObject? = findFont(tokenName)

        /**
         * The colour list of a token: its comma-separated entries (one colour, or the gradient
         * colours followed by the direction), an entry that names another token replaced by that
         * token's first colour. Empty for an unknown token.
         */
        fun findColors(name: String): List<String> {
            val value = colors[name] ?: return emptyList()
            return parser.splitGradientColors(value).map { resolveColor(it.trim()) }
        }

        /** First colour of the token [name], or [name] itself when it is no token (e.g. "#FFFFFF"). */
        fun resolveColor(name: String): String =
            colors[name]?.let { parser.splitGradientColors(it)[0].trim() } ?: name

        fun getColor(name: String): String? = findColors(name).firstOrNull()

        fun translate(key: String): String? = getColor(key)

        fun getColorHex(key: String): String = resolveColor(key)

        fun getColorList(name: String): List<String> = findColors(name)

        fun getStyleValues(name: String): List<String> = findColors(name)

        fun getValues(key: String): List<String> = findColors(key)

        fun splitColors(color: String): List<String> = findColors(color)

        fun parseColorList(color: String): List<String> = findColors(color)

        /** A linear gradient from a colour list ending in its direction, or null for fewer than two colours. */
        fun createGradientDrawable(colorList: List<String>): GradientDrawable? =
            parser.createGradientDrawable(colorList.toMutableList())
    }
}
