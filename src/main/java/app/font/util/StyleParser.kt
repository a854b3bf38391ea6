/*
 * Turns style JSON into maps of color strings and FontObjects, and builds linear GradientDrawables
 * from a comma-separated list whose last item names a direction. Each color is passed through
 * StyleKit.helper.resolveColor before Color.parseColor, and any color that cannot be parsed
 * becomes fully transparent.
 */
package app.font.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import app.font.error.FontException
import app.font.model.FontObject
import org.json.JSONException
import org.json.JSONObject
import ui.style.StyleKit

class StyleParser {
    /**
     * Expects {"colors": {name: value}}. A JSONException becomes a FontException, but a non-string
     * value fails the cast with ClassCastException, which is not caught here.
     */
    fun parseColors(colorsJson: String): Map<String, String> {
        val obj: JSONObject
        val superclassMap = mutableMapOf<String, String>()

        try {
            obj = JSONObject(colorsJson).getJSONObject("colors")
            obj.keys().forEach {
                val keyValue: String = obj[it] as String
                superclassMap[it] = keyValue
            }

        } catch (e: JSONException) {
            throw FontException("Invalid JSON passed and/or JSON passed does not match required format")
        }
        return superclassMap
    }

    /**
     * Expects {"fonts": {key: {"name": string, "size": int}}}; the map key is the JSON key, and
     * "name" supplies the typeface.
     */
    fun parseFonts(fontJson: String): Map<String, FontObject> {
        val fonts: JSONObject
        val fontMap = mutableMapOf<String, FontObject>()

        try {
            val ret = JSONObject(fontJson)
            fonts = ret.getJSONObject("fonts")
            fonts.keys().forEach {
                val value: JSONObject = fonts.getJSONObject(it)
                val element = FontObject()
                element.name = it
                element.typeface = value.getString("name")
                element.size = value.getInt("size")

                fontMap[element.name] = element
            }
        } catch (e: JSONException) {
            throw FontException("Invalid JSON passed and/or JSON passed does not match required format")
        }
        return fontMap
    }

    fun splitGradientColors(gradientColorString: String): MutableList<String> {
        // Items are not trimmed, so "#FF0000, #0000FF" yields " #0000FF" with a leading space.
        return gradientColorString.split(",").toMutableList()
    }

    private fun parseColorOrDefault(colorString: String): Int {
        // Color.parseColor throws IllegalArgumentException for unknown formats; the fallback is
        // alpha 0, i.e. transparent.
        return try {
            Color.parseColor(StyleKit.helper.resolveColor(colorString))
        } catch (e: IllegalArgumentException) {
            Log.e("Style Kit", "Invalid Color Passed")
            Color.parseColor("#00000000")
        }
    }

    // helper function that creates an int array of the gradients hex color
    fun toColorArray(gradientColorList: MutableList<String>): IntArray {
        return IntArray(gradientColorList.size) {
            parseColorOrDefault(gradientColorList[it])
        }
    }

    fun createGradientDrawable(gradientColorList: MutableList<String>): GradientDrawable? {

        // At least two colors plus a direction are needed: "#FF0000,#0000FF,L_R" gives a
        // left-to-right gradient of two colors, while a two-item list returns null.
        if (gradientColorList.count() > 2) {
            var gradientDirectionEnum = GradientDrawable.Orientation.BL_TR
            val direction = gradientColorList[gradientColorList.lastIndex]

            // An unrecognized direction keeps the BL_TR default, and its item is still removed as
            // the direction.
            when (direction) {
                "L_R" -> gradientDirectionEnum = GradientDrawable.Orientation.LEFT_RIGHT
                "T_B" -> gradientDirectionEnum = GradientDrawable.Orientation.TOP_BOTTOM
                "TL_BR" -> gradientDirectionEnum = GradientDrawable.Orientation.TL_BR
                "TR_BL" -> gradientDirectionEnum = GradientDrawable.Orientation.TR_BL
            }

            // This removes the direction from the caller's list itself, so the same list passed
            // again loses another item.
            gradientColorList.removeAt(gradientColorList.lastIndex)

            val colors = toColorArray(gradientColorList)
            return GradientDrawable(gradientDirectionEnum, colors).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }
        return null
    }
}
