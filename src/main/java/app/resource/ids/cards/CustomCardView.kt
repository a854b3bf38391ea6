package app.resource.ids.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A home card: picture, title, description and action button (static cards), and the three text
 * rows a deal card fills (card title; deal title with a second text; deal description).
 */
class CustomCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val image = ImageView(context)
    val title = TextView(context)
    val description = TextView(context)
    val actionButton = Button(context)
    val customCardTextContent1: TextView get() = title
    val customCardTextContent2Text1 = TextView(context)
    val customCardTextContent2Text2 = TextView(context)
    val customCardTextContent3: TextView get() = description

    init {
        orientation = VERTICAL
        image.adjustViewBounds = true
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title)
        val row = LinearLayout(context)
        row.addView(customCardTextContent2Text1)
        row.addView(customCardTextContent2Text2)
        addView(row)
        addView(description)
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        customCardTextContent2Text1.visibility = View.VISIBLE
    }
}
