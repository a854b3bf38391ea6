/*
 * Shows a searchable list of airports in a RecyclerView. The adapter keeps the full list it was
 * given, plus a working copy that it actually displays. `filter` rebuilds that copy from the full
 * list and refreshes the view. Binding fills in each row's code and city, then applies typeface,
 * text size and styling taken from the `AutocompleteStyle`. A tap maps the holder's current
 * position back into the displayed list and passes that airport to the optional listener.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteListener
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteStyle
import ui.style.ViewStyler
import app.util.DimensionUtils
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import app.res.BackgroundDrawable
import java.util.Locale

class AirportListAdapter(
    private val context: Context,
    private val nearestAirports: List<AirportItem>,
    private val customModel: AutocompleteStyle,
    val listener : AutocompleteListener?
) :
    RecyclerView.Adapter<AirportListAdapter.AirportViewHolder>() {
    /**
     * The list the RecyclerView shows, and the list that positions index into. It starts as a copy
     * of `nearestAirports`, so every airport appears before any filter runs.
     */
    private val filteredAirports: MutableList<AirportItem>
    init {
        filteredAirports = ArrayList()
        filteredAirports.addAll(nearestAirports)
    }

    private fun applyTypeface(holder: AirportViewHolder) {
        holder.codeText.setTypeface(customModel.resultTypeface, Typeface.BOLD)
        holder.nameText.typeface = customModel.resultTypeface
    }

    /**
     * Holders are recycled, so all styling is reapplied on every bind. Otherwise a row could keep
     * values left over from an earlier bind.
     */
    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        val airport = filteredAirports[position]
        bindAirport(holder, airport)
        applyTypeface(holder)
        applyTextSize(holder)
        applyStyling(holder)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            LayoutIds.item_layout,
            parent, false,
        )
        return AirportViewHolder(view)
    }

    /**
     * An inner class, so that click handling can read the adapter's `filteredAirports` and
     * `listener`.
     */
    inner class AirportViewHolder(view: View) :
        RecyclerView.ViewHolder(view),
       View.OnClickListener {
        lateinit var codeText: TextView
        lateinit var nameText: TextView
        lateinit var divider: View

        init {
            bindViews(view)
            itemView.setOnClickListener(this)
        }

        /**
         * Each holder builds its own bordered background drawable for the code label. The border
         * width is one unit converted through `DimensionUtils.toPixels`.
         */
        private fun bindViews(view: View) {
            codeText = view.findViewById(ViewIds.code)
            nameText = view.findViewById(ViewIds.name)
            divider = itemView.findViewById(ViewIds.divider)
            val backgroundDrawable = BackgroundDrawable(
                "list2CityCodeBorder", 4,
                "list2CityCodeBg")
                    backgroundDrawable.setBorderWidth(
                DimensionUtils.toPixels(1)
            )
            codeText.background = backgroundDrawable
        }

        /**
         * `adapterPosition` is `NO_POSITION` while the item is being removed or is awaiting
         * layout, and such clicks are ignored. With a null listener the tap does nothing.
         */
        override fun onClick(v: View) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            listener?.onAirportSelected(filteredAirports[position])
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindAirport(holder: AirportViewHolder, airport: AirportItem) {

        holder.codeText.setText(airport.code)


            holder.nameText.text = airport.city

    }

    /**
     * A text size of 0 means no override, so the layout's own size stays. Any other value is
     * applied to both labels in sp units.
     */
    private fun applyTextSize(holder: AirportViewHolder) {
        // Apply text size directly to the TextViews
        if(customModel.resultTextSize!=0) {
            holder.codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, customModel.resultTextSize.toFloat())
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, customModel.resultTextSize.toFloat())
        }
    }

    private fun applyStyling(holder: AirportViewHolder) {
        holder.itemView.background = customModel.background
        ViewStyler.applyStyle(holder.codeText ,"list2CityCodeText",context)
        ViewStyler.applyStyle(holder.nameText, "list2Heading1",context)
        // The divider height is forced to two units converted to pixels. `requestLayout` makes the
        // changed layout params take effect.
        holder.divider.layoutParams.height = DimensionUtils.toPixels(2).toInt()
        holder.divider.requestLayout()
    }

    override fun getItemCount(): Int {
        return filteredAirports.size
    }


    /**
     * Matching is a case-insensitive substring test on either the code or the city, lowercased
     * with the default locale. For example, query "par" keeps an airport with code "PAR" or city
     * "Paris". An empty query restores the full list. Code and city must be non-null here.
     */
    fun filter(query: String) {
        filteredAirports.clear()
        if (query.isEmpty()) {
            filteredAirports.addAll(nearestAirports)
        } else {
            val lowerCaseQuery = query.lowercase(Locale.getDefault())
            for (airport in nearestAirports) {
                if (airport.code!!.lowercase(Locale.getDefault())
                        .contains(lowerCaseQuery) ||
                    airport.city!!.lowercase(Locale.getDefault()).contains(lowerCaseQuery)
                ) {
                    filteredAirports.add(airport)
                }
            }
        }
        // The whole list is rebuilt, so a full data-set refresh is signalled rather than per-item
        // changes.
        notifyDataSetChanged()
    }


}
