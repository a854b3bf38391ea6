/*
 * Shows one recent search as a card: it inflates its layout into itself, looks up each child view
 * once in the constructor, then colors them from named theme tokens. The child views are public
 * vars, so callers set the codes, dates, cabin and passenger text after construction; this class
 * sets no content itself.
 */
package com.dalrotia.mdp.searchpage.recentsearchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.style.ViewStyler
import app.font.util.TextViewStyler
import app.res.BackgroundDrawable
import app.ui.ids.ResourceLayouts
import app.common.core.search.ViewIds
import com.joooonho.SelectableRoundedImageView

class RecentSearchCard constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var destImg: SelectableRoundedImageView
    var departureCode: TextView
    var arrivalCode: TextView
    var arrowIcon: ImageView
    var dateText: TextView
    var cabinText: TextView
    var paxText: TextView
    var recentSearchLayout: ConstraintLayout
    var passImg: ImageView
    var cityCountView: TextView

    init {
        // Inflating with attachToRoot true places the layout under this card, so the findViewById
        // calls below can find its children only after this line.
        val view = LayoutInflater.from(context).inflate(ResourceLayouts.layout_recent_search_card, this, true) as ConstraintLayout
        destImg = findViewById(ViewIds.dest_img)
        departureCode = findViewById(ViewIds.departure_code)
        arrivalCode = findViewById(ViewIds.arrival_code)
        arrowIcon = findViewById(ViewIds.arrow_icon)
        dateText = findViewById(ViewIds.date_text)
        cabinText = findViewById(ViewIds.cabin_text)
        paxText = findViewById(ViewIds.pax_text)
        recentSearchLayout = findViewById(ViewIds.recent_search_layout)
        passImg = findViewById(ViewIds.pass_img)
        cityCountView = findViewById<TextView>(ViewIds.city_count_view)
        applyTheme()
    }
    /**
     * It is public, so it can be called again to restyle the card; the arrow and passenger icons
     * are tinted with the same title color as the airport codes.
     */
    fun applyTheme() {
        recentSearchLayout.background = BackgroundDrawable("card3ContainerBorder", 1, "card3ContainerBg", "card3ContainerShadow")
        ViewStyler.applyTextStyle(departureCode, colorTokenName = "card3Title")
        arrowIcon.setColorFilter(TextViewStyler.parseColor("card3Title"))
        ViewStyler.applyTextStyle(arrivalCode, colorTokenName = "card3Title")
        ViewStyler.applyTextStyle(dateText, colorTokenName = "card3Content")
        ViewStyler.applyTextStyle(cabinText, colorTokenName = "card3Content")
        ViewStyler.applyTextStyle(paxText, colorTokenName = "card3ContentPriority")
        // Only one corner gets a 10 dp radius; the other three stay square.
        destImg.setCornerRadiiDP(0f,0f,10f,0f)
        passImg.setColorFilter(TextViewStyler.parseColor("card3Title"))
    }
}
