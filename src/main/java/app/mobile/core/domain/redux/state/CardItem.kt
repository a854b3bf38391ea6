package app.mobile.core.domain.redux.state

import app.flight.deal.CustomCardObject
import app.flow.viewdata.ViewData

/**
 * Home slice: welcome title, static and dynamic cards, and whether the user is signed in.
 */
data class CardItem(
    val title: String? = null,
    val staticCards: List<CustomCardObject>? = null,
    val isDynamicEnabled: Boolean = false,
    val dynamicViews: List<ViewData>? = null,
    val isLoggedIn: Boolean? = null
)
