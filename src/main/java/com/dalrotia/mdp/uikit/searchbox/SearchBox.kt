package com.dalrotia.mdp.uikit.searchbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import ui.style.StyleKit
import ui.style.applyHintColor as applyStyleValues
import ui.style.useStyle as applyTextAppearance
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

/**
 * A view component for the search box.
 *
 * This class is responsible for representing the search box and the associated clear text,
 * current location and loading indicator, it does not have logic around these.
 */
@Suppress("RedundantVisibilityModifier", "unused")
public class SearchBox constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * The search box.
     */
    public lateinit var searchBox: LinearLayout

    /**
     * The search icon.
     */
    public lateinit var searchIcon: ImageView

    /**
     * The search text.
     */
    public lateinit var searchText: EditText

    /**
     * The clear search icon.
     */
    public lateinit var clearSearch: ImageView

    /**
     * The current location icon.
     */
    public lateinit var currentLocation: ImageView

    /**
     * The loading indicator
     */
    public lateinit var progressBar: ProgressBar

    /**
     * Inflating with attachToRoot true returns this LinearLayout, so the lookups on view search
     * this component's own children.
     */
    init {
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        val view: LinearLayout = LayoutInflater
            .from(context)
            .inflate(LayoutIds.layout_search_box, this, true) as LinearLayout
        searchBox = view.findViewById(ViewIds.search_box)
        searchIcon = view.findViewById(ViewIds.search_icon)
        searchText = view.findViewById(ViewIds.search_text)
        clearSearch = view.findViewById(ViewIds.clear_search)
        currentLocation = view.findViewById(ViewIds.current_location)
        progressBar = view.findViewById(ViewIds.progress_bar)
        // The inactive style values are applied first and the active text appearance after them,
        // so where both set the same attribute the later call decides.
        searchText.applyStyleValues(StyleKit.helper.getStyleValues("headerSearchInActiveText"))
        searchText.applyTextAppearance(
            "headerSearchActiveText",
            context
        )
    }
}
