package com.app.mobile.store.feature.state

import app.flow.button.CustomButton

/**
 * Custom-button slice: the buttons of the More page and the last card/tab action.
 */
data class CustomButtonData(
    val moreButtons: List<CustomButton> = emptyList(),
    val lastActionKey: String? = null,
    val lastActionData: Any? = null
)
