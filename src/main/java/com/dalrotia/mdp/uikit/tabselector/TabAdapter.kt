/*
 * Shows a list of TabItem objects as selectable cells in a RecyclerView and keeps the selection in
 * each item's isSelected flag rather than in a separate index. The constructor marks the starting
 * item, and binding reads the flags to choose margins, background, text styles and subtitle. A
 * click rewrites every flag so only the clicked index is set, then calls the callback, then
 * redraws all rows. The adapter changes the list it was given in place, so those TabItem objects
 * carry the selection state.
 */
package com.dalrotia.mdp.uikit.tabselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.style.ViewStyler
import app.util.DimensionUtils
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

class TabAdapter(context: Context, tabItems: ArrayList<TabItem>, initialSelectedPosition: Int,
                 onTabItemSelected: (TabItem, Int) -> Unit) :
    RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
    private val context: Context = context
    private val tabs = tabItems
    private val onTabSelected = onTabItemSelected
    init {
        // An index at or past the end marks no item, so with 3 items a starting position of 3
        // selects nothing, and flags already set on the items stay as they are.
        if (tabItems.size > initialSelectedPosition) {
            tabItems[initialSelectedPosition].isSelected = true
        }
    }

    fun resetSelection() {
        tabs.forEach {
            it.isSelected = false
        }
        // Rebinds every row so that all of them redraw with the normal style.
        notifyDataSetChanged()
    }

    /**
     * Declared inner so it can reach the adapter's tabs, its callback and notifyDataSetChanged.
     */
    inner class TabViewHolder(tabItemLayout: ViewGroup) : RecyclerView.ViewHolder(tabItemLayout) {
        private val titleView: TextView = tabItemLayout.findViewById(ViewIds.tab_item)
        private val subtitleView: TextView = tabItemLayout.findViewById(ViewIds.tab_sub_item)

        fun bind(position: Int) {
            val tabItemLayout = itemView as ConstraintLayout

            val tab = tabs[position]
            titleView.text = tab.title
            applyMargins(tabItemLayout, position)
            applyTabStyle(tabItemLayout, tab)
            bindClickListener(tabItemLayout, position)
        }

        private fun applyMargins(tabItemLayout: ConstraintLayout, position: Int) {
            val tabLayoutParams = tabItemLayout.layoutParams as RecyclerView.LayoutParams

            // The branches are checked in order, so a single tab matches 0 and gets start 0 and
            // end 5. With 3 tabs, index 0 gets end 5, index 2 gets start 5 and index 1 gets 5 on
            // both sides, which leaves 10 pixels between neighbours.
            when (position) {
                0 -> {
                    tabLayoutParams.marginStart = 0
                    tabLayoutParams.marginEnd = 5
                }
                tabs.size - 1 -> {
                    tabLayoutParams.marginStart = 5
                    tabLayoutParams.marginEnd = 0
                }
                else -> {
                    tabLayoutParams.setMargins(5, 0,
                                               5, 0)
                    tabLayoutParams.marginStart = 5
                    tabLayoutParams.marginEnd = 5
                }
            }

            // Assigning the params back makes the view request a new layout with the new margins.
            tabItemLayout.layoutParams = tabLayoutParams
        }

        /**
         * When the position is in range, exactly one item ends up selected.
         */
        private fun setSelectedPosition(position: Int) {
            tabs.forEachIndexed { index, tab ->
                tab.isSelected = index == position
            }
        }

        private fun applyTabStyle(tabItemLayout: ConstraintLayout, tab: TabItem) {
            // Padding is 10dp converted to pixels. Both states use it on the start, top and end
            // sides and 0 at the bottom.
            val padding = DimensionUtils.dpToPx(10).toInt()

            // Selected items use the active style keys and the rest use the normal keys, so the
            // flag alone decides how the cell looks.
            if (tab.isSelected) {
                tabItemLayout.background = BackgroundDrawable("selectorActiveBg", 5)

                ViewStyler.applyTextStyle(titleView, "selectorActiveText", tabItemLayout.context)

                bindSubtitle(
                    tabItemLayout, tab.subtitle, "selectorActiveSubText")

                titleView.setPaddingRelative(
                    padding, padding,
                    padding, 0)
            } else {
                tabItemLayout.background = BackgroundDrawable("selectorNormalBorder", 4, "selectorNormalBg")

                ViewStyler.applyTextStyle(titleView, "selectorNormalText", tabItemLayout.context)

                bindSubtitle(
                    tabItemLayout, tab.subtitle, "selectorNormalSubText")

                titleView.setPaddingRelative(
                    padding, padding,
                    padding, 0)
            }
        }

        private fun bindSubtitle(layout: ConstraintLayout, subtitleText: String, textTranslationKey: String){
            // A blank subtitle clears the subtitle text.
            if (subtitleText.isNotBlank()){
                subtitleView.text = subtitleText
                subtitleView.visibility = View.VISIBLE
                ViewStyler.applyTextStyle(subtitleView, textTranslationKey, layout.context)
            } else {
                subtitleView.text = ""
            }
        }

        /**
         * The listener keeps the position it had at bind time. This works because each click calls
         * notifyDataSetChanged, which rebinds every row with its current index.
         */
        private fun bindClickListener(tabItemLayout: ConstraintLayout, position: Int) {
            tabItemLayout.setOnClickListener {
                // The flags are updated before the callback runs, so the callback sees the new
                // selection, and the redraw comes last so the cells show it.
                setSelectedPosition(position)
                onTabSelected(tabs[position], position)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        // The view is inflated against the parent so it gets layout params, but it is not
        // attached, because the RecyclerView attaches it itself.
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.layout_tab_item, parent, false
        ) as ViewGroup

        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {

        holder.bind(position)
    }

}
