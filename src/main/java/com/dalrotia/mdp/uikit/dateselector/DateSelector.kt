/*
 * Inflates a date-selector layout into itself, binds its child views through an id-keyed lookup
 * cache and styles them once at construction. Callers switch between a dates state (showDates,
 * which shows both sides and the hyphen) and an empty state (showEmpty, which hides both sides and
 * their placeholders and shows one message chosen by trip type). Showing or hiding the departure
 * side also re-anchors the hyphen with a ConstraintSet, because its start anchor changes from the
 * month-year view to the departure placeholder. The two post helpers read the shared selecting and
 * locked flags before queuing a task on dateLayout.
 */
package com.dalrotia.mdp.uikit.dateselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.IconBinder
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

// Renders the trip-date selector (departure / arrival day / month-year rows) and exposes
// helpers to show or hide either side and to post work onto the date layout.
class DateSelector(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var titleView: TextView
    var dateLayout: ConstraintLayout
    var depDateView: TextView
    var depMonthYearView: TextView
    var depDayView: TextView
    var arrDateView: TextView
    var arrMonthYearView: TextView
    var arrDayView: TextView
    var dateHyphen: FrameLayout
    var commaView: TextView
    var deptEmpty: TextView
    var arrEmpty: TextView
    var emptyView: TextView
    var dateSelectorView: ConstraintLayout
    var arrowView: ImageView

    /**
     * Created on the first findCachedView call, so it is null until the init block starts binding
     * views.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var textRatio = 0f
    /**
     * Stays 1 unless getLocaleFromContext finds an RTL layout direction; nothing shown sets it
     * back to 1.
     */
    private var direction = 1 // 1 = LTR, -1 = RTL
    /**
     * Together with selecting, decides whether postWhenIdle or postWhenSelecting queue anything;
     * while locked is true, neither does.
     */
    private var locked = false
    private var selecting = false

    private fun applyStyles() {
        dateLayout.background = BackgroundDrawable(
            "widgetBorder", 1,
            "widgetBg", "widgetBorderShadow"
        )
        ViewStyler.applyViewStyle(dateHyphen, "searchHeading3")
        ViewStyler.applyStyle(titleView, "searchHeading2", context)
        ViewStyler.applyStyle(depDateView, "searchHeading3", context)
        ViewStyler.applyStyle(depMonthYearView, "searchContent2", context)
        ViewStyler.applyStyle(commaView, "searchContent2", context)
        ViewStyler.applyStyle(depDayView, "searchContent3", context)
        ViewStyler.applyStyle(arrDateView, "searchHeading3", context)
        ViewStyler.applyStyle(arrMonthYearView, "searchContent2", context)
        ViewStyler.applyStyle(arrDayView, "searchContent3", context)
        ViewStyler.applyStyle(deptEmpty, "searchContent2", context)
        ViewStyler.applyStyle(arrEmpty, "searchContent2", context)
        ViewStyler.applyStyle(emptyView, "searchContent1", context)
        IconBinder.bindIcon(arrowView, context)
        val departureView = depMonthYearView
        // Gives the month-year text size relative to the day text size, e.g. sizes 42 and 28 give
        // (42 - 28) / 28 = 0.5; this can only run after both views are bound.
        textRatio = (departureView.textSize - depDayView.textSize) / depDayView.textSize
    }

    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View? {
        // A miss covers both an absent key and a stored null, so an id with no matching view is
        // searched again on every call instead of being served from the cache.
        if (viewCache == null) viewCache = HashMap()
        var found = viewCache!![id]
        if (found == null) {
            found = findViewById<View?>(id)
            viewCache!![id] = found
        }
        return found
    }

    init {
        // Inflating with attachToRoot true returns this view itself, so the cast holds, and the
        // children must exist before the lookups below.
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_date_selector, this, true) as ConstraintLayout
        titleView = findCachedView(ViewIds.title_view) as TextView
        dateLayout = findCachedView(ViewIds.date_layout) as ConstraintLayout
        depDateView = findCachedView(ViewIds.dep_date_view) as TextView
        depMonthYearView = findCachedView(ViewIds.dep_month_year_view) as TextView
        depDayView = findCachedView(ViewIds.dep_day_view) as TextView
        arrDateView = findCachedView(ViewIds.arr_date_view) as TextView
        arrMonthYearView = findCachedView(ViewIds.arr_month_year_view) as TextView
        arrDayView = findCachedView(ViewIds.arr_day_view) as TextView
        dateHyphen = findCachedView(ViewIds.date_hyphen) as FrameLayout
        commaView = findCachedView(ViewIds.comma_view) as TextView
        deptEmpty = findCachedView(ViewIds.dept_empty) as TextView
        arrEmpty = findCachedView(ViewIds.arr_empty) as TextView
        emptyView = findCachedView(ViewIds.empty_view) as TextView
        dateSelectorView = findCachedView(ViewIds.date_selector_view) as ConstraintLayout
        arrowView = findCachedView(ViewIds.arrow_view) as ImageView
        // Runs after every view field is assigned, because the styling reads them all.
        applyStyles()
    }


    private fun getTransX(): Float {
        // Uses measured widths, so it returns 0 before the first measure pass; e.g. widths 120 and
        // 8 give 128.
        return depMonthYearView.measuredWidth.toFloat() + commaView.measuredWidth
    }

    private fun measureOffset(secondVal: View): Float {
        // Integer centres: a view spanning 10..50 has centre 30, one spanning 20..36 has 28,
        // giving 2.0; a positive result means the given view's centre sits above the departure
        // date's.
        val firstCtr = (depDateView.top + depDateView.bottom) / 2
        val secondCtr = (secondVal.top + secondVal.bottom) / 2
        return (firstCtr - secondCtr).toFloat()
    }

    fun hideArrival() {
        val v = dateLayout
        arrDateView.visibility = View.GONE
        arrMonthYearView.visibility = View.GONE
        arrDateView.visibility = View.GONE
        arrDayView.visibility = View.GONE
        // The arrival placeholder takes the place of the hidden arrival views.
        arrEmpty.visibility = View.VISIBLE
    }

    fun showArrival() {
        val v = dateLayout
        arrDateView.visibility = View.VISIBLE
        arrMonthYearView.visibility = View.VISIBLE
        arrDateView.visibility = View.VISIBLE
        arrDayView.visibility = View.VISIBLE
        arrEmpty.visibility = View.GONE
    }

    fun showDeparture() {
        val v = dateLayout
        commaView.visibility = View.VISIBLE
        depDateView.visibility = View.VISIBLE
        depMonthYearView.visibility = View.VISIBLE
        depDateView.visibility = View.VISIBLE
        depDayView.visibility = View.VISIBLE
        deptEmpty.visibility = View.GONE
        val cs = ConstraintSet()
        // Cloning copies the layout's current constraints, so only the hyphen's anchor changes
        // when the set is applied.
        cs.clone(v)
        // ConstraintSet side 6 is START and 7 is END: the hyphen's start is tied to the month-year
        // view's end with a 40 px margin.
        cs.connect(
            ViewIds.date_hyphen, 6,
            ViewIds.dep_month_year_view, 7, 40
        )
        cs.applyTo(v)
    }

    fun hideDeparture() {
        val v = dateLayout
        depDateView.visibility = View.GONE
        depMonthYearView.visibility = View.GONE
        depDateView.visibility = View.GONE
        depDayView.visibility = View.GONE
        deptEmpty.visibility = View.VISIBLE
        commaView.visibility = View.GONE
        val cs = ConstraintSet()
        cs.clone(v)
        // The month-year view is GONE at this point, so the hyphen is anchored to the visible
        // departure placeholder instead.
        cs.connect(
            ViewIds.date_hyphen, 6,
            ViewIds.dept_empty, 7, 40
        )
        cs.applyTo(v)
    }

    private fun getLocaleFromContext() {
        val myContext = context?.applicationContext
        if (myContext != null) {
            val rsrc = myContext.resources
            if (rsrc != null) {
                val config = rsrc.configuration
                if (config != null) {
                    // Only an RTL direction changes the field; any other direction leaves its
                    // current value.
                    if (config.layoutDirection
                        == View.LAYOUT_DIRECTION_RTL
                    ) {
                        direction = -1
                    }
                }
            }
        }
    }

    fun enableSelection() {
        dateSelectorView.isClickable = true
        // Restores the normal label style that disableSelection replaces.
        ViewStyler.applyStyle(emptyView, "searchContent1", context)
    }

    fun disableSelection() {
        dateSelectorView.isClickable = false
        ViewStyler.applyStyle(emptyView, "disabledLabel1", context)
    }

    fun postWhenIdle(delay: Long, onComplete: () -> Unit) {
        // Returns without posting while a selection is active or the view is locked, and
        // onComplete is then never handed on.
        if (selecting || locked) return
        dateLayout.post(PostShowTask(this, delay, onComplete))
    }

    fun postWhenSelecting(delay: Long, onComplete: () -> Unit) {
        // The opposite gate of postWhenIdle: a task is queued only while a selection is active and
        // the view is not locked.
        if (!selecting || locked) return
        dateLayout.post(PostHideTask(this, delay, onComplete))
    }

    fun showEmpty(tripType: String) {
        hideDeparture()
        // hideDeparture and hideArrival both make their placeholders visible, so each placeholder
        // is hidden again right after its call; this order has to be kept.
        deptEmpty.visibility = View.GONE
        hideArrival()
        arrEmpty.visibility = View.GONE
        dateHyphen.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        // Only the exact value "O" selects the first message; any other trip type, including an
        // empty string, gets the second.
        if (tripType == "O") {
            emptyView.text = ResourceCache.instance.getString(
                "tx_merci_text_booking_selectdate"
            )
        } else {
            emptyView.text = ResourceCache.instance.getString(
                "tx_merci_text_booking_cal_bookingFlow"
            )
        }
    }

    fun showDates(tripType: String) {
        // showDeparture also moves the hyphen's anchor back to the departure month-year view.
        showDeparture()
        showArrival()
        dateHyphen.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }
}
