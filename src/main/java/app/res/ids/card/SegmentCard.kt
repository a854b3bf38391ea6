/*
 * Builds the card entirely in code: each property initializer creates a row or text view and
 * attaches it as it runs, so the order of declaration is the order on screen. Callers fill the
 * public TextViews and switch visibility. The init block hides the changed times, the day badges,
 * both check-in rows and the button until a caller shows them.
 */
package app.res.ids.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A home trip/segment card: countdown and destination rows, airport codes, cities, scheduled and
 * changed times with day badges, flight status, journey dates and duration, check-in rows, and the
 * bottom layer (three header/content pairs and the action button).
 */
class SegmentCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Each row is a horizontal LinearLayout (the LinearLayout default) stacked in the vertical
     * card, and each text() call appends to its row, so expandedContent1 sits to the left of
     * expandedContent2.
     */
    val expandedContentLayout = row()
    val expandedContent1 = text(expandedContentLayout)
    val expandedContent2 = text(expandedContentLayout)
    val compactContentLayout = row()
    val compactContent1 = text(compactContentLayout)
    val compactContent2 = text(compactContentLayout)
    val tripDetailsContent = row()
    val sourceAirportCodeText = text(tripDetailsContent)
    val sourceCityNameText = text(tripDetailsContent)
    val scheduledDepartureTimeText = text(tripDetailsContent)
    val changedDepartureTimeText = text(tripDetailsContent)
    val depatureExtraDayBadge = text(tripDetailsContent)
    val tripDurationText = text(tripDetailsContent)
    val destAirportCodeText = text(tripDetailsContent)
    val destCityNameText = text(tripDetailsContent)
    val scheduledArrivalTimeText = text(tripDetailsContent)
    val changedArrivalTimeText = text(tripDetailsContent)
    val arrivalExtraDayBadge = text(tripDetailsContent)
    val flightStatusInfoLayout = row()
    val flightNumberText = text(flightStatusInfoLayout)
    val flightStatusText = text(flightStatusInfoLayout)
    val journeyDateLayout = row()
    val journeyStartDateText = text(journeyDateLayout)
    val journeyEndDateText = text(journeyDateLayout)
    val checkinRowLargeText = row()
    val checkinTextLarge = text(checkinRowLargeText)
    val checkinRowSmallText = row()
    val checkinTextSml = text(checkinRowSmallText)
    /**
     * The row itself is private, so callers reach only its six texts. The button is added to the
     * card itself, below this row, not into it.
     */
    private val bottomLayer = row()
    val bottomLayerHeaderText1 = text(bottomLayer)
    val bottomLayerContentText1 = text(bottomLayer)
    val bottomLayerHeaderText2 = text(bottomLayer)
    val bottomLayerContentText2 = text(bottomLayer)
    val bottomLayerHeaderText3 = text(bottomLayer)
    val bottomLayerContentText3 = text(bottomLayer)
    val bottomLayerButton = Button(context).also { addView(it) }

    /**
     * This block runs after every property initializer above, so all views exist here. A GONE view
     * takes no space until a caller sets it VISIBLE.
     */
    init {
        orientation = VERTICAL
        changedDepartureTimeText.visibility = View.GONE
        changedArrivalTimeText.visibility = View.GONE
        depatureExtraDayBadge.visibility = View.GONE
        arrivalExtraDayBadge.visibility = View.GONE
        checkinRowLargeText.visibility = View.GONE
        checkinRowSmallText.visibility = View.GONE
        bottomLayerButton.visibility = View.GONE
    }

    /**
     * Uses the View's context, which the LinearLayout constructor sets before these initializers
     * run.
     */
    private fun row(): LinearLayout = LinearLayout(context).also { addView(it) }

    private fun text(parent: LinearLayout): TextView = TextView(context).also { parent.addView(it) }
}
