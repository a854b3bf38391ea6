/*
 * Styles a trip card's views through the TripCardView contract, taking colors and backgrounds from
 * named style keys. bindAll drives the work: applyMainLayout builds the bottom-corner cutout
 * string in buttonBgCorners and paints the card, button and message layouts. bindTripContent then
 * styles texts, buttons and the overflow icon, the main layout is applied again, and the custom
 * message strip is styled last. The config flag MC_TRIPCARD_LAYOUT2 switches on a second button
 * row with its own backgrounds and a divider. The context is held weakly, so each
 * context-dependent step is skipped once it has been cleared.
 */
package app.tripcard.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.booking.request.DxUrlBuilder
import app.font.util.TextViewStyler
import app.resources.cache.ResourceCache
import app.resources.ids.AppIds
import app.mobile.core.tripcard.presentation.contract.TripCardView
import app.util.DrawableLoader
import app.util.toBoolean
import java.lang.ref.WeakReference
import ui.style.StyleKit
import ui.style.applyBackground
import ui.style.useStyle as styleView

open class TripCardBinder(
    context: Context,
    customView: Any,
    private val tripCardInterface: TripCardView,
) {

    /**
     * Held weakly so the binder does not keep the context alive; each use re-reads it with get()
     * and does nothing when it returns null.
     */
    private var context = WeakReference(context)
    private var customView = WeakReference(customView)
    /**
     * Comma-separated bottom-corner cutout list, for example "BR,BL", rebuilt by applyCornerStyles
     * and read by the overflow button and button backgrounds; it stays empty until
     * applyCornerStyles has run.
     */
    private var buttonBgCorners = StringBuilder()

    open fun update() {
        bindAll()
    }

    open fun bindAll() {
        // Runs first so the overflow button reads the filled corners, and again after
        // bindTripContent so the button layout backgrounds are applied last.
        applyMainLayout()
        bindTripContent()
        applyMainLayout()
        applyCustomMessage()
    }

    private fun bindTripContent() {
        // Every step in this block needs a live context, so the whole method does nothing once the
        // context has been collected.
        context.get()?.also { c ->
            tripCardInterface.tripPrimaryBtn.visibility = View.VISIBLE
            tripCardInterface.tripSecondaryBtn.visibility = View.VISIBLE
            // With MC_TRIPCARD_LAYOUT2 on, the second button row is shown and both buttons are
            // restyled as hyperlink text; with it off, tripButtonLayout2 keeps whatever visibility
            // it already had.
            context.get()?.let {
                if (DxUrlBuilder.INSTANCE.readConfigValue(it, "MC_TRIPCARD_LAYOUT2").toBoolean()) {
                    tripCardInterface.tripButtonLayout2.visibility = View.VISIBLE
                    tripCardInterface.tripPrimaryBtn.styleView("hyperLinkText3", it)
                    tripCardInterface.tripSecondaryBtn.styleView("hyperLinkText3", it)
                }
            }
            tripCardInterface.tripDepartureCity.styleView("card1Title", c)
            tripCardInterface.tripArrivalCity.styleView("card1Title", c)
            tripCardInterface.tripTravelDates.styleView("card1Content", c)
            tripCardInterface.tripBookingRefText.styleView("card1HeaderText", c)
            tripCardInterface.tripSecondaryBtn.applyBackground(StyleKit.helper.getValues("btnSecondaryBg"))
            tripCardInterface.tripCardImage.setColorFilter(TextViewStyler.parseColor("card1InformationOverlay"), PorterDuff.Mode.OVERLAY)

            tripCardInterface.tripMessageText.styleView("warningLevelHighText", c)
            tripCardInterface.cityCountText.styleView("cityCountText", c)
            tripCardInterface.cityCountText.background = app.res.BackgroundDrawable("btnTertiaryHPBg", cornerRadius = 5)

            // Applying the "More actions" icon color
            DrawableLoader.getDrawable(c, AppIds.img_trip_more_actions)?.also { unwrappedDrawable ->
                val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
                // The overflow button is shown only when the icon loads and card1ButtonMore has at
                // least one value. The first value goes to Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse. The drawable is wrapped
                // first so the tint can be set through DrawableCompat.
                val drawableColor = StyleKit.helper.getValues("card1ButtonMore")
                if (drawableColor.isNotEmpty()) {
                    DrawableCompat.setTint(wrappedDrawable, Color.parseColor(drawableColor[0]))
                    tripCardInterface.tripOverFlowBtn.visibility = View.VISIBLE
                    context.get()?.let {
                        if (DxUrlBuilder.INSTANCE.readConfigValue(it, "MC_TRIPCARD_LAYOUT2").toBoolean()) {
                            // The cutout comes from buttonBgCorners as filled by the
                            // applyMainLayout call that bindAll makes first, and the background
                            // key depends on the layout flag.
                            tripCardInterface.tripOverFlowBtn.background = app.res.BackgroundDrawable("card1HeaderBg", 4, "card1HeaderBg", cornerCutout = buttonBgCorners.toString())
                        } else {
                            tripCardInterface.tripOverFlowBtn.background =
                                app.res.BackgroundDrawable("card1ButtonsContainer", 4, "card1ButtonsContainer", cornerCutout = buttonBgCorners.toString())
                        }
                    }
                    tripCardInterface.tripOverFlowBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(wrappedDrawable, null, null, null)
                }
            }
        }
    }

    private fun applyMainLayout() {
        tripCardInterface.tripMainLayout.background = app.res.BackgroundDrawable("card1HeaderBg", cornerRadius = 2)

        // Runs after the main background is set and before the message layout is styled; it also
        // triggers applyButtonLayout.
        applyCornerStyles()

        /* Style message layout background */
        tripCardInterface.tripMessageLayout.visibility = View.VISIBLE
        tripCardInterface.tripMessageLayout.applyBackground("warningLevelHighBg")
    }

    private fun applyCornerStyles() {

        // Adding button background corner style
        val getCardCornerType = ResourceCache.instance.getString("cardCornerType")
        // Cleared first because bindAll calls this twice; without it the second call would append
        // to the first call's corners.
        buttonBgCorners.setLength(0)

        if (getCardCornerType.isNotEmpty()) {
            val split = getCardCornerType.split(",")
            // Only BR and BL tokens count, compared after trimming. The first match gets a
            // trailing comma and later matches are appended without a separator, so "TL, BR, BL"
            // gives "BR," and then "BR,BL".
            for (values in split) {
                when {
                    values.trim() == "BR" && buttonBgCorners.isEmpty() -> buttonBgCorners.append("BR,")
                    values.trim() == "BR" -> buttonBgCorners.append("BR")
                }
                when {
                    values.trim() == "BL" && buttonBgCorners.isEmpty() -> buttonBgCorners.append("BL,")
                    values.trim() == "BL" -> buttonBgCorners.append("BL")
                }
            }
        }

        tripCardInterface.tripOverlay.background = app.res.BackgroundDrawable("card1InformationOverlay", cornerRadius = 2, cornerCutout = "")

        // Drawable card corners and background
        if (buttonBgCorners.endsWith(",")) {
            buttonBgCorners.deleteCharAt(buttonBgCorners.lastIndex)
        }
        var backgroundSection = "card1ButtonsContainer"
        // In layout2 mode applyButtonLayout replaces this background with one that has no cutout.
        tripCardInterface.tripButtonLayout.background = app.res.BackgroundDrawable(backgroundSection, cornerRadius = 2, cornerCutout = buttonBgCorners.toString())

        /* Button layout */
        applyButtonLayout()
    }

    private fun applyButtonLayout() {
        context.get()?.let {
            // Nothing here runs when the flag is off or the context is gone, so the backgrounds
            // set in applyCornerStyles stay in place.
            if (DxUrlBuilder.INSTANCE.readConfigValue(it, "MC_TRIPCARD_LAYOUT2").toBoolean()) {
                /* Button background */
                tripCardInterface.tripButtonLayout2.background =
                    app.res.BackgroundDrawable("card1ButtonsContainer", cornerRadius = 2, cornerCutout = buttonBgCorners.toString())
                tripCardInterface.tripButtonLayout.background = app.res.BackgroundDrawable("card1ButtonsContainer", cornerRadius = 2, cornerCutout = "")

                tripCardInterface.tripPrimaryBtn.background = app.res.BackgroundDrawable("card1ButtonsContainer", cornerRadius = 2, cornerCutout = buttonBgCorners.toString())
                tripCardInterface.tripSecondaryBtn.background = app.res.BackgroundDrawable("card1ButtonsContainer", cornerRadius = 2, cornerCutout = buttonBgCorners.toString())
                /* Divider between buttons */
                tripCardInterface.tripButtonDivider.visibility = View.VISIBLE
                tripCardInterface.tripButtonDivider.background = app.res.BackgroundDrawable("divider2", cornerRadius = 2)

                /* Remove bottom margin of the button layout */
                val settings = tripCardInterface.tripButtonLayout.layoutParams as LinearLayout.LayoutParams
                // The cast assumes the button layout's params are LinearLayout.LayoutParams and
                // throws ClassCastException otherwise. The params are assigned back so the view
                // picks up the zero margin.
                settings.bottomMargin = 0
                tripCardInterface.tripButtonLayout.layoutParams = settings
            }
        }
    }

    /* Trip Card Message Strip */
    private fun applyCustomMessage() {
        // Apply background for the custom message
        tripCardInterface.tripMsg.background = app.res.BackgroundDrawable("card1CustomMsgBg", 2, "card1CustomMsgBg", cornerCutout = "TR,TL,BL,BR")
        // The background above is always set, but text styling needs a live context.
        context.get()?.also {
            tripCardInterface.tripMsg.styleView("card1CustomMsgText", it)
        }
    }
}
