package com.dalrotia.mdp.uikit.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

/**
 * A UI component that displays a horizontal pagination selector using a RecyclerView.
 * Allows the user to select a page from a list of page items.
 */
class PaginationSelector constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var paginationListView: RecyclerView

    init {
        // No adapter or layout manager is set here. selectPage and setCompletion need setupPages
        // to run first, or the adapter cast fails on null.
        val pagination_selector =
            LayoutInflater.from(context).inflate(LayoutIds.layout_pagination_selector, this, true) as ConstraintLayout

        paginationListView = pagination_selector.findViewById(ViewIds.pagination_list_view)


    }

    /**
     * Sets the currently selected page item.
     * @param position The index of the page to select.
     */
    fun selectPage(position: Int) {
        (paginationListView.adapter as PaginationAdapter).selectItem(position)
    }

    /**
     * Updates the completion progress of the pagination.
     * @param completedUpTo Index of the last completed page.
     */
    fun setCompletion(completedUpTo: Int) {
        (paginationListView.adapter as PaginationAdapter).setCompletedUpTo(completedUpTo)
    }

    /**
     * Initializes the pagination view with a set of pages and selection logic.
     * @param numberPage Total number of pages.
     * @param precedentPage Position of the initially selected item.
     * @param onPageSelected Callback invoked with the page number and position of the initially selected item.
     */
    fun setupPages(
        numberPage: Int,
        precedentPage: Int,
        onPageSelected: ((Int, Int) -> Unit)? = null,
    ) {
        // Page numbers are 1-based: numberPage 3 gives [1, 2, 3]; zero or a negative count gives
        // an empty list.
        val range = (1..numberPage).toList()

        paginationListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // precedentPage is a 0-based index: with 3 pages and precedentPage 1 the callback gets (2,
        // 1). An index past the end skips the call; a negative one throws.
        if (range.isNotEmpty() && range.size > precedentPage) {
            // This fires before the new adapter is attached.
            onPageSelected?.invoke(range[precedentPage], precedentPage)
        }

        val itemList = ArrayList<PaginationItem>()
        for (i in range) {
            itemList.add(PaginationItem(i))
        }

        // Adapts the optional callback to the (PaginationItem, Int) form the adapter takes.
        val selectHandler = PageSelectionCallback(onPageSelected)
        paginationListView.adapter = PaginationAdapter(context, itemList, precedentPage, selectHandler)
    }
}
