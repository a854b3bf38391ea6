/*
 * A reusable card that shows one recent search and builds its own content. init inflates the
 * layout into the card, binds the child views and styles them. Styling ends by applying corner
 * radii taken from ResourceCache. Callers then set the trip icon with setTripType and start image
 * loading with loadDestinationImages, which queues background work and also loads the card image
 * directly through loadRecentCardImage.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf

import app.util.DrawableLoader
import app.util.IconBinder
import app.util.DimensionUtils
import app.util.toBoolean
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.font.util.TextViewStyler
import app.search.model.SearchData
import app.booking.request.DxUrlBuilder
import app.mobile.base.dhp.DrawableIds
import app.mobile.base.dhp.LayoutIds
import app.mobile.base.dhp.ViewIds
import app.res.BackgroundDrawable

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.joooonho.SelectableRoundedImageView

import logging.core.Logger

class DHPRecentCard(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Non-null fields, all assigned in init before applyStyles reads them.
     */
    var dhpRecentCardContainer: View
    var dhpSourceCityText: TextView
    var tripType: ImageView
    var dhpDestinationCityText: TextView
    var journeyDateDetailsText: TextView
    var fareFamilyText: TextView
    var paxImageIcon: ImageView
    var paxCount: TextView
    var verticalSeparator2: View
    var cardBackground: SelectableRoundedImageView
    var recentCardBg: SelectableRoundedImageView
    var cityCountView: TextView

    /**
     * Every corner starts at 0 and becomes 10 dp only when cardCornerType names it; the fields are
     * never reset, so a later applyStyles call keeps corners set earlier.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    init {
        // attachToRoot is true, so the inflated views become children of this card and the
        // findViewById calls on it can find them.
        LayoutInflater.from(context).inflate(LayoutIds.layout_dhp_recent_card, this, true)


        dhpRecentCardContainer = findViewById(ViewIds.recentCardContainer)
        dhpSourceCityText = findViewById(ViewIds.sourceText)
        tripType = findViewById(ViewIds.tripTypeIcon)
        dhpDestinationCityText = findViewById(ViewIds.destinationText)
        journeyDateDetailsText = findViewById(ViewIds.dateText)
        fareFamilyText = findViewById(ViewIds.fareClassText)
        paxImageIcon = findViewById(ViewIds.paxIcon)
        paxCount = findViewById(ViewIds.paxCountText)
        verticalSeparator2 = findViewById(ViewIds.separator2)
        cardBackground = findViewById(ViewIds.customCardBackground)
        recentCardBg = findViewById(ViewIds.recentSearchCardBg)
        cityCountView = findViewById(ViewIds.city_count_view)

        // Must follow the bindings, because styling touches nearly every bound view.
        applyStyles()


    }

    private fun applyCornerRadii() {
        // A comma-separated list of corner codes: "TL, BR" sets the top-left and bottom-right
        // radii to 10, while unknown codes and an empty string leave the radii unchanged.
        val cardCornerType = ResourceCache.instance.getString("cardCornerType")

        if (cardCornerType.isNotEmpty()) {
            val positions = cardCornerType.split(",")
            for (pos in positions) {
                when (pos.trim()) {
                    "TL" -> topLeftRadius = 10F
                    "TR" -> topRightRadius = 10F
                    "BL" -> bottomLeftRadius = 10F
                    "BR" -> bottomRightRadius = 10F
                }
            }
        }

        // Right corners are always 0 on this layer, whatever the config says.
        cardBackground.setCornerRadiiDP(topLeftRadius, 0F, bottomLeftRadius, 0F)
        recentCardBg.setCornerRadiiDP(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
    }

    fun loadDestinationImages(searchData: SearchData) {
        // An empty map means no work is queued and no card image is loaded.
        val imageUrlMap = searchData.createImageRequest()

        if (imageUrlMap.isNotEmpty()) {
            val intent = Intent().apply {
                putExtras(
                    bundleOf(
                        "imagesRequested" to imageUrlMap,
                        "isForRecent" to true
                    )
                )
            }

            // JobIntentService requires every enqueue for one service class to use the same job
            // ID.
            JobIntentService.enqueueWork(
                context,
                DestinationImageIntentService::class.java,
                654,
                intent
            )
            Logger.log("Destination images $imageUrlMap")
            // Called right after queuing, without waiting for the service to finish.
            loadRecentCardImage(cardBackground, searchData, context)

        }
    }

    fun applyStyles() {
        this.dhpRecentCardContainer.background = BackgroundDrawable(
            "card3ContainerBorder",
            1,
            "card3ContainerBg",
            "card3ContainerShadow",
        )
        ViewStyler.applyTextStyle(this.dhpSourceCityText, "card3Title", this.context)
        ViewStyler.applyTextStyle(this.dhpDestinationCityText, "card3Title", this.context)
        ViewStyler.applyTextStyle(this.paxCount, "card3ContentPriority", this.context)
        ViewStyler.applyTextStyle(this.journeyDateDetailsText, "card3Content", this.context)
        ViewStyler.applyTextStyle(this.fareFamilyText, "card3ContentPriority", this.context)
        ViewStyler.applyViewStyle(this.verticalSeparator2, "card3Title")
        // Tints both icons with the same color used for the card3Title text.
        this.paxImageIcon.setColorFilter(TextViewStyler.parseColor("card3Title"))
        this.tripType.setColorFilter(TextViewStyler.parseColor("card3Title"))
        IconBinder.bind(this.tripType, this.context)
        ViewStyler.applyTextStyle(this.cityCountView, "cityCountText", this.context)
        this.cityCountView.background = BackgroundDrawable("btnTertiaryHPBg", 5)

        // When the flag is false, recentCardBg keeps the visibility set in the layout and no
        // margin is added.
        val designerBorderEnabled =
            DxUrlBuilder.INSTANCE.readConfigValue(this.context, "MC_DESIGNER_BORDER").toBoolean()
        if (designerBorderEnabled) {
            this.recentCardBg.visibility = VISIBLE
            val layoutParams = this.cardBackground.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(5).toInt())
            // Assigning the params back is what makes the new margin take effect in the layout.
            this.cardBackground.layoutParams = layoutParams

        }
        // Runs last, once the visibility and margins above are settled.
        applyCornerRadii()
    }

    fun setTripType(tripTypeDetail: String) {
        // Only "R" selects the round-trip icon; any other value, including an empty string, shows
        // one-way.
        if (tripTypeDetail == "R") {
            this.tripType.setImageDrawable(
                DrawableLoader.load(this.context, DrawableIds.img_dhp_recent_card_roundtrip)
            )
        } else {
            this.tripType.setImageDrawable(
                DrawableLoader.load(this.context, DrawableIds.img_dhp_recent_card_oneway)
            )
        }
    }
}
