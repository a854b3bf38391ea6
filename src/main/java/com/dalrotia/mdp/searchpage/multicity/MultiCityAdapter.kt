/*
 * Backs a list of multi-city flight legs. Each row shows a numbered header, departure and arrival
 * airports, a date/day label split at a comma, and an optional delete icon. The caller's
 * MultiCityData list changes through addCity, removeCityAt and replaceCities, and each of these
 * picks the narrowest notify calls it can. Row clicks go back out through the nullable constructor
 * callbacks. Two pieces of state are shared: showDelete, which every bind reads to show or hide
 * the delete icon, and selectedPosition, which a date click sets and replaceCities later uses to
 * refresh only that row.
 */
package com.dalrotia.mdp.searchpage.multicity

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import app.util.formatValues
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.res.BackgroundDrawable
import app.search.model.MultiCityData
import app.shared.core.searchpage.R
import app.cabin.ColorParser
import com.dalrotia.mdp.uikit.airportselector.AirportSelector

/**
 * The list passed in is stored as the same ArrayList reference, so adds and removes here also
 * change the caller's list.
 */
class MultiCityAdapter(multiCityData: ArrayList<MultiCityData>, private val onDepartureClicked: ((AirportSelector, Int) -> Unit)?, private val onArrivalClicked: ((AirportSelector, Int) -> Unit)?, private val onDeleteClicked: ((Int) -> Unit)?, private val onDateClicked: ((MultiCityData, Int) -> Unit)?) : RecyclerView.Adapter<MultiCityAdapter.MultiCityViewHolder>() {
    private var multiCityList = multiCityData
    /**
     * The fewest rows allowed. At this count the delete icons are hidden and delete clicks are
     * ignored.
     */
    private val minimumCities = 2
    /**
     * Set only by a date click and never reset here. Once it is set, replaceCities takes its
     * delayed branch whenever dateOptionPosition is not -1.
     */
    private var selectedPosition = -1 // Default is not selected
    private var showDelete = false

    init {
        // Starting with 3 or more rows shows the delete icons from the first bind. With 2 or fewer
        // they stay hidden until addCity goes past the minimum.
        if (multiCityList.size > minimumCities) {
            showDelete = true
        }
    }

    override fun onBindViewHolder(holder: MultiCityViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCityViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_multi_city_item, parent, false)
        return MultiCityViewHolder(view)
    }

    /**
     * Switches the selector to multi-city mode. Each city label is moved to start at its airport
     * code's end and is centred vertically on the code, with its start-to-start and top-to-bottom
     * anchors cleared. The existing layout params are edited in place.
     */
    private fun configureAirportSelector(airportSelector: AirportSelector) {
        airportSelector.multiCityType = true
        (airportSelector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams).startToStart = ConstraintLayout.LayoutParams.UNSET
        (airportSelector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams).startToEnd = airportSelector.departureAirportCode.id
        (airportSelector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams).topToTop = airportSelector.departureAirportCode.id
        (airportSelector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = airportSelector.departureAirportCode.id
        (airportSelector.departureAirportCity.layoutParams as ConstraintLayout.LayoutParams).topToBottom = ConstraintLayout.LayoutParams.UNSET

        (airportSelector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams).startToStart = ConstraintLayout.LayoutParams.UNSET
        (airportSelector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams).startToEnd = airportSelector.arrivalAirportCode.id
        (airportSelector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams).topToTop = airportSelector.arrivalAirportCode.id
        (airportSelector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = airportSelector.arrivalAirportCode.id
        (airportSelector.arrivalAirportCity.layoutParams as ConstraintLayout.LayoutParams).topToBottom = ConstraintLayout.LayoutParams.UNSET

        // Both airport icons become 21 dp squares. The pixel value is computed once and truncated
        // to an Int.
        val iconSize = DimensionUtils.dpToPx(21).toInt()
        airportSelector.arrivalAirportIcon.layoutParams.width = iconSize
        airportSelector.arrivalAirportIcon.layoutParams.height = iconSize

        airportSelector.departureAirportIcon.layoutParams.width = iconSize
        airportSelector.departureAirportIcon.layoutParams.height = iconSize
    }

    override fun getItemCount(): Int {
        return multiCityList.size
    }

    /**
     * Returns the live list, not a copy. MultiCityView compares it with incoming lists to choose
     * between add, remove and replace.
     */
    fun getMultiCityList(): ArrayList<MultiCityData> {
        return multiCityList
    }

    fun addCity(city: MultiCityData) {
        multiCityList.add(city)
        // Only the new last row is inserted. For example, growing from 2 to 3 rows inserts
        // position 2.
        notifyItemInserted(multiCityList.size - 1)
        // Going from the minimum to one above it (2 to 3 rows) turns delete on and rebinds rows 0
        // and 1 so they show the icon. The new row already binds with showDelete true, and later
        // adds skip this step.
        if (multiCityList.size == minimumCities + 1) {
            showDelete = true

            notifyItemRangeChanged(0, minimumCities)
        }
    }

    /**
     * Swaps in the new list reference. If a date row is remembered and the date option is valid,
     * it waits 500 ms, refreshes just that row, then runs onComplete. Otherwise it rebinds every
     * row at once and onComplete is not called. showDelete is not recomputed here.
     */
    fun replaceCities(newMultiCityList: ArrayList<MultiCityData>, dateOptionPosition: Int, onComplete: () -> Unit) {
        multiCityList = newMultiCityList
        if (selectedPosition > -1 && dateOptionPosition > -1) {
            // Run after a delay
            Handler().postDelayed({
                notifyItemChanged(selectedPosition)
                onComplete.invoke()
            }, 500)
        } else {
            notifyItemRangeChanged(0, multiCityList.size)
        }
    }

    /**
     * The index must be a valid position in the current list. Example with 3 rows and index 1: row
     * 1 is removed, then the one row after it (old row 2, now row 1) is rebound so its header
     * number changes from 3 to 2.
     */
    fun removeCityAt(index: Int) {
        multiCityList.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, multiCityList.size - index)
        // Dropping back to the minimum hides the delete icons on the two remaining rows.
        if (multiCityList.size == minimumCities) {
            showDelete = false

            notifyItemRangeChanged(0, minimumCities)
        }
    }

    /**
     * Inner, so it can read the adapter's list, showDelete and callbacks. It is the click listener
     * for the departure, arrival, date and delete views and tells them apart by view id.
     */
    inner class MultiCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Styling, backgrounds and the fixed click listeners are applied once per created holder.
         * bindItem only sets per-row text, code styles and delete visibility.
         */
        init {
            ViewStyler.applyStyle(itemView.findViewById(R.id.multiCityHeader), "multiCitySearchHeading1", itemView.context)
            itemView.findViewById<TextView>(R.id.multiCityHeader).background = BackgroundDrawable("multiCitySearchHeading1Bg", 2, cornerCutout = toCornerType(ResourceCache.instance.getConfig("cardCornerType")))

            val airportSelector = itemView.findViewById<AirportSelector>(R.id.multiCityAirportSelector)

            // Configure AirportSelector
            configureAirportSelector(airportSelector)
            airportSelector.departureContainer.setOnClickListener(this)
            airportSelector.arrivalContainer.setOnClickListener(this)
            ViewStyler.applyStyle(airportSelector.departureAirportCity, "multiCitySearchContent3", airportSelector.context)
            ViewStyler.applyStyle(airportSelector.arrivalAirportCity, "multiCitySearchContent3", airportSelector.context)

            itemView.findViewById<ConstraintLayout>(R.id.multiCityDateContainer).setOnClickListener(this)
            ViewStyler.applyStyle(itemView.findViewById(R.id.multiCityDate), "multiCitySearchHeading2", itemView.context)
            ViewStyler.applyStyle(itemView.findViewById(R.id.multiCityDay), "multiCitySearchContent2", itemView.context)

            val deleteImageView = itemView.findViewById<ImageView>(R.id.multiCityDelete)
            val colorStateDrawable = ColorStateList.valueOf(ColorParser.parseColor("color3"))
            deleteImageView.imageTintList = colorStateDrawable

            itemView.findViewById<ConstraintLayout>(R.id.mcItemLayout).background = BackgroundDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow")
        }

        @SuppressLint("SetTextI18n")
        private fun bindItem(view: View, mcItem: MultiCityData, position: Int) {
            // Rows are numbered from 1, so position 0 fills the header template with "1".
            val mcHeaderPosition = (position + 1).toString()
            view.findViewById<TextView>(R.id.multiCityHeader).text = ResourceCache.instance.getString("tx_merciapps_flight_card_number").formatValues(listOf(mcHeaderPosition))

            val airportSelector = view.findViewById<AirportSelector>(R.id.multiCityAirportSelector)
            airportSelector.departureAirportCode.text = mcItem.departureTitle
            airportSelector.departureAirportCity.text = mcItem.departureSubTitle
            airportSelector.arrivalAirportCode.text = mcItem.arrivalTitle
            airportSelector.arrivalAirportCity.text = mcItem.arrivalSubTitle

            // An empty airport code gets the placeholder style. The style is reapplied on every
            // bind because holders are reused across rows.
            if (mcItem.departureCode.isEmpty()) {
                ViewStyler.applyStyle(airportSelector.departureAirportCode, "multiCitySearchPlaceholder", airportSelector.context)
            } else {
                ViewStyler.applyStyle(airportSelector.departureAirportCode, "multiCitySearchHeading3", airportSelector.context)
            }

            if (mcItem.arrivalCode.isEmpty()) {
                ViewStyler.applyStyle(airportSelector.arrivalAirportCode, "multiCitySearchPlaceholder", airportSelector.context)
            } else {
                ViewStyler.applyStyle(airportSelector.arrivalAirportCode, "multiCitySearchHeading3", airportSelector.context)
            }

            val dateString = mcItem.dateUIString
            // "A,B" shows "A" in the date view and ",B" in the day view. Without a comma the
            // whole string shows in the date view and the day view is cleared.
            val mcDateArray = dateString.split(",")
            if (mcDateArray.size > 1) {
                view.findViewById<TextView>(R.id.multiCityDate).text = mcDateArray[0]
                // Anything after a second comma is dropped: "A,B,C" shows "A" and ",B".
                view.findViewById<TextView>(R.id.multiCityDay).text = "," + mcDateArray[1]
            } else {
                view.findViewById<TextView>(R.id.multiCityDate).text = dateString
                view.findViewById<TextView>(R.id.multiCityDay).text = ""
            }

            // The delete listener is attached only while the icon is visible. A hidden icon keeps
            // any listener set earlier, and onClick's size check covers that case.
            if (showDelete) {
                view.findViewById<ImageView>(R.id.multiCityDelete).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.multiCityDelete).setOnClickListener(this)
            } else {
                view.findViewById<ImageView>(R.id.multiCityDelete).visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            // Ignores clicks on a row that has no current adapter position, such as one being
            // removed.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (v?.id == R.id.multiCityDelete) {
                // A guard on top of icon visibility: when only the minimum rows remain, the delete
                // callback is not invoked.
                if (multiCityList.size > minimumCities) {
                    onDeleteClicked?.invoke(adapterPosition)
                }
            } else if (v?.id == R.id.departure_container) {
                val multiCityItemView = this.itemView
                val airportSelector = multiCityItemView.findViewById<AirportSelector>(R.id.multiCityAirportSelector)
                onDepartureClicked?.invoke(airportSelector, adapterPosition)
            } else if (v?.id == R.id.arrival_container) {
                val multiCityItemView = this.itemView
                val airportSelector = multiCityItemView.findViewById<AirportSelector>(R.id.multiCityAirportSelector)
                onArrivalClicked?.invoke(airportSelector, adapterPosition)
            } else if (v?.id == R.id.multiCityDateContainer) {
                // Remembers which row opened the date picker so that replaceCities can later
                // refresh only that row.
                selectedPosition = adapterPosition
                onDateClicked?.invoke(multiCityList[adapterPosition], adapterPosition)
            }
        }

        fun bind(position: Int) {
            val multiCityItemView = this.itemView
            // Reads the item from the adapter's current list at bind time, so it reflects any list
            // swapped in by replaceCities.
            val mcItem = multiCityList[position]
            bindItem(multiCityItemView, mcItem, position)
        }
    }
}
