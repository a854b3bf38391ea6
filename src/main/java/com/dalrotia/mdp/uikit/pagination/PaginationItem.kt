package com.dalrotia.mdp.uikit.pagination

/**
 * One step of a PaginationSelector, numbered by page: whether it is the chosen step, already
 * done, dimmed (not reachable yet) or active (reachable).
 */
data class PaginationItem(
    val page: Int,
    var selected: Boolean = false,
    var completed: Boolean = false,
    var dimmed: Boolean = false,
    var active: Boolean = false
)
