package app.checkin

import android.text.TextUtils
import app.preferences.AppPreferences
import trip.model.TripObject
import trip.model.TripSegment
import java.util.Date

/**
 * Check-in window calculation and stored boarding-pass flags for a trip.
 */
object CheckInManager {

    /**
     * Returns true if the stored boarding-pass flag for the given segment is set.
     * The key format is "BP_{bookingRef}_{segmentId}{code}".
     */
    private fun isSegmentBoardingPassStored(tripObject: TripObject, segment: TripSegment): Boolean {
        val rt = (segment.code ?: "").trim().toString()
        val key = "BP_" + tripObject.bookingRef + "_" + segment.id + rt
        return AppPreferences.sharedPreferences.getBoolean(key, false)
    }

    /**
     * Returns true if the boarding-pass flag for the whole trip is set.
     * The key format is "BP_{bookingRef}".
     */
    private fun isTripBoardingPassStored(tripObject: TripObject): Boolean {
        val key = "BP_" + tripObject.bookingRef
        return AppPreferences.sharedPreferences.getBoolean(key, false)
    }

    /**
     * Sets each segment's boarding-pass flag (the one the trip cards read) from the stored preferences.
     */
    fun applyStoredBoardingPassFlags(trip: TripObject) {
        for (segment in trip.segments) {
            segment.isCheckinAvailable = isSegmentBoardingPassStored(trip, segment)
        }
    }

    /**
     * If a trip-level boarding-pass flag is stored, mark the trip as boarding-pass available.
     */
    fun applyTripBoardingPassFlag(tripObj: TripObject) {
        if (isTripBoardingPassStored(tripObj)) {
            tripObj.isBoardingPassAvailable = true
        }
    }

    /**
     * Updates the trip's check-in state from the current time and the check-in offsets.
     *
     * [checkInTime] holds "openOffset|closeOffset" in hours before departure:
     * - checkInOpenCounter = opening time (departure - openOffset hours)
     * - checkInClosesCounter = closing time (departure - closeOffset hours)
     *
     * @param isDirection If true, only the opening counter is set, and only while
     *   check-in has not opened yet. If false, the open state, the closing counter
     *   and (inside the message window) the opening counter are updated.
     */
    fun updateCheckInWindow(
        tripObject: TripObject,
        currentDate: Date,
        checkInTime: String,
        checkInMsgTime: String,
        isDirection: Boolean
    ) {
        // Clears the open flag and the opening counter first, so a path that sets nothing leaves
        // them cleared. checkInClosesCounter is not reset here and keeps its earlier value unless
        // a branch below sets it.
        tripObject.isCheckInOpen = false
        tripObject.checkInOpenCounter = 0L

        val projectedDate = currentDate.time
        val departTime = resolveCheckInTime(tripObject)

        if (!TextUtils.isEmpty(checkInTime)) {
            // dropLastWhile removes trailing empty pieces, so "24|" yields one piece and is
            // ignored by the size check below.
            val offsets = checkInTime.split("\\|".toRegex())
                .dropLastWhile { it.isEmpty() }
            if (offsets.size > 1) {
                // Offsets are parsed as doubles, so fractions work. Example: departure 12:00 with
                // "24|1.5" opens at 12:00 the day before and closes at 10:30. A non-numeric offset
                // throws NumberFormatException.
                val checkInOpenTime = (departTime.toDouble() - offsets[0].toDouble() * 3600000).toLong()
                val checkInClosedTime = (departTime.toDouble() - offsets[1].toDouble() * 3600000).toLong()
                if (isDirection) {
                    // Only set the opening countdown while check-in has not opened yet
                    if (projectedDate < checkInOpenTime) {
                        tripObject.checkInOpenCounter = checkInOpenTime
                    }
                } else {
                    // Determine open state and closing counter
                    if (isWithinCheckInWindow(projectedDate, checkInOpenTime, checkInClosedTime)) {
                        tripObject.isCheckInOpen = true
                        tripObject.checkInClosesCounter = checkInClosedTime
                    } else {
                        // Outside the open window, the opening counter is set only within the
                        // message window just before opening.
                        if (isWithinCheckInMessageWindow(departTime, projectedDate, checkInOpenTime, checkInMsgTime)) {
                            tripObject.checkInOpenCounter = checkInOpenTime
                        }
                        // -1 marks that the closing time has already passed.
                        if (projectedDate > checkInClosedTime) {
                            tripObject.checkInClosesCounter = -1L
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the effective departure time for check-in countdown.
     * Prefers the bound-specific departure time if set, otherwise uses the
     * trip's primary departure time.
     */
    fun resolveCheckInTime(tripObject: TripObject): Long {
        // A value of 0 or less means no bound-specific departure is set.
        return if (tripObject.activeBoundDepartTime > 0) {
            tripObject.activeBoundDepartTime
        } else {
            tripObject.time
        }
    }

    /**
     * Returns true if current time falls inside the "show message" window, which spans
     * [checkInMsgTimeStr] hours before the opening time (1 ms inside each bound).
     */
    fun isWithinCheckInMessageWindow(departTime: Long, currentTime: Long, checkInOpenTime: Long, checkInMsgTimeStr: String): Boolean {
        // An empty message offset disables the message window.
        if (TextUtils.isEmpty(checkInMsgTimeStr)) return false
        val checkInMessageTime = (checkInOpenTime.toDouble() - checkInMsgTimeStr.toDouble() * 3600000).toLong()
        // Example: opening at 10:00 with "2" gives a window from 08:00:00.001 to 09:59:59.999. At
        // exactly the opening time this returns false.
        return checkInMessageTime + 1 <= currentTime && checkInOpenTime - 1 >= currentTime
    }

    /**
     * Returns true if current time is after the open time but before the close time
     * (1 ms inside each bound).
     */
    fun isWithinCheckInWindow(currentTime: Long, checkInOpenTime: Long, checkInClosedTime: Long): Boolean {
        // Both bounds are exclusive, so at exactly the opening or closing millisecond check-in
        // counts as not open.
        return checkInOpenTime + 1 <= currentTime && checkInClosedTime - 1 >= currentTime
    }

}
