package com.dalrotia.mdp.uikit.profiletile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.IconBinder
import ui.style.useStyle as applyTextAppearance
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds

/**
 * A view component for the profile tile.
 *
 * This class is responsible for displaying the profile tile, it just sets up the UI elements
 * and applies the necessary styles.
 */
@Suppress("RedundantVisibilityModifier", "unused")
public class ProfileTile constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * The title of the profile.
     */
    public lateinit var title: TextView

    /**
     * The caret icon shown in the tile.
     */
    public lateinit var caret: ImageView

    /**
     * The main icon of the tile.
     */
    public lateinit var icon: ImageView

    /**
     * The layout is attached to this view, so the returned root is this tile itself and the cast
     * to ConstraintLayout holds.
     */
    init {
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        val view: ConstraintLayout = LayoutInflater
            .from(context)
            .inflate(LayoutIds.layout_mdp_profile_tile, this, true) as ConstraintLayout
        title = findViewById(ViewIds.tile_name)
        caret = findViewById(ViewIds.caret_icon)
        icon = findViewById(ViewIds.tile_image)
        // Runs only after all three views are bound, because applyStyles dereferences each
        // lateinit field.
        applyStyles()
    }

    private fun applyStyles() {
        // Text style and both icons are resolved by style key against the current context.
        title.applyTextAppearance("profileTile2", context)
        IconBinder.bindIcon(caret, context)
        IconBinder.bindIcon(icon, context)
    }
}
