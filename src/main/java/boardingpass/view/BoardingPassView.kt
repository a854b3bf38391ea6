/*
 * Builds a boarding pass card as a ConstraintLayout and fills it entirely from the constructor,
 * with nothing rebinding it afterwards. The init block inflates the layout, styles the views, sets
 * localized labels from ResourceCache, hides the boarding group if config says so, wires the flip
 * animations, and then binds the pass data. Binding starts in bindPassenger, which fills the
 * front-side fields and then hands off to bindCabin, showQrCode, bindRestrictions and
 * adjustQrCodeSize. The comma-separated config value MC_MBP_MORE_INFO, read through
 * getMoreInfoProperties, decides which optional sections (boarding group, SK elements, vouchers)
 * are hidden outright.
 */
package boardingpass.view

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.boardingpass.AnimationResIds
import app.boardingpass.DrawableRes
import app.boardingpass.FareTextFormatter
import app.boardingpass.LayoutRes
import app.boardingpass.ViewIds
import app.booking.request.DxUrlBuilder
import app.checkin.model.BoardingPassData
import app.res.BackgroundDrawable
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.util.formatDate
import app.util.DrawableLoader
import app.util.IconBinder
import app.util.formatValues
import app.util.toCamelCase
import app.util.toDate
import app.voucher.filter.VoucherFilter

import com.vipulasri.ticketview.TicketView

import logging.core.Logger

import java.io.ByteArrayInputStream
import java.util.Locale

/**
 * boardingPassData is a plain constructor parameter, not a property, so it is only reachable
 * during init and no method can rebind it later.
 */
class BoardingPassView(
    context: Context,
    boardingPassData: BoardingPassData,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Both adapters are assigned only when the matching data string is non-empty and filtering
     * does not throw; within this class they are only written, never read.
     */
    private lateinit var skElementsAdapter: StringListAdapter
    private lateinit var vouchersAdapter: StringListAdapter




    /**
     * The order matters: inflation must come first so that every findViewById below finds the
     * children. hideBoardingGroupIfUnlisted runs before bindPassenger, and binding only sets the
     * boarding group text, so a hidden group stays hidden. setLabels gives operatedByLabel a
     * default text that bindPassenger later either replaces or hides.
     */
    init {
        // With attachToRoot true, the inflated children are added directly under this view; the
        // cast result is discarded.
        LayoutInflater.from(context).inflate(LayoutRes.layout_boardingpass, this, true) as ConstraintLayout
        applyStyles()
        setLabels()
        hideBoardingGroupIfUnlisted()
        setupFlipAnimation()
        bindPassenger(boardingPassData)

        loadAllianceLogo()
    }

    /**
     * The field is visible when either cabinComments or cabinCode is non-empty, and its text is
     * filled even when hidden. Comments take priority over the code: with comments "" and code
     * "Y", the formatter receives "Y"; with comments "Premium" and any code, it receives
     * "Premium". Tier, fare class and brand are passed through unchanged, and the last argument is
     * always null here.
     */
    private fun bindCabin(boardingPassData: BoardingPassData) {
        val fareClassText = findViewById<TextView>(ViewIds.cabinValue)
        val isVisible = !boardingPassData.cabinCode.isNullOrEmpty() || !boardingPassData.cabinComments.isNullOrEmpty()

        fareClassText.visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.cabinValue).text =  FareTextFormatter.formatFareText(
                            boardingPassData.cabinComments?.takeIf { it.isNotEmpty() } ?: boardingPassData.cabinCode,
                            boardingPassData.frequentFlyerTierName,
                            boardingPassData.fareClass,
                            boardingPassData.fareBrand,
                            null
                        )
    }

    /**
     * SK elements and vouchers follow the same three-way rule. If there is data, it is split,
     * filtered and shown in a horizontal list. If there is no data and MC_MBP_MORE_INFO is
     * non-empty but lacks the section key (SSRSK or VCHR), the list, placeholder and label are all
     * hidden. Otherwise, when the config is empty or names the key, a "-" placeholder is shown.
     * Example: config "BGRP,VCHR" with no SK data hides the whole SK section but still shows "-"
     * for empty vouchers.
     */
    private fun bindRestrictions(boardingPassData: BoardingPassData) {
        val configValue = getMoreInfoProperties()

        if (!boardingPassData.ssrAndSk.isNullOrEmpty()) {
            try {
                // Splitting is on bare commas with no trimming, so "A, B" yields "A" and " B", and
                // "A,,B" yields an empty middle entry; VoucherFilter receives exactly these
                // pieces.
                val skVouchers = boardingPassData.ssrAndSk!!.split(',').toMutableList()
                val filteredVouchers = VoucherFilter.filterVouchers(
                    skVouchers,
                    ResourceCache.instance
                        .getString("restrictedSKList"))
                setupSkElements(filteredVouchers)
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        } else if(configValue.isNotEmpty() && !configValue.contains("SSRSK")){
            findViewById<RecyclerView>(ViewIds.skElementView).visibility = View.GONE
            findViewById<TextView>(ViewIds.skEmptyView).visibility = View.GONE
            findViewById<TextView>(ViewIds.skLabel).visibility = View.GONE
        } else{
            findViewById<RecyclerView>(ViewIds.skElementView).visibility = View.GONE
            findViewById<TextView>(ViewIds.skEmptyView).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.skEmptyView).text = "-"
        }

        // The same logic as the SK block, using the voucher field, the restrictedVoucherList
        // resource string and the VCHR config key.
        if (!boardingPassData.voucher.isNullOrEmpty()) {
            try {
                val vouchers = boardingPassData.voucher!!.split(',').toMutableList()
                val filteredVouchers = VoucherFilter.filterVouchers(
                    vouchers,
                    ResourceCache.instance
                        .getString("restrictedVoucherList")
                )
                setupVouchers(filteredVouchers)
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        } else if(configValue.isNotEmpty() && !configValue.contains("VCHR")){
            findViewById<RecyclerView>(ViewIds.voucherView).visibility = View.GONE
            findViewById<TextView>(ViewIds.voucherEmptyView).visibility = View.GONE
            findViewById<TextView>(ViewIds.voucherLabel).visibility = View.GONE
        }else {
            findViewById<RecyclerView>(ViewIds.voucherView).visibility = View.GONE
            findViewById<TextView>(ViewIds.voucherEmptyView).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.voucherEmptyView).text = "-"
        }
    }

    /**
     * Both airline logo images, on the front and on the info side, get the same drawable.
     */
    private fun bindPassenger(boardingPassData: BoardingPassData) {
        findViewById<ImageView>(ViewIds.airline_name)
            .setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_bp_logo))
        findViewById<ImageView>(ViewIds.airlineNameInfo)
            .setImageDrawable(DrawableLoader.getDrawable(context, DrawableRes.img_bp_logo))
        // The departure string is expected as two-digit day, English month abbreviation,
        // four-digit year, a space, then hours and minutes without a colon. The parsed value is
        // reused for both the date field and the departure time. A null departure leaves both
        // texts null.
        val boardingDate = boardingPassData.departureDateTime?.let {

            it.toDate("ddMMMyyyy HHmm", Locale.ENGLISH)
        }

        findViewById<TextView>(ViewIds.dateValue).text = boardingDate?.let {
            formatDate(it, "dd MMM, yyyy")
        }

        findViewById<TextView>(ViewIds.srcCity).text = boardingPassData.sourceCity
        findViewById<TextView>(ViewIds.destCity).text = boardingPassData.destinationCity

        findViewById<TextView>(ViewIds.srcAirport).text = boardingPassData.sourceAirport
        findViewById<TextView>(ViewIds.destAirport).text = boardingPassData.destinationAirport


        // Flight, terminal, gate and seat show "-" when null or empty, so those cells never render
        // blank.
        findViewById<TextView>(ViewIds.flightNum).text = if (boardingPassData.flight.isNullOrEmpty()) "-" else boardingPassData.flight
        findViewById<TextView>(ViewIds.terminalNum).text = if (boardingPassData.sourceTerminal.isNullOrEmpty()) "-" else boardingPassData.sourceTerminal
        findViewById<TextView>(ViewIds.gateNum).text = if (boardingPassData.gate.isNullOrEmpty()) "-" else boardingPassData.gate
        findViewById<TextView>(ViewIds.seatNum).text = if (boardingPassData.seat.isNullOrEmpty()) "-" else boardingPassData.seat

        // The name is built as "Last First", with each part camel-cased. A missing part becomes
        // "", so a missing first name leaves a trailing space and a missing last name leaves a
        // leading one.
        val nameOfPassenger = StringBuilder().append(
            boardingPassData.lastName?.let {
                it.toCamelCase()
            } ?: ""
        ).append(" ").append(
            boardingPassData.firstName?.let {
                it.toCamelCase()
            } ?: ""
        )
        findViewById<TextView>(ViewIds.paxName).text = nameOfPassenger.toString()

        bindCabin(boardingPassData)

        val arrTime = boardingPassData.boardingDateTime?.let {
            // Boarding time comes in an ISO-style pattern, unlike the departure string.
            it.toDate("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        }

        // The boarding time goes into the arrTime view, which setLabels pairs with the
        // boarding-time label; a null or unparsable-to-null value leaves the text null.
        findViewById<TextView>(ViewIds.arrTime).text = arrTime?.let {
            formatDate(it, "HH:mm")
        }

        findViewById<TextView>(ViewIds.deptTime).text = boardingDate?.let {
            formatDate(it, "HH:mm")
        }

        // Kotlin's toString on a null reference yields the text "null", so showQrCode always
        // receives a string.
        showQrCode(boardingPassData.boardingPass.toString())

        findViewById<TextView>(ViewIds.eTicketNum).text = boardingPassData.eTicket

        findViewById<TextView>(ViewIds.sequenceNumberValue).text =  boardingPassData.sequenceNumber

        // Both views are hidden first and are shown again only when the additional text is
        // non-empty, so empty data never leaves a bare label.
        val additionalText=findViewById<TextView>(ViewIds.additionalTextLabel)
        val additionalTextValue=findViewById<TextView>(ViewIds.additionalTextValue)
        additionalText.visibility = GONE
        additionalTextValue.visibility = GONE


        if(!boardingPassData.additionalTextString.isNullOrEmpty()){
            additionalText.visibility = VISIBLE
            additionalTextValue.visibility = VISIBLE
            additionalTextValue.text =  boardingPassData.additionalTextString
        }


        findViewById<TextView>(ViewIds.ffNum).text = if (boardingPassData.frequentFlyerNumber.isNullOrEmpty()) "-" else boardingPassData.frequentFlyerNumber

        findViewById<TextView>(ViewIds.pnrNum).text = boardingPassData.pnr

        // The localized boarding group template is filled with the group value, or with "" when
        // the group is null. The formatted result is used only when the group is non-empty;
        // otherwise the cell shows "-".
        val boardingGroup = ResourceCache.instance.getLabel("tx_merciapps_boarding_group_type").formatValues(
            listOf(
                boardingPassData.boardingGroup ?: ""
            )
        )

        findViewById<TextView>(ViewIds.boardingGrpVal).apply {
            text = if (boardingPassData.boardingGroup.isNullOrEmpty()) "-" else boardingGroup
        }

        // The operating carrier is compared with the app's AIRLINE_CODE config after lowercasing
        // both, so "XY" and "xy" match. The "operated by" line is hidden when the code is null,
        // empty or the app's own airline. For any other carrier it shows the localized template
        // filled with operatedBy, or with "" if that is null.
        val configuredAirlineCode = boardingPassData.operatedAirlineCode?.toLowerCase()
        if (
            configuredAirlineCode.isNullOrEmpty()
        ) {
            findViewById<TextView>(ViewIds.operatedByLabel).visibility = GONE
        } else {
            if (configuredAirlineCode == DxUrlBuilder.INSTANCE.readConfigValue(context, "AIRLINE_CODE").toLowerCase()) {
                findViewById<TextView>(ViewIds.operatedByLabel).visibility = GONE
            } else {
                findViewById<TextView>(ViewIds.operatedByLabel).visibility = VISIBLE
                findViewById<TextView>(ViewIds.operatedByLabel).text =
                    ResourceCache.instance.getLabel("tx_merciapps_operatedby")
                        .formatValues(listOf(boardingPassData.operatedBy ?: ""))
            }
        }
        // Restrictions and QR sizing run last, after all the plain text fields are set.
        bindRestrictions(boardingPassData)
        adjustQrCodeSize()
    }

    /**
     * Static captions come from ResourceCache label keys and do not depend on the pass data. Each
     * call overwrites whatever text the layout declared.
     */
    private fun setLabels() {
        findViewById<TextView>(ViewIds.dateTab).text =
            ResourceCache.instance.getLabel("tx_merci_text_fifo_date")

        findViewById<TextView>(ViewIds.flightTab).text =
            ResourceCache.instance.getLabel("tx_merci_text_flight")

        findViewById<TextView>(ViewIds.gateTab).text =
            ResourceCache.instance.getLabel("tx_merci_fs_gate")

        findViewById<TextView>(ViewIds.terminalTab).text =
            ResourceCache.instance.getLabel("tx_merci_text_terminal")

        findViewById<TextView>(ViewIds.seatTab).text =
            ResourceCache.instance.getLabel("tx_merci_text_mybook_seat")

        findViewById<TextView>(ViewIds.arrTab).text =
            ResourceCache.instance.getLabel("tx_merciapps_boarding_time")

        findViewById<TextView>(ViewIds.deptTab).text =
            ResourceCache.instance.getLabel("tx_merciapps_departure_time")

        findViewById<TextView>(ViewIds.eTicket).text =
            ResourceCache.instance.getLabel("tx_merci_text_eticket")

        findViewById<TextView>(ViewIds.sequenceNumberLabel).text =
            ResourceCache.instance.getLabel("tx_merciapps_sequence_number")

        findViewById<TextView>(ViewIds.freqFlyer).text =
            ResourceCache.instance.getLabel("tx_merciapps_lbl_frequent_flyer")

        findViewById<TextView>(ViewIds.pnrInfo).text =
            ResourceCache.instance.getLabel("tx_merciapps_title_str_pnr")

        // This default text is overwritten by bindPassenger whenever the operating carrier differs
        // from the app's own airline.
        findViewById<TextView>(ViewIds.operatedByLabel).text =
            ResourceCache.instance.getLabel("tx_merciapps_operatedby")

        findViewById<TextView>(ViewIds.skLabel).text =
            ResourceCache.instance.getLabel("tx_merciapps_sk_element")

        findViewById<TextView>(ViewIds.boardingGrpTab).text =
            ResourceCache.instance.getLabel("tx_merciapps_boarding_group")

        findViewById<TextView>(ViewIds.voucherLabel).text =
            ResourceCache.instance.getLabel("tx_merciapps_vouchers")

        // When the label lookup returns null or empty, the English fallback "Additional Text" is
        // used; otherwise the label is fetched a second time and that value is used.
        findViewById<TextView>(ViewIds.additionalTextLabel).text =
            ResourceCache.instance.getLabel("tx_merciapps_additional_text").let {
                if(it.isNullOrEmpty()) "Additional Text"
                else ResourceCache.instance.getLabel("tx_merciapps_additional_text")
            }


    }

    /**
     * Four card-flip animators are loaded from animator resources. The right-in and right-out pair
     * goes to the info icon on the front card, and the left-in and left-out pair goes to the close
     * button. Each listener receives this view as its parent along with its two animators.
     */
    private fun setupFlipAnimation() {
        val terminalButtonOnFront = findViewById<FrameLayout>(ViewIds.cardFront)
        val infoButton = terminalButtonOnFront.findViewById<ImageView>(ViewIds.infoIcon)
        val leftInAnim = AnimatorInflater.loadAnimator(context, AnimationResIds.card_flip_left_in)
        val leftOutAnim = AnimatorInflater.loadAnimator(context, AnimationResIds.card_flip_left_out)
        val rightInAnim = AnimatorInflater.loadAnimator(context, AnimationResIds.card_flip_right_in)
        val rightOutAnim =
            AnimatorInflater.loadAnimator(context, AnimationResIds.card_flip_right_out)
        infoButton.setOnClickListener(
            FlipClickListener(
                parent = this,
                firstAnim = rightInAnim,
                secondAnim = rightOutAnim
            )
        )
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(
            CloseClickListener(
                parent = this,
                firstAnim = leftInAnim,
                secondAnim = leftOutAnim
            )
        )
    }


    /**
     * Text views are styled through the context-aware ViewStyler call, while containers and ticket
     * shapes use the plain applyStyle call. Both are keyed by style names.
     */
    @SuppressLint("ResourceAsColor")
    private fun applyStyles() {
        findViewById<TextView>(ViewIds.dateTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent3", context = getContext())
        }
        findViewById<TextView>(ViewIds.dateValue).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent3", context = getContext())
        }
        findViewById<TextView>(ViewIds.srcCity).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading1", context = getContext())
        }
        findViewById<TextView>(ViewIds.srcAirport).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent4", context = getContext())
        }
        findViewById<TextView>(ViewIds.destCity).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading1", context = getContext())
        }
        findViewById<TextView>(ViewIds.destAirport).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent4", context = getContext())
        }
        findViewById<TextView>(ViewIds.flightTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading4", context = getContext())
        }
        findViewById<TextView>(ViewIds.flightNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent2", context = getContext())
        }
        findViewById<TextView>(ViewIds.terminalTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading4", context = getContext())
        }
        findViewById<TextView>(ViewIds.terminalNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent2", context = getContext())
        }
        findViewById<TextView>(ViewIds.gateTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading4", context = getContext())
        }
        findViewById<TextView>(ViewIds.gateNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent2", context = getContext())
        }
        findViewById<TextView>(ViewIds.seatTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading4", context = getContext())
        }
        findViewById<TextView>(ViewIds.seatNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent2", context = getContext())
        }
        findViewById<TextView>(ViewIds.operatedByLabel).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading3", context = getContext())
        }
        findViewById<TextView>(ViewIds.paxName).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.cabinValue).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.arrTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.arrTime).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.deptTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.deptTime).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.boardingGrpTab).apply {
            ViewStyler.applyStyleWithContext(this,"bpHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.boardingGrpVal).apply {
            ViewStyler.applyStyleWithContext(this,"bpContent1", context = getContext())
        }

        findViewById<TicketView>(ViewIds.ticketView2).apply {
            ViewStyler.applyStyle(this,"bpHighlightInfo")
        }

        findViewById<TicketView>(ViewIds.ticketView).apply {
            ViewStyler.applyStyle(this,"bpContainer1Bg")
        }

        findViewById<LinearLayout>(ViewIds.linearLayout).apply {
            ViewStyler.applyStyle(this,"color20")
        }

        findViewById<View>(ViewIds.drawableView1).apply {
            this.background = BackgroundDrawable("bpContainer1Bg", 2, "", "")
        }

        findViewById<View>(ViewIds.drawableView2).apply {
            this.background = BackgroundDrawable("bpContainer1Bg", 2, "", "")
        }

        findViewById<TextView>(ViewIds.eTicket).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.eTicketNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.sequenceNumberLabel).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.sequenceNumberValue).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.freqFlyer).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.ffNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoContent1", context = getContext())
        }
        findViewById<LinearLayout>(ViewIds.bodyTab).apply {
            ViewStyler.applyStyle(this,"bpInfoContentBg")
        }
        // outerCard is styled here, but it is assigned a BackgroundDrawable further down, so
        // whatever background the styler sets is replaced by that later assignment.
        findViewById<LinearLayout>(ViewIds.outerCard).apply {
            ViewStyler.applyStyle(this,"bpInfoContentBg")
        }
        findViewById<RelativeLayout>(ViewIds.headerTab).apply {
            ViewStyler.applyStyle(this,"bpInfoHeaderBg")
        }
        findViewById<TextView>(ViewIds.pnrInfo).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.pnrNum).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoContent1", context = getContext())
        }
        findViewById<TextView>(ViewIds.skLabel).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.voucherLabel).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context = getContext())
        }
        findViewById<TextView>(ViewIds.skEmptyView).apply {
            ViewStyler.applyStyle(this,"color3")
        }
        findViewById<TextView>(ViewIds.voucherEmptyView).apply {
            ViewStyler.applyStyle(this,"color3")
        }
        findViewById<TextView>(ViewIds.additionalTextLabel).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoHeading2", context)
        }
        findViewById<TextView>(ViewIds.additionalTextValue).apply {
            ViewStyler.applyStyleWithContext(this,"bpInfoContent1", context)
        }
        findViewById<LinearLayout>(ViewIds.outerCard).background =
            BackgroundDrawable("bpInfoContentBg", 2, "", "")
        findViewById<View>(ViewIds.corneredView).background =
            BackgroundDrawable("bpInfoHeaderBg", 2, "", "")
        findViewById<ImageView>(ViewIds.imageView).apply {
            IconBinder.bind(this, context)
        }
    }

    /**
     * MC_MBP_MORE_INFO is read fresh on every call, and this happens twice during init. The value
     * is split on commas with no trimming, so "BGRP,VCHR" gives ["BGRP", "VCHR"], but "BGRP, VCHR"
     * gives " VCHR", which does not match the key "VCHR". An empty value returns an empty list,
     * which every caller treats as "hide nothing".
     */
    private fun getMoreInfoProperties(): List<String> {
        val configValue = DxUrlBuilder.INSTANCE.readConfigValue(context, "MC_MBP_MORE_INFO")
        val configuredProperties = if (configValue.isNotEmpty()) {
            configValue.split(",")
        } else listOf()
        return configuredProperties
    }

    /**
     * The drawable is looked up by name at runtime. getIdentifier returns 0 when no img_alliance
     * drawable exists, and in that case the logo view keeps its layout-defined image and
     * visibility.
     */
    private fun loadAllianceLogo() {
        val resourceId = resources.getIdentifier(
            "img_alliance", "drawable", context
                .packageName
        )
        if (resourceId != 0) {
            findViewById<ImageView>(ViewIds.allianceLogo).setImageResource(resourceId)
            findViewById<ImageView>(ViewIds.allianceLogo).visibility = VISIBLE
        }
    }

    // Makes the QR code a square sized to the container's smaller side.
    private fun adjustQrCodeSize(){
        // This reads the declared layout params, not measured sizes, because it runs inside the
        // constructor before any layout pass. Example: if the container is declared 300 high and
        // 200 wide, the QR image is set to 200 by 200; if it is declared 200 high and 300 wide,
        // the image is also set to 200 by 200.
        if (findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.height > findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.width) {
            findViewById<ImageView>(ViewIds.qrCode).layoutParams.height = findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.width
            findViewById<ImageView>(ViewIds.qrCode).layoutParams.width = findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.width
        } else {
            findViewById<ImageView>(ViewIds.qrCode).layoutParams.height = findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.height
            findViewById<ImageView>(ViewIds.qrCode).layoutParams.width = findViewById<LinearLayout>(ViewIds.qrContainer).layoutParams.height
        }
    }

    /**
     * The boarding group is hidden only when MC_MBP_MORE_INFO is non-empty and has no exact "BGRP"
     * entry; an empty config keeps it shown.
     */
    private fun hideBoardingGroupIfUnlisted(){
        val configValue = getMoreInfoProperties()

        if (configValue.isNotEmpty()  && !configValue.contains("BGRP")){
            findViewById<TextView>(ViewIds.boardingGrpTab).visibility = GONE
            findViewById<TextView>(ViewIds.boardingGrpVal).visibility = GONE
        }
    }

    /**
     * Each call creates a new adapter and a horizontal, non-reversed LinearLayoutManager,
     * replacing any previous adapter on the SK list.
     */
    private fun setupSkElements(restrictedVouchersList: ArrayList<String>) {
        skElementsAdapter = StringListAdapter(context, restrictedVouchersList)

        findViewById<RecyclerView>(ViewIds.skElementView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.skElementView).adapter = skElementsAdapter
    }

    /**
     * This is the voucher counterpart of setupSkElements, with the same horizontal layout and the
     * same adapter replacement on each call.
     */
    private fun setupVouchers(restrictedVouchersList: ArrayList<String>) {
        vouchersAdapter = StringListAdapter(context, restrictedVouchersList)

        findViewById<RecyclerView>(ViewIds.voucherView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.voucherView).adapter = vouchersAdapter
    }

    /**
     * Invalid Base64 throws IllegalArgumentException, which is caught and logged, leaving the QR
     * view unchanged. Valid Base64 that is not an image makes BitmapFactory.decodeStream return
     * null, which clears the QR image instead.
     */
    private fun showQrCode(base64QR: String) {
        try {
            val imageDataBytes: ByteArray = Base64.decode(base64QR, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(imageDataBytes))
            findViewById<ImageView>(ViewIds.qrCode).setImageBitmap(bitmap)
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

}
