package com.dalrotia.mdp.uikit.pagination

/** Hands a tapped page on to the selector's optional callback as (page number, position). */
class PageSelectionCallback(private val onPageSelected: ((Int, Int) -> Unit)?) : (PaginationItem, Int) -> Unit {
    override fun invoke(item: PaginationItem, position: Int) {
        onPageSelected?.invoke(item.page, position)
    }
}
