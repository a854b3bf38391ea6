package com.dalrotia.mdp.uikit.pagination

/**
 * One page of the pagination selector: its page number and the display states the adapter sets
 * and reads (selected, completed up to the selection, dimmed when not current, active).
 */
class PaginationItem(val page: Int) {
    var selected: Boolean = false
    var completed: Boolean = false
    var dimmed: Boolean = false
    var active: Boolean = false
}
