/*
 * Shows a themed dialog with a calendar for picking one departure day, or a departure and return
 * range when the trip type starts with "R". newInstance packs the title, trip type, times, time
 * zone, bounds, a timestamp list and a reset flag into the arguments and attaches the callback.
 * onViewCreated reads them back, takes the selectable window from readDateRange, sets up
 * decorators and initialises the picker in RANGE or SINGLE mode with any in-range dates
 * preselected. configureCalendar may reset that selection and then installs DateSelectionListener,
 * which shares state with ResultRunnable through the companion's static accessors.
 */
package app.calendar.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.calendar.picker.util.DateUtils
import app.calendar.drawables
import app.calendar.ids
import app.calendar.layouts
import app.calendar.styles
import app.checkin.listener.StringCallback
import app.resources.cache.ResourceCache
import app.util.DrawableLoader
import ui.style.StyleKit
import ui.style.ViewStyler
import app.res.BackgroundDrawable
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter
import com.squareup.timessquare.CalendarPickerView
import com.dalrotia.mdp.uikit.datepicker.DatePicker
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class CalendarDialogFragment : DialogFragment() {


    companion object {

        /**
         * Builds the fragment from trip data. Null bounds are left out of the bundle so
         * readDateRange falls back to its defaults, and the callback is kept in a field rather
         * than in the arguments.
         */
        fun newInstance(
            dialogTitle: String,
            depTime: Long,
            arrTime: Long,
            tripType: String,
            minDate: Date?, maxDate: Date?,
            FragmentCallbacks: StringCallback,
            acceptedDateList: LongArray? = null,
            clearSelectedDates: Boolean? = false,
            timeZone: String = TimeZone.getDefault().id
        ): CalendarDialogFragment {

            val dialog = CalendarDialogFragment()
            val bundle = Bundle()
            var arrivalTime = arrTime
            // A non-zero arrival moves one minute earlier, so an arrival of 10 Mar 00:00 becomes 9
            // Mar 23:59 and the return day shown is 9 Mar. Zero means no arrival and is stored
            // unchanged.
            if (arrTime != 0L) arrivalTime = arrTime - 60000

            bundle.putString("TITLE", dialogTitle)
            bundle.putString("TRIP_TYPE", tripType)
            bundle.putLong("DEP_TIME", depTime)
            bundle.putString("TIME_ZONE", timeZone)
            bundle.putLong("ARR_TIME", arrivalTime)
            // A null array is stored as null, and applyDecorators then builds its decorator
            // without a date set.
            bundle.putLongArray("acceptedDateList", acceptedDateList)

            if (minDate != null) bundle.putSerializable("MIN_DATE", minDate)
            if (maxDate != null) bundle.putSerializable("MAX_DATE", maxDate)
            // A null flag writes no key, and the later getBoolean then yields false.
            clearSelectedDates?.let {
                bundle.putBoolean("clearSelectedDates", it)
            }
            dialog.arguments = bundle
            dialog.setCallbacks(FragmentCallbacks)

            return dialog
        }

        /**
         * Defaults to a window from now until 361 days later. A given MAX_DATE is pushed to the
         * last millisecond of the following 24 hours, so a maximum of 20 May 00:00 becomes 20 May
         * 23:59:59.999 and that whole day stays selectable. A null bundle keeps both defaults. A
         * stored value that is not a Date throws ClassCastException.
         */
        fun readDateRange(bundle: Bundle?): DateRange {
            val dateRange = DateRange()
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 361)
            dateRange.minDate = Date()
            dateRange.maxDate = calendar.time

            bundle?.let { bundle ->
                bundle.getSerializable("MIN_DATE")?.let { minDate ->
                    dateRange.minDate = minDate as Date
                }

                // Adds one day in milliseconds minus one, so the bound is inclusive of that day.
                bundle.getSerializable("MAX_DATE")?.let { maxDate ->
                    dateRange.maxDate = Date((maxDate as Date).time + TimeUnit.DAYS.toMillis(1) - 1)
                }
            }

            return dateRange
        }

        // The private state the Java selection listener and result runnable read and write.
        @JvmStatic fun getFromDate(f: CalendarDialogFragment) = f.departureDate
        @JvmStatic fun setFromDate(f: CalendarDialogFragment, date: Date?) { f.departureDate = date }
        @JvmStatic fun getReturnDate(f: CalendarDialogFragment) = f.returnDate
        @JvmStatic fun setReturnDate(f: CalendarDialogFragment, date: Date?) { f.returnDate = date }
        @JvmStatic fun setDepartureCalendar(f: CalendarDialogFragment, cal: Calendar?) { f.departureCalendar = cal }
        @JvmStatic fun setReturnCalendar(f: CalendarDialogFragment, cal: Calendar?) { f.returnCalendar = cal }
        @JvmStatic fun getMaxDate(f: CalendarDialogFragment) = f.maxDate
        @JvmStatic fun getTripType(f: CalendarDialogFragment) = f.tripType
        @JvmStatic fun getDateFormat(f: CalendarDialogFragment) = f.dateFormat
        @JvmStatic fun isRoundTrip(f: CalendarDialogFragment) = f.roundTrip
        @JvmStatic fun isReturnSelectable(f: CalendarDialogFragment) = f.rangeSelection
        @JvmStatic fun clearReturnSelection(f: CalendarDialogFragment) = f.clearReturnDate()
        /**
         * This does not change the selection directly. It schedules ResultRunnable 500 ms later.
         */
        @JvmStatic fun refreshSelection(f: CalendarDialogFragment) = f.scheduleClearSelection()

    }


    /**
     * Mutable holder for the picker bounds. readDateRange fills both fields with non-null values.
     */
    class DateRange {
        var minDate: Date? = null
        var maxDate: Date? = null

    }


    /**
     * Set true only in onViewCreated, for trip types starting with "R".
     */
    private var roundTrip = false
    private var maxDate: Date? = null
    private var minDate: Date? = null
    private var callbacks: StringCallback? = null
    private lateinit var calendarLayout: RelativeLayout
    private lateinit var safeContext: Context
    /**
     * Zero means the time was not supplied. The round-trip branch then skips preselecting that
     * date.
     */
    private var depTime = 0L
    private var arrTime = 0L
    lateinit var calendarPickerView: CalendarPickerView
    /**
     * Holds only the calendar day. onViewCreated formats the time to text in the target zone and
     * re-parses it with Date(String), which reads the text in the device's default zone.
     */
    private var departureDate: Date? = null
    private var returnDate: Date? = null
    private var departureCalendar: Calendar? = null
    private var returnCalendar: Calendar? = null
    private var tripType: String? = null
    lateinit var pageHeaderView: PageHeader
    lateinit var datePicker: DatePicker
    var departureDateView: TextView? = null
    var returnDateView: TextView? = null
    private var departureTitleView: TextView? = null
    private var returnTitleView: TextView? = null
    lateinit var title: TextView
    lateinit var closeButton: ImageView
    private lateinit var dateFormat: DateFormatter
    var isAutoSelect = false
    private val dialogTag = "calendar_dialog"
    /**
     * Records the picker mode, true for RANGE and false for SINGLE. configureCalendar reuses it
     * when it re-initialises, and the Java listener reads it through isReturnSelectable.
     */
    private var rangeSelection = true
    private var clearSelectedDates: Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate so the dialog built later uses this theme.
        setStyle(STYLE_NORMAL, styles.DialogTheme)
        super.onCreate(savedInstanceState)
    }


    fun setStatusBarColor(color: Int) {
        // Runs only on API 21 and above, and only once the dialog exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null) {
            val window: Window = dialog!!.window!!
            window.statusBarColor = color
        }
    }

    /**
     * Sets window animation from specified dialog's window.
     *
     * @param windowAnimations - Resource identifier for theme containing windowEnterAnimation and windowExitAnimation attributes
     */
    fun setWindowAnimations(windowAnimations: Int) {
        // This needs the dialog and its window to exist, which holds when it is called at the end
        // of onViewCreated.
        val window: Window = dialog?.window!!
        val windowAttributes: WindowManager.LayoutParams = window.attributes
        windowAttributes.windowAnimations = windowAnimations
    }

    fun setCallbacks(callbacks: StringCallback?) {
        this.callbacks = callbacks
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // safeContext is assigned only when a context is attached. onViewCreated reads it to load
        // the back icon.
        this.context?.let {
            safeContext = it
        }
        return inflater.inflate(layouts.layout_calendar_dialog, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This flag is needed for the window's statusBarColor to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog != null) {
            val window: Window = dialog?.window!!
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Color.parseColor throws IllegalArgumentException if the style value is not a valid
        // colour string.
        StyleKit.helper.getColor("primaryColor")?.run {
            setStatusBarColor(Color.parseColor(this))
        }
        callbacks?.onDialogActivityCreated(dialogTag)
    }


    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateFormat = DateFormatter("dd MMM, yyyy", Locale.getDefault())
        // Uses a fixed English locale because the Date(String) parse in onViewCreated reads
        // English month names. The localised dateFormat is used only for label text.
        val format1 = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
        val bundle = arguments

        val dateRange = readDateRange(bundle)
        minDate = dateRange.minDate
        maxDate = dateRange.maxDate
        // The millisecond timestamps stored under acceptedDateList are handed to applyDecorators
        // under this name.
        val blackOutDatesArray = bundle?.getLongArray("acceptedDateList")


        pageHeaderView = requireView().findViewById(ids.calendarHeader)
        title = pageHeaderView.pageHeaderText
        closeButton = pageHeaderView.pageHeaderIcon

        // The header's icon acts as the close control. It gets a back image, and a
        // DismissClickListener is attached further down.
        closeButton.setImageDrawable(DrawableLoader.getDrawable(safeContext, drawables.img_page_back))


        ViewStyler.styleText(pageHeaderView.pageHeaderText, "headerText", this.context)

        // The time zone must be applied to both formatters before any date is formatted. Without a
        // stored zone, both keep the default zone.
        if (bundle != null) {
            val timeZone = bundle.getString("TIME_ZONE")
            timeZone?.let {
                dateFormat.setTimeZone(it)
                format1.timeZone = TimeZone.getTimeZone(it)
            }
            depTime = bundle.getLong("DEP_TIME")
            arrTime = bundle.getLong("ARR_TIME")
            title.text = bundle.getString("TITLE")
            // A depTime of zero becomes the 1970 epoch day. That day lies outside the window, so
            // in the one-way branch it is preselected only if it is also today's date.
            departureDate = Date(format1.format(depTime))
            returnDate = Date(format1.format(arrTime))
            tripType = bundle.getString("TRIP_TYPE")
        }


        datePicker = requireView().findViewById(ids.date_picker)


        datePicker.background = BackgroundDrawable(borderToken = "headerBg",
                cornerRadius = 2, bgToken = "")
        calendarLayout = requireView().findViewById(ids.calendar_layout)

        ViewStyler.styleBackground(calendarLayout, "pageBg")

        if (tripType != null) {
            // Round trips use the picker's date and title labels. Any other non-null trip type
            // hides the DatePicker row entirely.
            if (tripType!!.startsWith("R", ignoreCase = true)) {
                returnDateView = datePicker.returnDate
                returnTitleView = datePicker.returnTitle
                departureDateView = datePicker.departureDate
                departureTitleView = datePicker.departureTitle
                roundTrip = true
            } else {
                datePicker.visibility = View.GONE
            }

            calendarPickerView = requireView().findViewById(ids.calendar_view)


            applyDecorators(blackOutDatesArray, minDate)

            if (tripType!!.startsWith("R", ignoreCase = true)) {
                // round trip: range selection with the departure and return dates
                val dates = ArrayList<Date>()
                if (departureDate != null && returnDate != null) {
                    // The day is selected only when depTime is set and the day is either inside
                    // the window or on the same day as minDate. Example: with minDate now at
                    // 14:00, today's departure day starts at 00:00, before minDate; isSameDay
                    // still admits it if isBetween does not. A date that fails both checks is not
                    // selected and its label is left unchanged.
                    if (depTime != 0L && (DateUtils.isBetween(departureDate!!, minDate!!, maxDate!!) || DateUtils.isSameDay(departureDate!!, minDate!!))) {
                        dates.add(departureDate!!)
                        departureDateView?.text = dateFormat.format(depTime)
                    }
                    if (arrTime != 0L && (DateUtils.isBetween(returnDate!!, minDate!!, maxDate!!) || DateUtils.isSameDay(returnDate!!, minDate!!))) {
                        dates.add(returnDate!!)
                        returnDateView?.text = dateFormat.format(arrTime)
                    }
                }
                // RANGE mode receives zero, one or two dates, depending on which checks above
                // passed.
                calendarPickerView.init(minDate, maxDate)
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedDates(dates)
                rangeSelection = true

            } else {
                // one way trip: shows one date
                if (DateUtils.isBetween(departureDate!!, minDate!!, maxDate!!)) {
                    calendarPickerView.init(minDate, maxDate)
                            .inMode(CalendarPickerView.SelectionMode.SINGLE)
                            .withSelectedDate(departureDate)

                } else {
                    if (DateUtils.isSameDay(departureDate!!, Date())) {
                        calendarPickerView.init(minDate, maxDate)
                                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                                .withSelectedDate(departureDate)

                    } else {
                        calendarPickerView.init(minDate, maxDate)
                                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    }
                }
                rangeSelection = false
            }
        }

        // getBoolean returns false when the key was never written.
        clearSelectedDates = bundle?.getBoolean("clearSelectedDates")

        // This must follow the init calls above, because a reset re-initialises the picker and
        // replaces their selection.
        configureCalendar()

        closeButton.setOnClickListener(DismissClickListener(this))

        // The dialog window exists by now, so the non-null access inside setWindowAnimations
        // succeeds.
        setWindowAnimations(styles.DialogAnimation)
        callbacks?.onDialogViewCreated(dialogTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * LinkedHashSet drops duplicate timestamps and keeps their order. An empty or null array gives
     * the decorator a null set instead. A null minDate falls back to now, but onViewCreated always
     * passes the non-null value from readDateRange. The calendar view is looked up by id rather
     * than through the calendarPickerView field.
     */
    private fun applyDecorators(blackOutDatesArray: LongArray?, minDate: Date?) {
        val blackOutDates = LinkedHashSet<Date>()
        blackOutDatesArray?.let {
            for (date in it) {
                blackOutDates.add(Date(date))
            }
        }

        if (blackOutDates.isNotEmpty()) {
            val cv = requireView().findViewById<CalendarPickerView>(ids.calendar_view)
            cv.setDecorators(listOf(DisabledDateDecorator(blackOutDates, minDate ?: Date())))
        } else {
            val cv = requireView().findViewById<CalendarPickerView>(ids.calendar_view)
            cv.setDecorators(listOf(DisabledDateDecorator(null, minDate ?: Date())))
        }
    }


    private fun configureCalendar() {
        // A mutable flag shared with the listener, starting at false. Each call creates a fresh
        // one, so no earlier tap state carries over.
        val doubleTapped = Ref.BooleanRef()
        doubleTapped.element = false

        // Clears the selection made by init (a fresh init without dates; times-square 1.6.5 has no
        // clearSelectedDates) and shows the placeholder text in both labels.
        if (clearSelectedDates!!) {
            calendarPickerView.init(minDate, maxDate).inMode(if (rangeSelection) CalendarPickerView.SelectionMode.RANGE else CalendarPickerView.SelectionMode.SINGLE)
            resetDateLabels()
        }

        // The listener is registered after any reset, so it is attached to the picker's final
        // initialisation. It gets this fragment and the shared flag.
        calendarPickerView.setOnDateSelectedListener(DateSelectionListener(this, doubleTapped))
    }

    /**
     * Posts a [ResultRunnable] after a short delay.
     */
    internal fun scheduleClearSelection() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        handler.postDelayed(ResultRunnable(this), 500)
    }



    /**
     * Puts the placeholder text on both DatePicker labels directly, not through departureDateView
     * and returnDateView, which stay null for one-way trips. The chained assignments leave both
     * dates and both calendars null.
     */
    private fun resetDateLabels() {
        datePicker.departureDate.text = ResourceCache.instance.getLocalizedString("tx_merciapps_select_date")
        datePicker.returnDate.text = ResourceCache.instance.getLocalizedString("tx_merciapps_select_date")
        returnDate = null
        departureDate = returnDate
        departureCalendar = null
        returnCalendar = departureCalendar
    }

    /**
     * Clears only the return side, resetting it on the DatePicker and in the stored fields. The
     * departure date and its calendar are kept.
     */
    private fun clearReturnDate() {
        datePicker.resetReturnDate()
        datePicker.returnDate.text = ResourceCache.instance.getLocalizedString("tx_merciapps_select_date")
        returnDate = null
        returnCalendar = null
    }

}
