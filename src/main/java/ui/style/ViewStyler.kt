/*
 * Applies colour and font tokens to Android views. ColorHelper.parseColorList turns a token into a
 * list of colour strings. A one-entry list becomes a solid colour, and a longer list can become a
 * gradient drawable; the view's type decides whether that goes to text colour, card colour or
 * background. ViewStyler gives Java callers static entry points, most of which forward to
 * applyStyle or applyBackground, while font work goes to TextViewStyler and FontCache.
 */
package ui.style

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.font.model.FontObject
import app.font.util.FontCache
import app.font.util.TextViewStyler
import app.font.util.TextViewStyler.applyFontStyle
import app.font.util.TextViewStyler.applyStyle
import logging.core.Logger
import com.joooonho.SelectableRoundedImageView
import com.vipulasri.ticketview.TicketView
import ui.style.StyleKit.StyleHelper as ColorHelper

fun TextView.useFont(style:String,mainActivityContext: Context?) {
    applyFontStyle(mainActivityContext,this,style)
}

/**
 * The context defaults to null and is passed to TextViewStyler unchanged.
 */
fun TextView.useStyle(style:String,mainActivityContext: Context? = null) {
    applyStyle(mainActivityContext,this,style)
}

/**
 * A blank typeface name or a size of 0 leaves that property unchanged. The size is multiplied by
 * TextViewStyler.getScale(), so a scale of 1.2 and a size of 15 give 18 sp.
 */
fun TextView.customizeTextView(context: Context,fontObject: FontObject){
    if(fontObject.typeface.isNotBlank()){
        typeface = context.loadTypeface(fontObject.typeface)
    }
    if(fontObject.size != 0){
        setTextSize(TypedValue.COMPLEX_UNIT_SP, (TextViewStyler.getScale() * fontObject.size).toFloat() )
    }
}

fun Context.loadTypeface(fontName:String): Typeface {
   // Falls back to Typeface.DEFAULT when the cache returns null for the name.
   return FontCache.INSTANCE.getFont(this, fontName) ?: Typeface.DEFAULT
}

 fun View.useColor(color:String) {
    // The token is parsed before the emptiness check, so parsing also runs for an empty string;
    // only a non-empty token is applied.
    val processedColorList = ColorHelper.parseColorList(color)
    if(color.isNotEmpty()){
        applyColorList(processedColorList)
    }else{
        Log.e("Style Kit", "Empty Color Passed")
    }
}

fun GradientDrawable.applyBackgroundColor(color:String) {
    val processedColorList = ColorHelper.parseColorList(color)
    if(color.isNotEmpty()){
        // Only the first parsed colour is used, so any further gradient entries are ignored.
        setColor(Color.parseColor(processedColorList[0]))
    }else{
        Logger.logError("Empty Color Passed")
    }
}

fun Button.applyBackgroundColor(processedColorList: List<String>) {
    // Layer index 1 is the second layer of the two-layer background that applyLayeredBackground
    // expects.
    applyLayeredBackground(processedColorList,1)
}

fun Button.applyTextColor(processedColorList: List<String>) {
    // Only the first entry is used, and an empty list throws.
    setTextColor(Color.parseColor(processedColorList[0]))
}

fun EditText.applyHintColor(processedColorList: List<String>) {
    setHintTextColor(Color.parseColor(processedColorList[0]))
}

/**
 * Only a LayerDrawable with exactly two layers or a GradientDrawable is changed; any other
 * background is left as it is. On a layer drawable, one colour recolours the layer in place, and
 * more colours replace the layer with a new gradient.
 */
private fun Button.applyLayeredBackground(colorList: List<String>, layerId: Int) {
    when(background){
        is LayerDrawable ->{
            val layerDrawable = background as LayerDrawable
            if(layerDrawable.numberOfLayers != 2) {
                Log.e("Style Kit","Handles on 2 layer drawables")
            } else {
                if(colorList.size == 1) {
                    try{
                        (layerDrawable.getDrawable(layerId) as GradientDrawable).setColor(Color.parseColor(colorList[0]))
                    }catch (exception: ClassCastException){
                        Log.e("Style Kit","Handles only gradient drawables as layer drawables")
                    }
                } else {
                    // setDrawableByLayerId finds layers by id, so the layer first gets a freshly
                    // generated id and is then replaced through it.
                    layerDrawable.setId(layerId, View.generateViewId())
                    layerDrawable.setDrawableByLayerId(layerDrawable.getId(layerId),ColorHelper.createGradientDrawable(colorList))
                }
            }
        }
        is GradientDrawable ->{
            // One or two colours give a solid fill of the first colour; three or more give a
            // gradient. For example, a two-entry list stays solid here.
            if(colorList.size < 3){
                (background as GradientDrawable).setColor(Color.parseColor(colorList[0]))
            } else {
                background = ColorHelper.createGradientDrawable(colorList)
            }
        }
    }
}

/**
 * Branches are checked in order and the first matching type wins. With several colours, text views
 * get only the first colour as their text colour, while other matched views get a gradient
 * background.
 */
private fun View.applyColorList(colorList: List<String>) {
    if(colorList.isEmpty()) Log.e("Style Kit","Empty List passed to apply color")
    else {
        // The first entry is parsed even when a gradient is built, because text views use it as
        // their text colour.
        val color = Color.parseColor(colorList[0])
        if(colorList.size > 1) {
            val gradientDrawable = ColorHelper.createGradientDrawable(colorList)
            when(this) {
                is TextView -> setTextColor(color)
                is CardView -> background = gradientDrawable
                is EditText -> setTextColor(color)
                is com.google.android.material.textview.MaterialTextView -> setTextColor(color)
                is LinearLayout,
                is RelativeLayout,
                is CoordinatorLayout -> background = gradientDrawable
                is FrameLayout ->  background = gradientDrawable
                is ConstraintLayout,
                is SelectableRoundedImageView,
                is View -> background = gradientDrawable
                is TicketView -> {
                    setBackgroundColor(color)
                }
                is com.google.android.material.card.MaterialCardView -> background = gradientDrawable
            }
        } else {
            when(this){
                is TextView -> setTextColor(color)
                is CardView -> setCardBackgroundColor(color)
                is com.google.android.material.card.MaterialCardView -> setCardBackgroundColor(color)
                is EditText -> setTextColor(color)
                is com.google.android.material.textview.MaterialTextView -> setTextColor(color)
                is LinearLayout,
                is RelativeLayout,
                is CoordinatorLayout,
                is FrameLayout,
                is ConstraintLayout,
                is SelectableRoundedImageView,
                is View -> setBackgroundColor(color)
                is TicketView -> {
                    setBackgroundColor(color)
                }
            }
        }
    }
}

/**
 * Uses ViewStyler.applyBackground, where only three or more colours produce a gradient.
 */
fun View.applyBackground(token: String) = ViewStyler.applyBackground(this, token)

fun Button.applyBackground(processedColorList: List<String>) = applyBackgroundColor(processedColorList)

fun String.parseColor(): Int = TextViewStyler.parseColor(this)

/**
 * The styling calls of the screens: colour and font tokens of [StyleKit] applied to views.
 */
object ViewStyler {

    /** The token's colour (text colour of a text view, background of other views), then for a text view with a context its font. */
    @JvmStatic
    @JvmOverloads
    fun applyStyle(view: View?, token: String, context: Context? = null) {
        // A null view is ignored. The colour is applied first, and the context goes to the font
        // step as given, even if null.
        if (view == null) return
        view.useColor(token)
        if (view is TextView) {
            TextViewStyler.applyFontStyle(context, view, token)
        }
    }

    // This and the following aliases forward unchanged to applyStyle; applyLabelStyle passes no
    // context.
    @JvmStatic
    fun applyStyleWithContext(view: View?, token: String, context: Context?) = applyStyle(view, token, context)

    @JvmStatic
    fun apply(view: View?, token: String, context: Context?) = applyStyle(view, token, context)

    @JvmStatic
    @JvmOverloads
    fun applyTextStyle(view: View?, colorTokenName: String, context: Context? = null) = applyStyle(view, colorTokenName, context)

    @JvmStatic
    fun styleText(view: View?, token: String, context: Context?) = applyStyle(view, token, context)

    @JvmStatic
    fun applyLabelStyle(view: View?, token: String) = applyStyle(view, token)

    @JvmStatic
    fun applyFontStyle(view: TextView?, token: String) {
        // Uses the view's own context, so callers need not supply one.
        if (view != null) TextViewStyler.applyFontStyle(view.context, view, token)
    }

    @JvmStatic
    fun applyColor(view: View?, token: String) {
        // A null view is ignored; otherwise this behaves the same as useColor.
        view?.useColor(token)
    }

    @JvmStatic
    fun applyViewStyle(view: View?, token: String) {
        view?.useColor(token)
    }

    /** The token's colour, or its gradient, as the view's background whatever the view is. */
    @JvmStatic
    fun applyBackground(view: View?, token: String) {
        if (view == null) return
        val colorList = ColorHelper.parseColorList(token)
        // An empty list only logs. One or two colours give a solid background of the first colour,
        // and three or more give a gradient, whatever the view type is.
        when {
            colorList.isEmpty() -> Log.e("Style Kit", "No color for $token")
            colorList.size > 2 -> view.background = ColorHelper.createGradientDrawable(colorList)
            else -> view.setBackgroundColor(Color.parseColor(colorList[0]))
        }
    }

    @JvmStatic
    fun applyBackgroundStyle(view: View?, token: String) = applyBackground(view, token)

    @JvmStatic
    fun styleBackground(view: View?, token: String) = applyBackground(view, token)

    @JvmStatic
    fun applyFont(view: TextView?, context: Context?, fontObject: FontObject) {
        // Nothing happens unless both the view and the context are non-null.
        if (view != null && context != null) view.customizeTextView(context, fontObject)
    }

    @JvmStatic
    fun applyFontObject(view: TextView?, context: Context?, fontObject: FontObject) = applyFont(view, context, fontObject)

    @JvmStatic
    fun applyHintTextColor(view: EditText?, color: String?) {
        // The single colour string is wrapped into a one-entry list, because applyHintColor reads
        // only its first entry.
        if (view != null && color != null) view.applyHintColor(listOf(color))
    }
}
