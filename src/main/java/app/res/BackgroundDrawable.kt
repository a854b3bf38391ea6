package app.res

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import ui.style.StyleKit

/**
 * Background of cards, buttons and headers drawn from StyleKit colour tokens: a shape filled with
 * [bgToken]'s colour (or gradient) and outlined in [borderToken]'s colour, over a shadow in
 * [shadowToken]'s colour that shows below it.
 *
 * Without a background token (null or empty) [borderToken] is the fill and there is no outline.
 * [cornerRadius] is the corner radius in dp; [cornerCutout] lists the rounded corners
 * ("TL,TR,BL,BR"): null rounds all four, "" none.
 */
class BackgroundDrawable(
    borderToken: String,
    cornerRadius: Int,
    bgToken: String? = null,
    shadowToken: String? = null,
    cornerCutout: String? = null
) : LayerDrawable(arrayOf<Drawable>(GradientDrawable(), GradientDrawable())) {

    private val shadow = getDrawable(0) as GradientDrawable
    private val body = getDrawable(1) as GradientDrawable
    private val roundedCorners: List<String> =
        (cornerCutout ?: "TL,TR,BR,BL").split(",").map { it.trim() }
    private var borderColor: Int? = null

    init {
        val density = Resources.getSystem().displayMetrics.density
        val fill = StyleKit.helper.findColors(if (bgToken.isNullOrEmpty()) borderToken else bgToken)
        val gradient = if (fill.size > 2) StyleKit.helper.createGradientDrawable(fill) else null
        if (gradient != null) {
            body.orientation = gradient.orientation
            body.colors = gradient.colors
        } else {
            body.setColor(fill.firstOrNull()?.let { parse(it) } ?: Color.TRANSPARENT)
        }
        if (!bgToken.isNullOrEmpty()) {
            borderColor = firstColor(borderToken)
            setBorderWidth(density)
        }
        val shadowColor = if (shadowToken.isNullOrEmpty()) null else firstColor(shadowToken)
        shadow.setColor(shadowColor ?: Color.TRANSPARENT)
        if (shadowColor != null) {
            setLayerInset(1, 0, 0, 0, Math.round(2 * density))
        }
        setCornerRadius(cornerRadius * density)
    }

    /** Radius in px of the rounded corners. */
    fun setCornerRadius(radius: Float) {
        val radii = FloatArray(8)
        listOf("TL", "TR", "BR", "BL").forEachIndexed { i, corner ->
            if (corner in roundedCorners) {
                radii[2 * i] = radius
                radii[2 * i + 1] = radius
            }
        }
        shadow.cornerRadii = radii
        body.cornerRadii = radii.copyOf()
    }

    fun setRadius(radius: Float) = setCornerRadius(radius)

    /** Width in px of the outline; nothing without a border colour. */
    fun setBorderWidth(width: Float) {
        borderColor?.let { body.setStroke(Math.round(width), it) }
    }

    fun setStrokeWidth(width: Float) = setBorderWidth(width)

    private fun firstColor(token: String): Int? =
        StyleKit.helper.findColors(token).firstOrNull()?.let { parse(it) }

    private fun parse(color: String): Int? =
        try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
}
