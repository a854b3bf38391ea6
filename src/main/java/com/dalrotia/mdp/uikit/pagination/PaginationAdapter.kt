package com.dalrotia.mdp.uikit.pagination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import ui.style.ViewStyler
import app.cabin.ColorParser
import kotlin.math.roundToInt

/**
 * RecyclerView Adapter for rendering pagination items in a horizontal list.
 * Handles appearance, selection, and completion states.
 *
 * @param context Context used for inflation and styling.
 * @param items List of pagination items to display.
 * @param defaultSelection Initial selected index.
 * @param onPageSelected Callback for page selection.
 */
class PaginationAdapter(private val context: Context,
                        private val items: ArrayList<PaginationItem>,
                        defaultSelection: Int,
                        private val onPageSelected: (PaginationItem, Int) -> Unit
                   )  : RecyclerView.Adapter<PaginationAdapter.PaginationViewHolder>() {

    /**
     * A defaultSelection past the end leaves every item unselected; a negative one throws.
     */
    init {
        // Initialize with a default selected item
        if (items.size > defaultSelection) {
            items[defaultSelection].selected = true
        }
    }

    /**
     * Marks an item as selected.
     */
    fun selectItem(index: Int) {
        // Exactly one item ends up selected when index is in range, and none otherwise.
        for ((i, item) in items.withIndex()) {
            item.selected = (i == index)
        }
        // Full rebind, because any item's flag may have changed.
        notifyDataSetChanged()
    }

    /**
     * Marks all items up to a certain index as completed.
     */
    fun setCompletedUpTo(index: Int) {
        for ((i, item) in items.withIndex()) {
            // Inclusive: index 2 marks items 0, 1 and 2 as completed; a negative index clears all
            // of them.
            item.completed = i <= index
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PaginationViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaginationViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.layout_pagination_item, parent, false
        ) as ViewGroup
        return PaginationViewHolder(view)
    }

    /**
     * ViewHolder for pagination items. Handles label and connector styling and visibility.
     */
    inner class PaginationViewHolder(paginationItemLayout: ViewGroup) :
        RecyclerView.ViewHolder(paginationItemLayout) {

        private val pageLabel: TextView =
            paginationItemLayout.findViewById(ViewIds.pagination_item)
        private val doneLabel: TextView =
            paginationItemLayout.findViewById(ViewIds.pagination_done)
        private val connectorView: View =
            paginationItemLayout.findViewById(ViewIds.connector)

        /**
         * Works in dp. On a 360dp-wide screen with 5 items, (360 - 40 - 5 * 50) / 4 = 17dp per
         * connector, which is then converted back to pixels.
         */
        private fun adjustConnectorWidth(layout: ConstraintLayout, itemCount: Int) {
            val metrics = layout.context.resources.getDisplayMetrics()
            val width = (metrics.widthPixels / metrics.density).roundToInt()
            val totalMargins = 40 // Fixed padding
            val itemWidth = 50    // Fixed item width
            if (itemCount < 2) return
            val connectorWidth = (width - totalMargins - itemCount * itemWidth) / (itemCount - 1)
            val connectorLayoutParams = connectorView.getLayoutParams()
            connectorLayoutParams.width = (connectorWidth * metrics.density).toInt()
        }

        /**
         * Only a selected item shows its connector, colored from the selectorActiveBg token.
         */
        private fun updateConnectorVisibility(layout: ConstraintLayout, item: PaginationItem) {
            if (!item.selected) {
                connectorView.visibility = View.GONE
                return
            }

            connectorView.visibility = View.VISIBLE

            val bgColor = ColorParser.parseColor("selectorActiveBg")

            connectorView.setBackgroundColor(bgColor)
        }

        /**
         * Sets dimmed on every item in the list, not just this holder's; only currentPosition
         * stays undimmed.
         */
        private fun clearOtherSelections(currentPosition: Int) {
            for ((index, item) in items.withIndex()) {
                item.dimmed = index != currentPosition
            }
        }

        /**
         * Binds a PaginationItem to this ViewHolder and updates its UI.
         */
        fun bind(position: Int) {
            val layout = itemView as ConstraintLayout
            val item = items[position]

            // The label comes from the position, not from the PaginationItem's own value.
            pageLabel.text = (1 + position).toString()

            adjustConnectorWidth(layout, items.size)
            // Done style runs before label style. For a completed item the page label ends up
            // hidden even though updateLabelStyle still restyles it.
            updateDoneStyle(layout, item)
            updateLabelStyle(layout, item)
            // Only the selected item stays undimmed, whichever position is being bound.
            clearOtherSelections(items.indexOfFirst { it.selected })
            updateConnectorVisibility(layout, item)
        }

        /**
         * Updates style depending on whether the item is marked as completed.
         */
        private fun updateDoneStyle(layout: ConstraintLayout, item: PaginationItem) {
            // A completed item shows doneLabel in place of the page number.
            if (item.completed) {
                doneLabel.background = BackgroundDrawable(
                    borderToken = "selectorActiveBg",
                    cornerRadius = 5,
                )
                ViewStyler.applyStyle(
                    doneLabel,
                    "selectorActiveText",
                    layout.context
                )
                pageLabel.visibility = View.GONE
                doneLabel.visibility = View.VISIBLE
            } else {
                pageLabel.visibility = View.VISIBLE
                doneLabel.visibility = View.GONE
            }
        }

        /**
         * Updates the page label style depending on whether the item is active.
         */
        private fun updateLabelStyle(layout: ConstraintLayout, item: PaginationItem) {
            // Styling keys off active, not selected; selectItem and the init block only set
            // selected.
            if (item.active) {
                    pageLabel.background = BackgroundDrawable(
                    borderToken = "selectorActiveBg",
                    cornerRadius = 5
                )
                ViewStyler.applyStyle(pageLabel, "selectorActiveText", layout.context)

            } else {
                
                pageLabel?.background = BackgroundDrawable(
                    borderToken = "selectorNormalBorder",
                    cornerRadius = 4,
                    bgToken = "selectorNormalBg"
                )


                pageLabel.let { ViewStyler.applyStyle(it, "selectorNormalText",
                    layout.context) }

            }
        }
    }
}
