/*
 * Inflates the expiring-miles layout into itself, binds its five child views through an id-keyed
 * lookup cache and then styles the container and the image area. The bound views are kept in the
 * override lateinit properties that ExpiringMilesView declares, so other code can reach them
 * through that interface. Both backgrounds take their corner setting from the same cached
 * cardCornerType value.
 */
package com.dalrotia.mdp.uikit.expiringMilesBox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.res.BackgroundDrawable
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterCornerTypes
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import java.util.HashMap

class ExpiringMilesBox(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ExpiringMilesView {

    /**
     * Lateinit is enough here because the init block assigns every one of these before any other
     * member can read them.
     */
    override lateinit var expiringMilesContainer: ConstraintLayout
    override lateinit var imageContainer: ConstraintLayout
    override lateinit var warningImage: ImageView
    override lateinit var expiringMilesMessage: TextView
    override lateinit var redeemButton: ActionButton

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The layout has to be inflated before the lookups, and applyStyles has to run last, because
     * it reads the bound views.
     */
    init {
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_mdp_expiring_miles_box, this, true) as ConstraintLayout
        expiringMilesContainer = findCachedView(ViewIds.expiring_miles_box) as ConstraintLayout
        imageContainer = findCachedView(ViewIds.image_container) as ConstraintLayout
        warningImage = findCachedView(ViewIds.warning) as ImageView
        expiringMilesMessage = findCachedView(ViewIds.expiring_miles_msg) as TextView
        redeemButton = findCachedView(ViewIds.redeem_button) as ActionButton
        applyStyles()
    }

    private fun applyStyles() {
        // Container border and fill use the cached corner type, then the apply block sets a 10
        // radius and a 2 stroke on the same drawable before it is assigned.
        expiringMilesContainer.background = BackgroundDrawable(
            "tileBorder", 1, "tileBg", "tileShadow",
            ResourceCache.instance.getValue("cardCornerType")
        ).apply {
            setCornerRadius(
                10f
            )
            setStrokeWidth(2f)
        }
        // The image area's cutout comes from the same cardCornerType value, passed through
        // filterCornerTypes with "TL,BL", so both backgrounds follow one configured setting.
        imageContainer.background = BackgroundDrawable(
            "profileAlertBg", 2, cornerCutout = filterCornerTypes(
                ResourceCache.instance.getValue("cardCornerType"), "TL,BL"
            )
        )
        ViewStyler.applyStyle(expiringMilesMessage, "profileTile2", context)
    }

    // Looks up a child view by id, caching the result.
    fun findCachedView(id: Int): View? {
        // Lookup misses, including stored nulls, fall back to findViewById, so the cache only
        // saves work for ids that resolved to a view.
        if (viewCache == null) viewCache = HashMap()
        var found = viewCache!![id]
        if (found == null) {
            found = findViewById<View?>(id)
            viewCache!![id] = found
        }
        return found
    }


}
