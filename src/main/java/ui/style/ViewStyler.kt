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
import app.font.util.applyFontStyle
import app.font.util.applyStyle
import app.font.util.scale
import app.logging.Logger
import com.joooonho.SelectableRoundedImageView
import com.vipulasri.ticketview.TicketView

fun TextView.useFont(style:String,mainActivityContext: Context?) {
    applyFontStyle(mainActivityContext,this,style)
}

fun TextView.useStyle(style:String,mainActivityContext: Context? = null) {
    applyStyle(mainActivityContext,this,style)
}

fun TextView.customizeTextView(context: Context,fontObject: FontObject){
    if(fontObject.typeface.isNotBlank()){
        typeface = context.loadTypeface(fontObject.typeface)
    }
    if(fontObject.size != 0){
        setTextSize(TypedValue.COMPLEX_UNIT_SP, (scale * fontObject.size).toFloat() )
    }
}

fun Context.loadTypeface(fontName:String): Typeface {
   return FontCache.getFont(this, fontName) ?: Typeface.DEFAULT
}

 fun View.useColor(color:String) {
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
        setColor(Color.parseColor(processedColorList[0]))
    }else{
        Logger.logError("Empty Color Passed")
    }
}

fun Button.applyBackgroundColor(processedColorList: List<String>) {
    applyLayeredBackground(processedColorList,1)
}

fun Button.applyTextColor(processedColorList: List<String>) {
    setTextColor(Color.parseColor(processedColorList[0]))
}

fun EditText.applyHintColor(processedColorList: List<String>) {
    setHintTextColor(Color.parseColor(processedColorList[0]))
}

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
                    layerDrawable.setId(layerId, View.generateViewId())
                    layerDrawable.setDrawableByLayerId(layerDrawable.getId(layerId),ColorHelper.createGradientDrawable(colorList))
                }
            }
        }
        is GradientDrawable ->{
            if(colorList.size < 3){
                (background as GradientDrawable).setColor(Color.parseColor(colorList[0]))
            } else {
                background = ColorHelper.createGradientDrawable(colorList)
            }
        }
    }
}

private fun View.applyColorList(colorList: List<String>) {
    if(colorList.isEmpty()) Log.e("Style Kit","Empty List passed to apply color")
    else {
        val color = Color.parseColor(colorList[0])
        if(colorList.size > 1) {
            val gradientDrawable = ColorHelper.createGradientDrawable(colorList)
            when(this) {
                is TextView -> setTextColor(color)
                is CardView -> background = gradientDrawable
                is EditText -> setTextColor(color)
                is com.google.android.material.button.MaterialButton -> setTextColor(color)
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
                is com.google.android.material.button.MaterialButton -> setTextColor(color)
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
