package app.boardingpass.fragment

/**
 * The Past tab of the boarding-pass page: the same flight-card list as the Upcoming tab, filled
 * with the flights that have departed.
 */
class PastTripsFragment : UpcomingTripsFragment()
