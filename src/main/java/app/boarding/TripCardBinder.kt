/*
 * Fills the views of a SegmentCard from a TripObject or from one TripSegment, and wires the card's
 * bottom button to check-in or boarding-pass actions. bindTripCard and bindSegment draw the static
 * layout first. applyFlightStatus then overlays live times from a JSON status response, and
 * setCheckinButtonState picks the bottom row from the trip's and segment's check-in flags.
 * Departure shifts go through applyTimeChange and arrival shifts through applySegmentTimeChange;
 * both show the new time, strike through the scheduled one and may add a day badge. The object
 * keeps no state of its own, so on a reused card the resets in setSegmentTimes have to run before
 * any overlay.
 */
package app.boarding

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core.network.ApiRequest
import app.booking.request.CheckInUrls
import app.booking.request.DxUrlBuilder
import app.booking.request.SiteUrlBuilder
import app.cache.bridge.SessionState
import app.cache.card.FlightParamKeys
import app.checkin.model.BoardingPassData
import core.app.base.common.storage.DataStore
import app.navigation.Navigator
import app.navigation.WebViewRequest
import app.res.ids.card.SegmentCard
import app.resources.cache.ResourceCache
import app.trip.ff.util.createCheckInObject
import trip.model.TripObject
import trip.model.TripSegment
import app.util.DateFormatter
import app.util.DateUtils
import app.util.formatValues
import app.util.setStrikethrough
import app.util.toBoolean
import app.util.toDateString
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import ui.style.ViewStyler

/**
 * Holds only constants, so calls made for different cards cannot affect each other through this
 * object.
 */
object TripCardBinder {

    /**
     * Parameter names for the request body built in buildTripRefreshRequest; dayKey, monthKey and
     * yearKey are field names in that map, not date patterns.
     */
    private const val functionKey = "fn"
    private const val dayKey = "dd"
    private const val monthKey = "MMM"
    private const val yearKey = "YYYY"
    /**
     * Only these two status values get their own label in applyFlightStatus; any other value,
     * including an empty one, is shown with the early text.
     */
    private const val onTimeStatus = "ontime"
    private const val delayedStatus = "delayed"
    /**
     * Pattern for the segment journey dates and the refresh request date; buildTripRefreshRequest
     * relies on its two spaces to split the result into exactly three parts.
     */
    private const val dateFormat = "dd MMM yyyy"


    /**
     * Only forwards to launchWebView, so the same precondition applies: context must be an
     * AppCompatActivity.
     */
    fun openCheckinWebView(trip: TripObject, title: String, context: Context?) {
        launchWebView(trip, title, context)
    }

    /**
     * Shows the time left until time (epoch millis) in expandedContent1. When the formatted
     * difference contains 'd', only the text before the first 'd' fills the days-to-go string, so
     * a value such as '3d 4h' would give '3'. Otherwise the whole difference fills the
     * departing-in string. An empty difference leaves the view untouched and keeps any earlier
     * text.
     */
    fun setDepartureCountdown(tripCard: SegmentCard, time: Long) {
        val daysDiff = DateFormatter.formatDaysDiff(
            Date(time),
            DateUtils.toDateFromMillis(System.currentTimeMillis())
        )
        if (daysDiff.isNotEmpty()) {
            if (daysDiff.contains("d")) {
                tripCard.expandedContent1.setText(
                    formatValues(
                        ResourceCache.instance.getLocalizedString("tx_merciapps_days_to_go_text"),
                        listOf(daysDiff.split("d")[0])
                    )
                )
            } else {
                tripCard.expandedContent1.setText(
                    formatValues(
                        ResourceCache.instance.getLocalizedString(
                            "tx_merciapps_departing_in"
                        ), listOf(daysDiff)
                    )
                )
            }
        }
    }

    /**
     * A null arrival city becomes an empty string, so the template is still filled; visible only
     * toggles the layout, and the text is written either way.
     */
    fun setCompactTripDestination(tripCard: SegmentCard, trip: TripObject, visible: Boolean) {
        val city = trip.arrCity ?: ""
        tripCard.compactContentLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.compactContent1.text = formatValues(
            ResourceCache.instance.getLocalizedString("tx_merciapps_trip_to_text"),
            listOf(city)
        )
    }

    /**
     * Arrival branch that applySegmentTimeChange picks when the estimate is earlier than the
     * schedule. The difference is taken with the scheduled time first, which is the larger one,
     * and the number before 'd' becomes a minus badge: an arrival one day earlier shows '-1'. The
     * badge, the status text and the new time all get the dhpCardStatusSeverityLow style.
     */
    private fun applyArrivalDelay(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        unit: String
    ) {
        if (DateFormatter.formatTimeDiff(Date(scheduled), Date(estimated)).contains(unit)
        ) {
            // The text before the first 'd' must parse as an Int, or toInt throws; a difference
            // without 'd' skips the badge entirely.
            val daysDiff = DateFormatter
                .formatTimeDiff(Date(scheduled), Date(estimated))
                .split("d")[0].toInt()
            if (daysDiff > 0) {
                tripCard.arrivalExtraDayBadge.visibility = View.VISIBLE
                tripCard.arrivalExtraDayBadge.text = "-$daysDiff"
                ViewStyler.applyStyle(
                    tripCard.arrivalExtraDayBadge,
                    "dhpCardStatusSeverityLow",
                    tripCard.context
                )
            }
        }

        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )

        // The new time is shown beside the scheduled one, which is struck through rather than
        // replaced, so both stay visible.
        tripCard.changedArrivalTimeText.visibility = View.VISIBLE
        tripCard.changedArrivalTimeText.text = DateUtils.formatMillis(estimated, "HH:mm")
        setStrikethrough(tripCard.scheduledArrivalTimeText, true)
        ViewStyler.applyStyle(
            tripCard.changedArrivalTimeText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
    }

    /**
     * Departure branch for an estimate after the schedule. formatTimeDiff gets the estimate first,
     * which is the larger time, and a day count above zero adds a '+n' badge. The countdown is
     * then hidden once now passes estimated - base + scheduled. When base equals scheduled this is
     * the estimate itself: base 1000, scheduled 1000 and estimated 1600 give 1600.
     */
    private fun applyDepartureLater(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        unit: String
    ) {
        if (DateFormatter.formatTimeDiff(Date(estimated), Date(scheduled)).contains(unit)
        ) {
            val daysDiff = DateFormatter
                .formatTimeDiff(Date(estimated), Date(scheduled))
                .split(unit)[0].toInt()
            if (daysDiff > 0) {
                tripCard.depatureExtraDayBadge.visibility = View.VISIBLE
                tripCard.depatureExtraDayBadge.text = "+$daysDiff"
            }
        }

        // Unlike the earlier-departure case, neither the badge nor the new time gets a severity
        // style here.
        tripCard.changedDepartureTimeText.visibility = View.VISIBLE
        tripCard.changedDepartureTimeText.text = DateUtils.formatMillis(estimated, "HH:mm")
        setStrikethrough(tripCard.scheduledDepartureTimeText, true)
        hideExpiredCountdown(tripCard, estimated - base + scheduled)
    }

    /**
     * Departure branch for an estimate before the schedule. It adds a minus day badge, styles the
     * status, the badge and the new time with low severity, and strikes through the scheduled
     * time.
     */
    private fun applyDepartureEarlier(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        unit: String
    ) {
        if (DateFormatter.formatTimeDiff(Date(scheduled), Date(estimated)).contains(unit)
        ) {
            val daysDiff = DateFormatter
                .formatTimeDiff(Date(scheduled), Date(estimated))
                .split("d")[0].toInt()
            if (daysDiff > 0) {
                tripCard.depatureExtraDayBadge.visibility = View.VISIBLE
                tripCard.depatureExtraDayBadge.text = "-$daysDiff"
                ViewStyler.applyStyle(
                    tripCard.depatureExtraDayBadge,
                    "dhpCardStatusSeverityLow",
                    tripCard.context
                )
            }
        }
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
        tripCard.changedDepartureTimeText.visibility = View.VISIBLE
        tripCard.changedDepartureTimeText.text = DateUtils.formatMillis(estimated, "HH:mm")
        setStrikethrough(tripCard.scheduledDepartureTimeText, true)
        ViewStyler.applyStyle(
            tripCard.changedDepartureTimeText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
        // scheduled - (base - estimated) is the same sum as in applyDepartureLater, estimated +
        // scheduled - base. With base 1000, scheduled 1000 and estimated 700, the countdown hides
        // after 700.
        hideExpiredCountdown(tripCard, scheduled - (base - estimated))
    }

    /**
     * Overlays live status on a card that bindSegment has already drawn; a null card does nothing.
     * requestParams must hold 'status' and an 'operationalInfo' object with 'etdInMillis' and
     * 'etaInMillis', or the JSONObject getters throw. 'departureTerminal' is optional and defaults
     * to an empty string.
     */
    fun applyFlightStatus(
        tripCard: SegmentCard?,
        segment: TripSegment,
        requestParams: JSONObject
    ) {
        if (tripCard != null) {
            val status = requestParams.getString("status")
            val estimatedDeparture =
                requestParams.getJSONObject("operationalInfo").getLong("etdInMillis")
            val estimatedArrival =
                requestParams.getJSONObject("operationalInfo").getLong("etaInMillis")
            val terminal = if (requestParams.has("departureTerminal")) requestParams.getString(
                "departureTerminal"
            ) else ""
            // The status view is made visible here because setFlightNumber hides it during
            // binding.
            tripCard.flightStatusText.visibility = View.VISIBLE
            if (status == onTimeStatus) tripCard.flightStatusText.text =
                ResourceCache.instance.getLocalizedString("tx_merciapps_on_time")
            else if (status == delayedStatus) tripCard.flightStatusText.text =
                ResourceCache.instance.getLocalizedString("tx_merciapps_delayed")
            else tripCard.flightStatusText.text = ResourceCache.instance.getLocalizedString("tx_merciapps_early")
            // Departure compares the live estimate with segment.scheduledDepartureMillis, while
            // segment.departureMillis is passed as base for the countdown deadline.
            applyTimeChange(
                tripCard,
                segment.departureMillis,
                estimatedDeparture,
                segment.scheduledDepartureMillis,
                status.toString()
            )
            // The arrival comparison is estimatedArrival against segment.scheduledArrivalMillis,
            // in the same order as the departure.
            applySegmentTimeChange(
                tripCard,
                segment.arrivalMillis,
                estimatedArrival,
                segment.scheduledArrivalMillis,
                status.toString()
            )
            // The countdown target is departureMillis moved by the same delay: a scheduled 10:00
            // with an estimate of 10:30 adds 1,800,000 ms to departureMillis.
            setDepartureCountdown(
                tripCard,
                segment.departureMillis + (estimatedDeparture - segment.scheduledDepartureMillis)
            )
            // The terminal overwrites the third bottom cell only when the segment's check-in flag
            // is set and the response carries a non-empty terminal; otherwise the value written by
            // setSegmentBottomInfo stays.
            if (segment.isCheckinAvailable) if (terminal.isNotEmpty()) tripCard.bottomLayerContentText3.text =
                terminal
        }
    }

    /**
     * Same days-or-hours choice as setDepartureCountdown, but it reads trip.time and writes
     * compactContent2.
     */
    fun setCompactCountdown(tripCard: SegmentCard, trip: TripObject) {
        val daysDiff = DateFormatter.formatDaysDiff(
            Date(trip.time),
            DateUtils.toDateFromMillis(System.currentTimeMillis())
        )
        if (daysDiff.isNotEmpty()) {
            if (daysDiff.contains("d")) {
                tripCard.compactContent2.text = formatValues(
                    ResourceCache.instance.getLocalizedString("tx_merciapps_days_to_go_text"),
                    listOf(daysDiff.split("d")[0])
                )
            } else {
                tripCard.compactContent2.text = formatValues(
                    ResourceCache.instance.getLocalizedString("tx_merciapps_departing_in"), listOf(daysDiff)
                )
            }
        }
    }

    /**
     * Picks the departure branch by comparing estimated with scheduled. When the two are equal, it
     * only styles the status text and hides the countdown once the scheduled time has passed; no
     * badge and no new time are shown.
     */
    fun applyTimeChange(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        status: String
    ) {
        if (estimated > scheduled) applyDepartureLater(
            tripCard,
            base,
            estimated,
            scheduled,
            "d"
        ) else if (estimated == scheduled) {
            ViewStyler.applyStyle(
                tripCard.flightStatusText,
                "dhpCardStatusSeverityLow",
                tripCard.context
            )
            hideExpiredCountdown(tripCard, scheduled)
        } else {
            applyDepartureEarlier(tripCard, base, estimated, scheduled, "d")
        }
    }

    /**
     * Reformats the trip's local departure and arrival strings from 'yyyyMMddHHmm' to 'HH:mm'. A
     * null source sets the matching view's text to null, which a TextView shows as empty. Only the
     * arrival badge and the changed arrival time are hidden here, and the strikethrough is left as
     * it was, unlike in setSegmentTimes.
     */
    fun setScheduledTimes(tripCard: SegmentCard, trip: TripObject) {
        val departureTime =
            if (trip.localbDatetime != null) toDateString(
                trip.localbDatetime,
                "yyyyMMddHHmm",
                "HH:mm"
            ) else null
        val arrivalTime =
            if (trip.localeDatetime != null) toDateString(
                trip.localeDatetime,
                "yyyyMMddHHmm",
                "HH:mm"
            ) else null
        tripCard.scheduledArrivalTimeText.visibility = View.VISIBLE
        tripCard.scheduledDepartureTimeText.visibility = View.VISIBLE
        tripCard.arrivalExtraDayBadge.visibility = View.GONE
        tripCard.changedArrivalTimeText.visibility = View.GONE
        tripCard.scheduledDepartureTimeText.text = departureTime
        tripCard.scheduledArrivalTimeText.text = arrivalTime
    }

    /**
     * Arrival branch for a late estimate. It adds a '+n' day badge when the difference holds a day
     * count, then shows the new time beside the struck-through scheduled arrival, with no severity
     * style.
     */
    private fun applyArrivalLater(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        unit: String
    ) {
        if (DateFormatter.formatTimeDiff(Date(estimated), Date(scheduled)).contains(unit)
        ) {
            val daysDiff = DateFormatter
                .formatTimeDiff(Date(estimated), Date(scheduled))
                .split(unit)[0].toInt()
            if (daysDiff > 0) {
                tripCard.arrivalExtraDayBadge.visibility = View.VISIBLE
                tripCard.arrivalExtraDayBadge.text = "+$daysDiff"
            }
        }
        tripCard.changedArrivalTimeText.visibility = View.VISIBLE
        tripCard.changedArrivalTimeText.text = DateUtils.formatMillis(estimated, "HH:mm")
        setStrikethrough(tripCard.scheduledArrivalTimeText, true)
    }

    /**
     * Null city names become empty strings; visible toggles tripDetailsContent, but the names are
     * written in both cases.
     */
    fun setCityNames(tripCard: SegmentCard, trip: TripObject, visible: Boolean) {
        val departureCity = trip.depCity ?: ""
        val arrivalCity = trip.arrCity ?: ""
        tripCard.tripDetailsContent.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.sourceCityNameText.text = departureCity
        tripCard.destCityNameText.text = arrivalCity
    }

    /**
     * Draws a whole-trip card from the trip's own fields. The large check-in row starts hidden;
     * only setCheckinOpen, reached through setCheckinButtonState, shows it again.
     */
    fun bindTripCard(tripCard: SegmentCard, trip: TripObject) {
        setCompactTripDestination(tripCard, trip, true)
        setCompactCountdown(tripCard, trip)
        setAirportCodes(tripCard, trip)
        setTripDuration(tripCard, trip, true)
        setScheduledTimes(tripCard, trip)
        setJourneyDates(tripCard, trip, true)
        setCityNames(tripCard, trip, true)
        tripCard.checkinRowLargeText.visibility = View.GONE
    }

    /**
     * Missing IATA codes become empty strings; unlike setSourceDestCodes, there is no fallback to
     * another code field.
     */
    fun setAirportCodes(tripCard: SegmentCard, trip: TripObject) {
        val departureAirport = trip.depAirportIATA ?: ""
        val arrivalAirport = trip.arrAirportIATA ?: ""
        tripCard.sourceAirportCodeText.text = departureAirport
        tripCard.destAirportCodeText.text = arrivalAirport
    }

    fun setJourneyDates(tripCard: SegmentCard, trip: TripObject, visible: Boolean) {
        val arrivalDate = trip.arrivalDate ?: ""
        val departureDate = trip.departureDate ?: ""
        tripCard.journeyDateLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.journeyStartDateText.text = departureDate
        tripCard.journeyEndDateText.text = arrivalDate
    }

    /**
     * Draws the trip-level passenger cells first, even when a segment card reaches this method. It
     * then shows, in the large row, how long until check-in opens, computed from
     * checkInOpenCounter (epoch millis) against now, and hides the bottom button.
     */
    fun setCheckinOpen(tripCard: SegmentCard, trip: TripObject) {
        setBottomLayerPassengerInfo(tripCard, trip)
        val timeDiff = DateFormatter.formatTimeDiff(
            Date(trip.checkInOpenCounter),
            DateUtils.toDateFromMillis(System.currentTimeMillis())
        )
        tripCard.checkinRowLargeText.visibility = View.VISIBLE
        tripCard.checkinTextLarge.text = formatValues(
            ResourceCache.instance.getLocalizedString("tx_merciapps_checkin_open"), listOf(timeDiff)
        )
        tripCard.bottomLayerButton.visibility = View.GONE
    }

    /**
     * Hides expandedContent1 once now is later than time. Nothing in this object makes
     * expandedContent1 visible again, so a reused card keeps it hidden.
     */
    fun hideExpiredCountdown(tripCard: SegmentCard, time: Long) {
        if (System.currentTimeMillis() > time) {
            tripCard.expandedContent1.visibility = View.GONE
        }
    }

    /**
     * Used when the segment's check-in flag is set. It first sets up the boarding-pass button.
     * When the running app's package name equals SessionState.packageName, it also hides the large
     * check-in row and redraws the segment's bottom cells.
     */
    private fun applyCheckinForPackage(
        tripCard: SegmentCard,
        trip: TripObject,
        context: Context?,
        segment: TripSegment
    ) {
        setBoardingPassButton(tripCard, trip, context, segment)
        if (context?.packageName == SessionState.packageName) {
            tripCard.checkinRowLargeText.visibility = View.GONE
            setSegmentBottomInfo(tripCard, trip, segment)
        }
    }

    /**
     * Same logic as setDepartureCountdown, measured against segment.departureMillis and written to
     * expandedContent1.
     */
    fun setSegmentCountdown(tripCard: SegmentCard, segment: TripSegment) {
        val daysDiff = DateFormatter.formatDaysDiff(
            Date(segment.departureMillis),
            DateUtils.toDateFromMillis(System.currentTimeMillis())
        )
        if (daysDiff.isNotEmpty()) {
            if (daysDiff.contains("d")) {
                tripCard.expandedContent1.text = formatValues(
                    ResourceCache.instance.getLocalizedString("tx_merciapps_days_to_go_text"),
                    listOf(daysDiff.split("d")[0])
                )
            } else {
                tripCard.expandedContent1.text = formatValues(
                    ResourceCache.instance.getLocalizedString("tx_merciapps_departing_in"), listOf(daysDiff)
                )
            }
        }
    }

    /**
     * Draws a segment card. setSegmentTimes runs last, so the card ends with plain scheduled
     * times, no badges and no strikethrough, ready for applyFlightStatus.
     */
    fun bindSegment(tripCard: SegmentCard, segment: TripSegment) {
        setSegmentCountdown(tripCard, segment)
        setFlightNumber(tripCard, segment)
        setExpandedSegmentInfo(tripCard, segment)
        setSegmentJourneyDates(tripCard, segment, true)
        setSourceDestCodes(tripCard, segment)
        setSegmentDuration(tripCard, segment, true)
        setSegmentCities(tripCard, segment, true)
        setSegmentTimes(tripCard, segment)
    }

    /**
     * Arrival counterpart of applyTimeChange. On equal times it only applies the status style;
     * unlike the departure case, no countdown is hidden.
     */
    fun applySegmentTimeChange(
        tripCard: SegmentCard,
        base: Long,
        estimated: Long,
        scheduled: Long,
        status: String
    ) {
        if (estimated > scheduled) applyArrivalLater(
            tripCard, base, estimated, scheduled, "d"
        ) else if (estimated == scheduled) ViewStyler.applyStyle(
            tripCard.flightStatusText, "dhpCardStatusSeverityLow", tripCard.context
        )
        else {
            applyArrivalDelay(tripCard, base, estimated, scheduled, "d")
        }
    }

    /**
     * Fills the bottom cells for the given segment, or for the whole trip when segment is null. It
     * then shows the closes-in text and the check-in button when checkInClosesCounter is positive.
     * A zero or negative counter hides the small row and leaves the button as it was.
     */
    fun setCheckinRow(
        tripCard: SegmentCard,
        trip: TripObject,
        context: Context?,
        segment: TripSegment? = null
    ) {
        if (segment != null) {
            setSegmentBottomInfo(tripCard, trip, segment)
        } else {
            setBottomLayerPassengerInfo(tripCard, trip)
        }
        if (trip.checkInClosesCounter > 0) {
            val timeDiff = DateFormatter.formatTimeDiff(
                Date(trip.checkInClosesCounter),
                DateUtils.toDateFromMillis(System.currentTimeMillis())
            )
            // The button appears when the MC_CHECKIN_CODESHARE config value is empty or true, or
            // when the trip does not disable codeshare check-in; with a null context none of this
            // is shown.
            if (context != null &&
                (DxUrlBuilder.INSTANCE.readConfigValue(
                        context,
                        "MC_CHECKIN_CODESHARE"
                    ).isEmpty() ||
                        toBoolean(
                            DxUrlBuilder.INSTANCE.readConfigValue(
                                context,
                                "MC_CHECKIN_CODESHARE"
                            )
                        ) ||
                        !trip.isDisableCheckinCodeshare)
            ) {
                tripCard.checkinRowSmallText.visibility = View.VISIBLE
                tripCard.checkinTextSml.text = formatValues(
                    ResourceCache.instance.getLocalizedString("tx_merciapps_checkin_close_msg"), listOf(
                        timeDiff
                    )
                )
                tripCard.bottomLayerButton.text =
                    ResourceCache.instance.getLocalizedString("tx_merciapps_mytrip_checkin")
                tripCard.bottomLayerButton.visibility = View.VISIBLE
            }
        } else {
            tripCard.checkinRowSmallText.visibility = View.GONE
        }
        // The click listener is set whenever a context exists, even if the button stayed hidden
        // above.
        if (context != null) {
            tripCard.bottomLayerButton.setOnClickListener(
                CheckInClickListener(
                    context,
                    tripCard,
                    trip
                )
            )
        }
    }

    /**
     * Airline code and flight number are joined with no separator: code 'XY' and number '123' give
     * 'XY123'.
     */
    fun setFlightNumber(tripCard: SegmentCard, segment: TripSegment) {
        val flightNumber = segment.airlineCode + segment.flightNumber
        tripCard.flightStatusInfoLayout.visibility = View.VISIBLE
        tripCard.flightNumberText.text = flightNumber
        tripCard.flightStatusText.visibility = View.GONE
    }

    /**
     * tripDuration is a millisecond count stored as a string. Null counts as '0', and text that is
     * not a whole number makes toLong throw. Adding the count to now and diffing it against now
     * lets formatTimeDiff show only the length; 7,200,000 ms is a two-hour span.
     */
    fun setTripDuration(tripCard: SegmentCard, trip: TripObject, visible: Boolean) {
        tripCard.tripDurationText.visibility =
            if (visible) View.VISIBLE else View.GONE
        val tripLongDate = (trip.tripDuration ?: "0").toLong()
        val currentDate = System.currentTimeMillis()
        tripCard.tripDurationText.text = DateFormatter.formatTimeDiff(
            DateUtils.toDateFromMillis(tripLongDate + currentDate),
            DateUtils.toDateFromMillis(currentDate)
        )
    }

    /**
     * Resets every view the apply branches can change: both badges, both changed times and both
     * strikethroughs, so a reused card shows no stale delay. The departure text comes from
     * scheduledDepartureMillis, while the arrival text comes from arrivalMillis.
     */
    fun setSegmentTimes(tripCard: SegmentCard, segment: TripSegment) {
        val departureTime = DateUtils.formatMillis(segment.scheduledDepartureMillis, "HH:mm")
        val arrivalTime = DateUtils.formatMillis(segment.arrivalMillis, "HH:mm")
        tripCard.scheduledArrivalTimeText.visibility = View.VISIBLE
        tripCard.scheduledDepartureTimeText.visibility = View.VISIBLE
        tripCard.arrivalExtraDayBadge.visibility = View.GONE
        tripCard.changedArrivalTimeText.visibility = View.GONE
        tripCard.depatureExtraDayBadge.visibility = View.GONE
        tripCard.changedDepartureTimeText.visibility = View.GONE
        setStrikethrough(tripCard.scheduledDepartureTimeText, false)
        setStrikethrough(tripCard.scheduledArrivalTimeText, false)
        tripCard.scheduledDepartureTimeText.text = departureTime
        tripCard.scheduledArrivalTimeText.text = arrivalTime
    }

    /**
     * Trip-level bottom layout: booking reference, traveller count and the first segment's class,
     * with '-' for missing values. Its header order differs from setSegmentBottomInfo, so the
     * cells of the two layouts do not line up one to one.
     */
    fun setBottomLayerPassengerInfo(tripCard: SegmentCard, trip: TripObject) {
        tripCard.bottomLayerHeaderText2.text =
            ResourceCache.instance.getLocalizedString("tx_merci_text_booking_passenger")
        tripCard.bottomLayerHeaderText1.text = ResourceCache.instance.getLocalizedString("tx_merciapps_title_str_pnr")
        tripCard.bottomLayerHeaderText3.text = ResourceCache.instance.getLocalizedString("tx_merci_text_booking_class")
        tripCard.bottomLayerContentText1.text = trip.bookingRef ?: "-"
        tripCard.bottomLayerContentText2.text = trip.numberOfTravellers ?: "-"
        tripCard.bottomLayerContentText3.text = getFirstSegmentInfo(trip)
    }

    /**
     * Both dates are built from millis with dateFormat, rather than taken from the trip's
     * preformatted strings.
     */
    fun setSegmentJourneyDates(tripCard: SegmentCard, segment: TripSegment, visible: Boolean) {
        val arrivalDate = DateUtils.formatMillis(segment.arrivalMillis, dateFormat)
        val departureDate = DateUtils.formatMillis(segment.scheduledDepartureMillis, dateFormat)
        tripCard.journeyDateLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.journeyStartDateText.text = departureDate
        tripCard.journeyEndDateText.text = arrivalDate
    }

    /**
     * Segment city names are assigned as they are, with no null fallback.
     */
    fun setSegmentCities(tripCard: SegmentCard, segment: TripSegment, visible: Boolean) {
        val departureCity = segment.depCityName
        val arrivalCity = segment.arrCityName
        tripCard.tripDetailsContent.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.sourceCityNameText.text = departureCity
        tripCard.destCityNameText.text = arrivalCity
    }

    /**
     * Segment-level bottom layout: booking reference, this segment's class and the terminal. The
     * terminal cell is first reset to '-', so a value left from an earlier bind is cleared when
     * the segment has none.
     */
    fun setSegmentBottomInfo(tripCard: SegmentCard, trip: TripObject, segment: TripSegment) {
        tripCard.bottomLayerHeaderText2.text = ResourceCache.instance.getLocalizedString("tx_merci_text_booking_class")
        tripCard.bottomLayerHeaderText1.text = ResourceCache.instance.getLocalizedString("tx_merciapps_title_str_pnr")
        tripCard.bottomLayerHeaderText3.text = ResourceCache.instance.getLocalizedString("tx_merci_text_terminal")
        tripCard.bottomLayerContentText1.text = trip.bookingRef ?: "-"
        tripCard.bottomLayerContentText3.text = "-"
        tripCard.bottomLayerContentText2.text = getSegmentInfoOrDash(segment)
        val terminal = segment.terminal

        if (terminal?.isNotEmpty() == true) {
            tripCard.bottomLayerContentText3.text = terminal
        }
    }

    /**
     * Builds the check-in URL from the trip and opens the 'webView' route with the title, the URL
     * and fixed type and source values in one bundle. context must be an AppCompatActivity; a null
     * or any other Context makes the cast throw. The request holds the activity only through a
     * WeakReference.
     */
    private fun launchWebView(trip: TripObject, title: String, context: Context?) {
        val url = CheckInUrls.buildCheckInUrl(trip.createCheckInObject(), FlightParamKeys.getTypeMyTrips())
        val request = WebViewRequest(WeakReference(context as AppCompatActivity))
        request.params["bundle"] = bundleOf(
            "WV_TITLE" to title,
            "WV_REQ_URL" to url,
            "WV_TYPE" to "SSCI",
            "WV_SOURCE" to "CHECK-IN"
        )
        Navigator.navigate(Navigator.route("webView"), request)
    }

    /**
     * An empty booking class on the first segment is returned as it is; only a null class or an
     * empty segment list gives '-'.
     */
    fun getFirstSegmentInfo(trip: TripObject): String =
        if (trip.segments.isNotEmpty()) trip.segments[0].bookingClass ?: "-" else "-"

    /**
     * Both a null and an empty booking class give '-'.
     */
    fun getSegmentInfoOrDash(segment: TripSegment): String =
        segment.bookingClass?.takeIf { it.isNotEmpty() } ?: "-"



    /**
     * Shows the expanded layout and writes the segment's details text as its second line.
     */
    fun setExpandedSegmentInfo(tripCard: SegmentCard, segment: TripSegment) {
        tripCard.expandedContentLayout.visibility = View.VISIBLE
        tripCard.expandedContent2.text = segment.detailsText
    }

    /**
     * Chooses the bottom row. For a trip card (null segment), a stored boarding pass wins first;
     * then an empty 'checkinType' value falls back to passenger info; otherwise the open and
     * closing check-in rules apply. A segment card follows the same order, using
     * segment.isCheckinAvailable and the segment bottom cells.
     */
    fun setCheckinButtonState(
        tripCard: SegmentCard,
        trip: TripObject,
        segment: TripSegment?,
        context: Context?
    ) {
        // localizeOrEmpty yields an empty string when no checkinType is set, and that empty value
        // turns the check-in rows off.
        val checkinType = ResourceCache.instance.localizeOrEmpty("checkinType")
        if (segment == null) {
            if (trip.isBoardingPassAvailable) applyCheckinForTrip(tripCard, trip, context)
            else if (checkinType.isEmpty()) {
                tripCard.checkinRowLargeText.visibility = View.GONE
                setBottomLayerPassengerInfo(tripCard, trip)
            } else applyCheckinRowForTrip(trip, tripCard, context)
        } else if (segment.isCheckinAvailable) {
            applyCheckinForPackage(tripCard, trip, context, segment)
        } else if (checkinType.isEmpty()) {
            tripCard.checkinRowLargeText.visibility = View.GONE
            setSegmentBottomInfo(tripCard, trip, segment)
        } else {
            applyCheckinRowSegment(trip, segment, tripCard, context)
        }
    }

    /**
     * Turns the bottom button into the boarding-pass button. For a segment card, its visibility
     * follows segment.isCheckinAvailable; for a trip card, it follows
     * trip.isBoardingPassAvailable. The click listener is set only when a context exists.
     */
    fun setBoardingPassButton(
        tripCard: SegmentCard,
        trip: TripObject,
        context: Context?,
        segment: TripSegment? = null
    ) {
        if (segment != null) {
            setSegmentBottomInfo(tripCard, trip, segment)
            tripCard.bottomLayerButton.visibility = if (segment.isCheckinAvailable) View.VISIBLE
                else View.GONE
        }
        if (segment == null) {
            tripCard.bottomLayerButton.visibility = if (!trip.isBoardingPassAvailable) View.GONE
                else View.VISIBLE
        }
        tripCard.bottomLayerButton.text =
            ResourceCache.instance.getLocalizedString("tx_merciapps_dhp_boarding_pass")
        // A trip card opens its first segment with a stored pass: the opener needs a segment.
        if (context != null) tripCard.bottomLayerButton.setOnClickListener(
            NavigateClickListener(
                tripCard,
                trip,
                segment ?: firstSegmentWithPass(trip),
                context
            )
        )
    }

    /**
     * Trip-card counterpart of applyCheckinForPackage; when the package name matches, it redraws
     * the passenger info instead of the segment cells.
     */
    private fun applyCheckinForTrip(tripCard: SegmentCard, trip: TripObject, context: Context?) {
        setBoardingPassButton(tripCard, trip, context)
        if (context?.packageName == SessionState.packageName) {
            tripCard.checkinRowLargeText.visibility = View.GONE
            setBottomLayerPassengerInfo(tripCard, trip)
        }
    }

    /**
     * Open check-in without a stored pass shows the closing row; otherwise a positive open counter
     * shows when check-in opens; otherwise only passenger info remains. The order matters: a trip
     * whose check-in is open and has no stored pass never reaches the opens-in text.
     */
    private fun applyCheckinRowForTrip(trip: TripObject, tripCard: SegmentCard, context: Context?) {
        when {
            trip.isCheckInOpen && !trip.isBoardingPassAvailable ->
                setCheckinRow(tripCard, trip, context)

            trip.checkInOpenCounter > 0 -> setCheckinOpen(tripCard, trip)
            else -> {
                tripCard.checkinRowLargeText.visibility = View.GONE
                setBottomLayerPassengerInfo(tripCard, trip)
            }
        }
    }

    /**
     * Segment version of the same three cases. It tests the segment's flag and passes the segment
     * on, so the bottom cells stay segment-level.
     */
    private fun applyCheckinRowSegment(
        trip: TripObject,
        segment: TripSegment,
        tripCard: SegmentCard,
        context: Context?
    ) {
        if (trip.isCheckInOpen && !segment.isCheckinAvailable) {
            setCheckinRow(tripCard, trip, context, segment)
        } else if (trip.checkInOpenCounter > 0) {
            setCheckinOpen(tripCard, trip)
        } else {
            tripCard.checkinRowLargeText.visibility = View.GONE
            setSegmentBottomInfo(tripCard, trip, segment)
        }
    }

    /**
     * Falls back to the airport code only when the IATA code is null; an empty IATA string is
     * kept.
     */
    fun setSourceDestCodes(tripCard: SegmentCard, segment: TripSegment) {
        val departureAirport = segment.depAirportIata ?: segment.depAirportCode
        val arrivalAirport = segment.arrAirportIata ?: segment.arrAirportCode
        tripCard.sourceAirportCodeText.text = departureAirport
        tripCard.destAirportCodeText.text = arrivalAirport
    }

    /**
     * Same now-plus-duration approach as setTripDuration, except that durationMillis is already a
     * number.
     */
    fun setSegmentDuration(tripCard: SegmentCard, segment: TripSegment, visible: Boolean) {
        val tripLongDate = segment.durationMillis
        val currentDate = System.currentTimeMillis()
        tripCard.tripDurationText.visibility =
            if (visible) View.VISIBLE else View.GONE
        tripCard.tripDurationText.text = DateFormatter.formatTimeDiff(
            DateUtils.toDateFromMillis(tripLongDate + currentDate),
            DateUtils.toDateFromMillis(currentDate)
        )
    }

    /**
     * Returns a new list of the entries whose paxID contains the segment's flight number, in input
     * order; the input list itself is not changed.
     */
    fun filterPassengersBySegment(
        paxIds: ArrayList<BoardingPassData>,
        segment: TripSegment
    ): ArrayList<BoardingPassData> {
        val segBps = ArrayList<BoardingPassData>()
        // The id must hold the trimmed flight number as a whole number, so flight "12" keeps no
        // ids of flight "123".
        val flightNumber = Regex("(?<!\\d)" + Regex.escape(segment.flightNumber.trim()) + "(?!\\d)")
        for (pax in paxIds) {
            // A null paxId throws here through the !! operator.
            if (flightNumber.containsMatchIn(pax.paxID!!)) {
                segBps.add(pax)
            }
        }
        return segBps
    }

    /**
     * Returns the booking URL with the UI_EMBEDDED_TRANSACTION query parameter added, plus a form
     * map for refreshing one segment. The date comes from scheduledDepartureMillis, formatted in
     * GMT with an English locale, so the month part is an English abbreviation whatever the device
     * language is. B_LOCATION takes the departure airport and E_LOCATION the arrival airport, each
     * from the IATA code first and the airport code otherwise.
     */
    fun buildTripRefreshRequest(
        context: Context,
        tripSegment: TripSegment
    ): Pair<String, Map<String, String>> {
        val bookingUrl = SiteUrlBuilder.buildSiteUri(
            context,
            SessionState.language,
            ApiRequest.getAppVersionName()
        ).buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MFIFOReq").toString()
        val arrivalDate =
            DateFormatter.format(
                Date(tripSegment.scheduledDepartureMillis),
                dateFormat,
                Locale.ENGLISH,
                "GMT"
            )
        // day, month and year parts of the "dd MMM yyyy" date
        val dateComponents = arrivalDate.split(" ")
        val functionString = tripSegment.airlineCode + tripSegment.flightNumber
        val destination = tripSegment.depAirportIata ?: tripSegment.depAirportCode
        val origin = tripSegment.arrAirportIata ?: tripSegment.arrAirportCode
        val requestBody = mapOf(
            "B_LOCATION" to destination.toString(),
            "E_LOCATION" to origin.toString(),
            functionKey to functionString,
            dayKey to dateComponents[0],
            monthKey to dateComponents[1],
            yearKey to dateComponents[2],
            "doNotProcessFareData" to "TRUE"
        )
        return Pair(bookingUrl, requestBody)
    }

    /** The trip's first segment whose boarding pass is stored (CheckInManager's flag), null when none is. */
    fun firstSegmentWithPass(trip: TripObject): TripSegment? = trip.segments.firstOrNull { it.isCheckinAvailable }

    /**
     * Subscribes a new UserInputHandler, built from the trip, the segment and the context, to the
     * 'DB_SSCI_BOARDINGPASS' event on the app event bus; each call subscribes again.
     */
    fun requestBoardingPass(tripObject: TripObject, segment: TripSegment?, context: Context?) {
        DataStore.appEventBus.subscribe(
            "DB_SSCI_BOARDINGPASS",
            UserInputHandler(tripObject, segment, context)
        )
    }
}
