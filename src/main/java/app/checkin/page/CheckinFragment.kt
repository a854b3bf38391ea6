/*
 * Shows a check-in form where the passenger picks an identification tab, types an identifier and
 * names, and submits them through a CheckinService once validation passes. onViewCreated builds
 * the screen from cached config and labels: input filters, accepted booking-reference lengths,
 * tabs, the secondary fields for each form, and the airline spinner. Three pieces of state are set
 * during setup and read again on each click: identificationFormMap, recLocConfig and
 * currentIdType, the last of which comes from bindPassenger. bindPassenger must run before the
 * check-in button does anything, because it attaches the click handler. The service connects and
 * subscribes in onResume and unsubscribes in onPause, and the web-view helpers open check-in pages
 * through Navigator.
 */
package app.checkin.page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabselector.TabSelector
import app.checkin.R
import app.checkin.service.CheckinService
import app.config.parse.createConfig
import app.config.parse.isLengthUnlisted
import app.config.parse.isOpenUrlInner
import app.resources.cache.ResourceCache
import app.util.DateFormatter
import app.util.DrawableLoader
import app.util.toIntOrZero
import app.font.util.TextViewStyler
import ui.style.ViewStyler
import app.preferences.AppPreferences
import app.booking.request.CheckInUrls
import app.cache.card.FlightParamKeys
import app.checkin.listener.StringCallback
import app.checkin.form.CheckinObject
import app.model.locale.RecLocConfig
import app.reduxstore.models.webview.AvailabilityResult
import app.navigation.WebViewRequest
import app.navigation.Navigator
import logging.core.Logger
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Implements StringCallback with empty methods while forwarding its own tag events to the
 * callbacks given to createInstance.
 */
class CheckinFragment : Fragment(), StringCallback {
    /**
     * Set from the DISPLAY_BACK argument in onCreateView; when true, configureInputs shows a back
     * icon in the header.
     */
    private var displayBack = false
    /**
     * Captured in onCreateView and used for spinner adapters, drawables and the web-view activity
     * reference; it stays uninitialised if context was null there, and any later read would then
     * throw.
     */
    private lateinit var safeContext: Context
    /**
     * Fallback booking-reference length that loadPnrConfig applies when pnrCharLength yields a
     * length of 0.
     */
    private val defaultPnrLength = 6
    /**
     * Secondary-field codes stored in identificationFormMap lists; of these only surnameCode
     * triggers a check in isSecondaryIdValid.
     */
    private val surnameCode = "SN"
    val firstNameCode = "FN"
    private val departureDateCode = "DD"
    private val boardingPointCode = "BP"
    /**
     * Keys of identificationFormMap for the booking-reference, e-ticket and frequent-flyer forms;
     * frequentFlyerKey has the same value as frequentFlyerCode.
     */
    private val rlCode = "RL"
    private val eTicketKey = "ET"
    private val frequentFlyerKey = "FF"
    val ssciCode = "SSCI"
    val rciCode = "RCI"
    /**
     * Values of currentIdType that validateIdentification compares to choose which identifier and
     * which secondary list to check.
     */
    val bookingRefCode = "BOOKINGREF"
    val ticketCode = "TICKET"
    val frequentFlyerCode = "FF"
    /**
     * Form ids read from the ssciIdcForms config by buildIdentificationTabs; each recognised id
     * adds one tab.
     */
    val recLocCode = "REC_LOC"
    val eTicketCode = "E_TKT"
    val frequentFlyerNumberCode = "FF_NUM"
    /**
     * Request code that onActivityResult matches for the airport picker result.
     */
    private val airportRequestCode = 101
    /**
     * Fallback pattern for departure-date labels when ssciDDateRequestFormat is empty.
     */
    private val dateFormat = "dd MMM yyyy"
    /**
     * Maps each tab position to its form id and is filled by buildIdentificationTabs; unknown ids
     * get no position, so the positions stay contiguous.
     */
    val indexToKeyMap: HashMap<Int, String> = HashMap()
    /**
     * Entries of the colon-free ssciAdditionalIdc list, which setupIdentificationForms maps to
     * surnameCode, departureDateCode and boardingPointCode.
     */
    private val lastNameKey = "LNAME"
    private val departureDateKey = "DDATE"
    private val boardingPointKey = "BPOINT"
    /**
     * Accepted booking-reference lengths; loadPnrConfig sets it in onViewCreated, and it must be
     * set before validateBookingReference runs.
     */
    private lateinit var recLocConfig: RecLocConfig
    lateinit var pageHeader:PageHeader
    /**
     * Form of identification taken from the bound CheckinObject; it is empty until bindPassenger
     * runs, and validateIdentification accepts any value it does not recognise.
     */
    var currentIdType: String = ""
    /**
     * Created in onViewCreated, so onResume and onPause rely on the view having been created
     * first.
     */
    internal lateinit var checkinService: CheckinService
    /**
     * Maps each form key to its list of secondary-field codes; created empty in onViewCreated just
     * before setupIdentificationForms fills it, and passed to the service on submit.
     */
    private lateinit var identificationFormMap: MutableMap<String, MutableList<String>>
    /**
     * Host callbacks, set only through createInstance; null when the fragment is built another
     * way, and the tag notifications are then skipped.
     */
    private var callbacks: StringCallback? = null

    /**
     * Validates the field it was built for after each edit, finding out which field it is by
     * comparing its view by identity with each input's edit text, looked up again on every call.
     * Blank text is skipped, so an emptied field shows no empty-field error until the check-in
     * button validates it.
     */
    inner class InputWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable) {
            if (!s.isBlank()) {
                when (view) {
                    requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText() -> validateBookingReference()
                    requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText() -> validateETicket()
                    requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText() -> validateFrequentFlyer()
                    requireView().findViewById<TextInput>(R.id.lastName).getTextInputEditText() -> validateLastName()
                    requireView().findViewById<TextInput>(R.id.firstName).getTextInputEditText() -> validateFirstName()
                }
            }
        }
    }

    /**
     * Sets or clears the error on the first-name input and returns whether the text passes:
     * non-empty, 2 to 40 characters, and only letters, apostrophe, hyphen and space. For example,
     * "AL" passes, "A" fails the length check and "JO3" fails the character check; each failure
     * sets its own label and returns false.
     */
    private fun validateFirstName():Boolean {
        var isvalid = true
        val strFirstName = requireView().findViewById<TextInput>(R.id.firstName).getTextInputEditText().text.toString()
        if (TextUtils.isEmpty(strFirstName)) {
            try {
                // The error text comes from the cached error result; a JSONException while reading
                // it is logged, and the field still counts as invalid.
                requireView().findViewById<TextInput>(R.id.firstName).setError(ResourceCache.instance.getErrorResult("2130018")!!.message)
                isvalid = false

            } catch (ex: JSONException) {
                Logger.log(ex)
                isvalid = false

            }
        }else {
            if(strFirstName.length < 2) {
                requireView().findViewById<TextInput>(R.id.firstName).setError(
                    ResourceCache.instance.getLabel("tx_ssci_idc_name_more_than_two_char")
                )
                isvalid = false
            }
            else if(strFirstName.length > 40){
                requireView().findViewById<TextInput>(R.id.firstName).setError(
                    ResourceCache.instance.getLabel("tx_ssci_idc_name_less_forty_char")
                )
                isvalid = false
            }
            else {
                // Matches any character outside the allowed set, so find() succeeding means at
                // least one forbidden character is present.
                val regex = "[^a-zA-Z'\\- ]"
                val p = Pattern.compile(regex)
                if (p.matcher(strFirstName).find()) {
                    requireView().findViewById<TextInput>(R.id.firstName).setError(
                        ResourceCache.instance.getLabel("tx_ssci_idc_name_no_spl")
                    )
                    isvalid = false
                }
                else{
                    requireView().findViewById<TextInput>(R.id.firstName).clearError()
                }
            }
        }
        return isvalid

    }

    /**
     * Follows the same rules as validateFirstName, except that the character set also allows
     * period and comma, so "ST. JOHN" passes here though it would fail the first-name check.
     */
    private fun validateLastName():Boolean {
        var isvalid = true
        val strLastName = requireView().findViewById<TextInput>(R.id.lastName).getTextInputEditText().text.toString()
        if (TextUtils.isEmpty(strLastName)) {
            try {
                requireView().findViewById<TextInput>(R.id.lastName).setError(ResourceCache.instance.getErrorResult("2130018")!!.message)
                isvalid = false

            } catch (ex: JSONException) {
                Logger.log(ex)
                isvalid = false

            }
        }else {
            if(strLastName.length < 2) {
                requireView().findViewById<TextInput>(R.id.lastName).setError(
                    ResourceCache.instance.getLabel("tx_ssci_idc_name_more_than_two_char")
                )
                isvalid = false
            }
            else if(strLastName.length > 40){
                requireView().findViewById<TextInput>(R.id.lastName).setError(
                    ResourceCache.instance.getLabel("tx_ssci_idc_name_less_forty_char")
                )
                isvalid = false
            }
            else {
                val regex = "[^a-zA-Z'\\.\\,\\'\\- ]"
                val p = Pattern.compile(regex)
                if (p.matcher(strLastName).find()) {
                    requireView().findViewById<TextInput>(R.id.lastName).setError(
                        ResourceCache.instance.getLabel("tx_ssci_idc_name_no_spl")
                    )
                    isvalid = false
                }
                else{
                    requireView().findViewById<TextInput>(R.id.lastName).clearError()
                }
            }
        }
        return isvalid

    }

    /**
     * Empties the three identifier inputs and removes every error, but leaves the name texts in
     * place; because onViewStateRestored calls it, identifier text restored by the framework is
     * discarded.
     */
    private fun clearInputFields() {
        requireView().findViewById<TextInput>(R.id.bookingReference).apply {
            clearError()
            getTextInputEditText().text?.clear()
        }
        requireView().findViewById<TextInput>(R.id.eticketNumber).apply {
            clearError()
            getTextInputEditText().text?.clear()
        }
        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).apply {
            clearError()
            getTextInputEditText().text?.clear()
        }
        requireView().findViewById<TextInput>(R.id.lastName).apply {
            clearError()
        }
        requireView().findViewById<TextInput>(R.id.firstName).apply {
            clearError()
        }
    }

    /**
     * Shows the first-name and last-name inputs when the ssciAdditionalIdc string contains FN or
     * SN anywhere, since contains is a substring test on the whole config; for "RL:SN,FN" both
     * inputs appear. Each input shown gets an InputWatcher, so it is validated while the user
     * types.
     */
    private fun configureSecondaryNameFields() {
        if (ResourceCache.instance.getConfig("ssciAdditionalIdc").contains(firstNameCode)) {
            requireView().findViewById<TextInput>(R.id.firstName).apply {
                visibility = View.VISIBLE
                getTextInputEditText().setHint(ResourceCache.instance.getLabel("tx_ssci_first_name"))
                getTextInputEditText().addTextChangedListener(InputWatcher(getTextInputEditText()))
            }
        }
        if (ResourceCache.instance.getConfig("ssciAdditionalIdc").contains(surnameCode)) {
            requireView().findViewById<TextInput>(R.id.lastName).apply {
                visibility = View.VISIBLE
                getTextInputEditText().setHint(ResourceCache.instance.getLabel("tx_merciapps_placeholder_lastname"))
                getTextInputEditText().addTextChangedListener(InputWatcher(getTextInputEditText()))
            }
        }
    }

    /**
     * Parses ssciFqtvAirlineList into code-to-name pairs and hands that same map to
     * FrequentFlyerCallback for the freqFlyerRestList resource; the map returned is the one parsed
     * here, and a JSONException from observe is logged without affecting it.
     */
    private fun loadFrequentFlyerAirlines(): Map<String, String> {
        val result = parseKeyValueMap(ResourceCache.instance.getConfig("ssciFqtvAirlineList"))
        try {
            ResourceCache.instance.observe("freqFlyerRestList", FrequentFlyerCallback(result))

        }catch (ex: JSONException) {
            Logger.log(ex)
        }
        return result
    }

    /**
     * Turns "AA:Alpha,BB:Beta" into {AA=Alpha, BB=Beta}. Entries without exactly two
     * colon-separated parts, or with an empty key, are skipped, so "CC:" and "DD:x:y" are dropped;
     * a repeated key keeps its last value.
     */
    private fun parseKeyValueMap(config: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (pair in config.split(",").dropLastWhile { it.isEmpty() }) {
            val parts = pair.split(":").dropLastWhile { it.isEmpty() }
            if (parts.size == 2 && !TextUtils.isEmpty(parts[0])) {
                map[parts[0]] = parts[1]
            }
        }
        return map
    }

    /**
     * Builds maxDepartureDays + 2 consecutive date labels starting from yesterday and records each
     * list position's timestamp in dateTimestampMap. With maxDepartureDays 3 the list holds
     * yesterday, today and the next three days at positions 0 to 4; with 0 it holds only yesterday
     * and today.
     */
    private fun buildDepartureDates(dateTimestampMap: MutableMap<Int, Long>): ArrayList<String> {
        val maxDaysAllowed: Int = ResourceCache.instance.getConfig("maxDepartureDays").toIntOrZero()
        val calendar = Calendar.getInstance()
        val resultList = ArrayList<String>()
        val formatterString = ResourceCache.instance.getConfig("ssciDDateRequestFormat").ifEmpty {
            dateFormat
        }
        // Starts one day back so that yesterday is offered at position 0.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        var index = 0
        repeat(maxDaysAllowed + 2) {
            val calDate = calendar.time
            resultList.add(DateFormatter.format(calDate, formatterString))
            // Keyed by the same position the spinner reports for that row.
            dateTimestampMap[index] = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            index++
        }
        return resultList
    }

    private fun createUppercaseFilter(): InputFilter {
        return UppercaseFilter.filter
    }

    /**
     * Hides the airline picker and the three identifier inputs.
     */
    private fun hideIdentificationFields() {
        requireView().findViewById<TextView>(R.id.airlineLabel).visibility = View.GONE
        requireView().findViewById<Spinner>(R.id.airlineSpinner).visibility = View.GONE
        requireView().findViewById<TextInput>(R.id.bookingReference).visibility =
            View.GONE
        requireView().findViewById<TextInput>(R.id.eticketNumber).visibility = View.GONE
        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).visibility =
            View.GONE

        requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText()
            .removeTextChangedListener(InputWatcher(requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText()))
        requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText()
            .removeTextChangedListener(InputWatcher(requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText()))
        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText()
            .removeTextChangedListener(InputWatcher(requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText()))
    }

    /**
     * Fills identificationFormMap from ssciAdditionalIdc, which can take one of three forms.
     * Empty: only RL, with [SN]. A comma list without colons, such as "LNAME,DDATE": each known
     * entry adds its code and shows its field, then RL, ET and FF all get just the first code,
     * here [SN]. Colon form, such as "RL:SN,DD;ET:SN": each semicolon-separated pair sets its key
     * to its comma list, giving RL=[SN, DD] and ET=[SN].
     */
    private fun setupIdentificationForms() {
        val identificationConfig = (ResourceCache.instance.getConfig("ssciAdditionalIdc"))
        if (TextUtils.isEmpty(identificationConfig)) {
            val rlTabCols: ArrayList<String> = ArrayList()
            rlTabCols.add(surnameCode)
            identificationFormMap[rlCode] = rlTabCols
        } else if (!identificationConfig.contains(":")) {
            val rlTabCols: ArrayList<String> = ArrayList()
            for (element in identificationConfig.split(",").dropLastWhile { it.isEmpty() }) {
                when (element) {
                    lastNameKey -> {
                        rlTabCols.add(surnameCode)
                        requireView().findViewById<TextInput>(R.id.lastName).apply {
                            visibility = View.VISIBLE
                            getTextInputEditText().setHint(ResourceCache.instance.getLabel("tx_merciapps_placeholder_lastname"))
                            getTextInputEditText().addTextChangedListener(InputWatcher(getTextInputEditText()))
                        }
                    }

                    departureDateKey -> {
                        rlTabCols.add(departureDateCode)
                        // Builds the date spinner before showing it; this relies on safeContext
                        // having been set in onCreateView.
                        setupDepartureDateSpinner()
                        requireView().findViewById<TextView>(R.id.depDateLabel).visibility =
                            View.VISIBLE
                        requireView().findViewById<Spinner>(R.id.depDateSpinner).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.depDateView).visibility = View.VISIBLE
                    }

                    boardingPointKey -> {
                        rlTabCols.add(boardingPointCode)
                        loadAirports()
                        requireView().findViewById<TextView>(R.id.boardingPointLabel).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.boardingPoint).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.boardingPointView).visibility =
                            View.VISIBLE
                    }
                }
            }
            // subList(0, 1) needs at least one recognised entry in the list; the three keys hold
            // views over the same list.
            identificationFormMap[rlCode] = rlTabCols.subList(0, 1)
            identificationFormMap[eTicketKey] = rlTabCols.subList(0, 1)
            identificationFormMap[frequentFlyerKey] = rlTabCols.subList(0, 1)
        } else {
            val pairs = identificationConfig.split(";").dropLastWhile { it.isEmpty() }
            // The name inputs are shown by substring match here, whichever pairs parse below.
            configureSecondaryNameFields()
            if (pairs.isNotEmpty()) {
                for (pair in pairs) {
                    if (pair.contains(":")) {
                        val split = pair.split(":").dropLastWhile { it.isEmpty() }
                        // A pair such as "FF:" loses its empty tail to dropLastWhile, leaving one
                        // part, and is skipped.
                        if (split.size >= 2) {
                            identificationFormMap[split[0]] =
                                split[1].split(",").dropLastWhile { it.isEmpty() }.toMutableList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses pnrCharLength into a RecLocConfig through createConfig; if that leaves the length at
     * 0, the length becomes 6 and 6 is added to the accepted lengths.
     */
    private fun loadPnrConfig() {
        val recLocCol: ArrayList<Int> = ArrayList()
        val config = RecLocConfig(0, recLocCol)
        config.createConfig(ResourceCache.instance.getConfig("pnrCharLength"))
        if (config.recLocLength == 0) {
            config.recLocLength = defaultPnrLength
            config.recLocLengthList.add(defaultPnrLength)
        }
        recLocConfig = config
    }

    /**
     * Registers AirportListCallback, holding this fragment, for the airportList resource; it is
     * called only when the boarding-point field is configured.
     */
    private fun loadAirports() {
        ResourceCache.instance.observe("airportList", AirportListCallback(this))
    }

    /**
     * Fills every header, input label, field text and button text from cached labels, and colours
     * each input underline with the inputtextLine colour.
     */
    private fun applyLabels() {
        requireView().findViewById<PageHeader>(R.id.checkinHeader).pageHeaderText.text =  ResourceCache.instance.getLabel("tx_merciapps_mytrip_checkin")
        requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputLabel().text = ResourceCache.instance.getLabel("tx_merci_checkin_bookingref")
        requireView().findViewById<TextInput>(R.id.lastName).getTextInputLabel().text = ResourceCache.instance.getLabel("tx_merci_text_home_lastname")
        requireView().findViewById<TextInput>(R.id.firstName).getTextInputLabel().text = ResourceCache.instance.getLabel("tx_ssci_first_name")
        requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputLabel().text = ResourceCache.instance.getLabel("tx_merci_text_ticketnumber")
        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputLabel().text = ResourceCache.instance.getLabel("tx_merciapps_lbl_frequent_flyer")
        requireView().findViewById<TextView>(R.id.airlineLabel).apply {
            text = ResourceCache.instance.getLabel("tx_merciapps_airline")
        }
        requireView().findViewById<TextView>(R.id.boardingPointLabel).apply {
            text = ResourceCache.instance.getLabel("tx_ssci_boarding_point")
        }
        requireView().findViewById<TextView>(R.id.boardingPoint).apply {
            text = ResourceCache.instance.getLabel("tx_ssci_select_boardpoint")
        }
        requireView().findViewById<TextView>(R.id.depDateLabel).apply {
            text = ResourceCache.instance.getLabel("tx_merciapps_label_dept_date")
        }
        requireView().findViewById<ActionButton>(R.id.checkinActionButton).apply {
            text = ResourceCache.instance.getLabel("tx_ssci_tovrw_check_in")
        }
        requireView().findViewById<TextInput>(R.id.bookingReference).getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputtextLine"))

        requireView().findViewById<TextInput>(R.id.lastName).getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputtextLine"))
        requireView().findViewById<TextInput>(R.id.firstName).getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputtextLine"))
        requireView().findViewById<TextInput>(R.id.eticketNumber).getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputtextLine"))
        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputtextLine"))
    }

    /**
     * Shows the back icon when displayBack is set, styles the header, and sets filters, line
     * limits and keyboards for the five inputs. The booking-reference and e-ticket lengths are
     * capped by the recLocLength and eTicketLength config values, which are separate from the
     * pnrCharLength list used during validation.
     */
    private fun configureInputs() {
        if(displayBack){
            pageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(DrawableLoader.load(safeContext, R.drawable.img_page_back))
                setOnClickListener(SpinnerClickListener(this@CheckinFragment))
            }
        }
        ViewStyler.applyStyle(pageHeader.pageHeaderText,"headerText",context)
        val recLocLength = ResourceCache.instance.getConfig("recLocLength").toIntOrZero()
        val eTicketLength = ResourceCache.instance.getConfig("eTicketLength").toIntOrZero()

        requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText().apply {
            // TextView applies filters in array order, so each edit passes through the uppercase
            // filter, then AllCaps, then the length cap.
            filters = arrayOf(createUppercaseFilter(), InputFilter.AllCaps(),
                InputFilter.LengthFilter(recLocLength))

            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText().apply {
            filters = arrayOf(
                createUppercaseFilter(),
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(eTicketLength)
            )

            maxLines = 1
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText().apply {
            filters = arrayOf(
                createUppercaseFilter(),
                InputFilter.AllCaps()

            )
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        requireView().findViewById<TextInput>(R.id.lastName).getTextInputEditText().apply {
            filters = arrayOf(
                InputFilter.AllCaps()

            )
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        requireView().findViewById<TextInput>(R.id.firstName).getTextInputEditText().apply {
            filters = arrayOf(
                createUppercaseFilter(),
                InputFilter.AllCaps()

            )
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
    }

    /**
     * Joins ssciOperatedByAirline and ssciGrpAirline into one code list and keeps only the codes
     * present in the frequent-flyer airline map, returning their names in order and filling
     * airlineIndexMap with spinner position to code. For codes "XX,YY,ZZ" where only XX and ZZ
     * have names, positions 0 and 1 map to XX and ZZ. An empty first config gives a leading empty
     * code, which never matches because parseKeyValueMap rejects empty keys; a code listed in both
     * configs appears twice.
     */
    private fun buildAirlineOptions(airlineIndexMap: MutableMap<Int, String>): ArrayList<String> {
        val airlineNames: ArrayList<String> = ArrayList()
        val airlineCodesString: String =
            ResourceCache.instance.getConfig("ssciOperatedByAirline") + "," + ResourceCache.instance.getConfig(
                "ssciGrpAirline"
            )
        val airlineCodeMap: Map<String, String> = loadFrequentFlyerAirlines()
        val airlineCodes =
            airlineCodesString.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Advances only for kept codes, so positions match the adapter rows.
        var spinnerIndex = 0
        for (i in airlineCodes.indices) {
            if (airlineCodeMap.containsKey(airlineCodes[i])) {
                airlineNames.add(airlineCodeMap[airlineCodes[i]]!!)
                airlineIndexMap[spinnerIndex++] = airlineCodes[i]
            }
        }
        return airlineNames
    }

    /**
     * Binds the airline names to the spinner and gives AirlineSpinnerListener the position-to-code
     * map, whose positions match the adapter rows.
     */
    private fun setupAirlineSpinner() {
        val airlineIndexMap: HashMap<Int, String> = HashMap()
        val airlineNames = buildAirlineOptions(airlineIndexMap)
        val airlineAdapter = createSpinnerAdapter( airlineNames,safeContext)
        requireView().findViewById<Spinner>(R.id.airlineSpinner).apply {
            adapter = airlineAdapter
            onItemSelectedListener = AirlineSpinnerListener(
                this@CheckinFragment,
                airlineIndexMap
            )
        }
    }

    /**
     * Binds the date labels to the spinner and gives DepartureDateSpinnerListener the
     * position-to-timestamp map built alongside them.
     */
    private fun setupDepartureDateSpinner() {
        val dateMap: HashMap<Int, Long> = HashMap()
        val dateOptions = buildDepartureDates(dateMap)
        val dateAdapter = createSpinnerAdapter(dateOptions,safeContext)
        requireView().findViewById<Spinner>(R.id.depDateSpinner).apply {
            adapter = dateAdapter
            onItemSelectedListener = DepartureDateSpinnerListener(
                this@CheckinFragment,
                dateMap
            )
        }
    }

    /**
     * Shows the tab titles built from ssciIdcForms with position 0 selected; indexToKeyMap gives
     * the form id behind each position.
     */
    private fun setupTabSelector() {
         val tabNames = buildIdentificationTabs(indexToKeyMap)
        requireView().findViewById<TabSelector>(R.id.checkinTabSelector).setTabTitles(
            tabNames,
            0,TabSelectorListener(this)
        )
    }

    /**
     * For "REC_LOC,FF_NUM" it returns the booking-reference and frequent-flyer labels and maps 0
     * to REC_LOC and 1 to FF_NUM; unrecognised ids are skipped without using a position. The map
     * passed in is added to, not cleared.
     */
    private fun buildIdentificationTabs(indexToKeyMap: MutableMap<Int, String>): ArrayList<String> {
        val tabNames: ArrayList<String> = ArrayList()
        var index = 0
        val configValue = ResourceCache.instance.getConfig("ssciIdcForms")
        val typeIds = configValue.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

       typeIds.forEach { typeId ->
                when (typeId) {
                    recLocCode -> {
                        indexToKeyMap[index] = recLocCode
                        index += 1
                        tabNames.add(ResourceCache.instance.getLabel("tx_merci_checkin_bookingref"))
                    }

                    eTicketCode -> {
                        indexToKeyMap[index] = eTicketCode
                        index += 1
                        tabNames.add(ResourceCache.instance.getLabel("tx_merci_checkin_home_etktnbr"))
                    }

                    frequentFlyerNumberCode -> {
                        indexToKeyMap[index] = frequentFlyerNumberCode
                        index += 1
                        tabNames.add(ResourceCache.instance.getLabel("tx_merciapps_lbl_frequent_flyer"))
                    }
                }
       }

        return tabNames
    }

    /**
     * Uses the platform's standard spinner item and drop-down layouts.
     */
    private fun createSpinnerAdapter(items: ArrayList<String>,ct: Context): ArrayAdapter<String> {
        return HintColorArrayAdapter(ct, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
    }

    /**
     * Empty text and a length not found in recLocConfig.recLocLengthList, as judged by
     * isLengthUnlisted, both set the same cached error and return false; otherwise the error is
     * cleared. The accepted lengths therefore come from pnrCharLength, or 6 when it gives none.
     */
    private fun validateBookingReference(): Boolean {
        var isvalid = true
        val strBookingRef = requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText().text.toString()
        if (TextUtils.isEmpty(strBookingRef)) {
            try {
                requireView().findViewById<TextInput>(R.id.bookingReference).setError(ResourceCache.instance.getErrorResult("2130017")!!.message)
                isvalid = false

            } catch (ex: JSONException) {
                Logger.log(ex)
                isvalid = false

            }
        }else {
            if (isLengthUnlisted(strBookingRef, recLocConfig.recLocLengthList)) {
                try {
                    requireView().findViewById<TextInput>(R.id.bookingReference).setError(ResourceCache.instance.getErrorResult("2130017")!!.message)
                    isvalid = false

                } catch (ex: JSONException) {
                    Logger.log(ex)
                    isvalid = false

                }
            }
            else{
                requireView().findViewById<TextInput>(R.id.bookingReference).clearError()
            }
        }
        return isvalid
    }

    // Both checks always run so that every invalid field shows its error.
    private fun validateIdentification(): Boolean {
        // An empty or unrecognised currentIdType returns true, so no identifier check runs; a
        // recognised type returns true only when its identifier and its secondary list both pass.
        when (currentIdType) {
            bookingRefCode -> {
                if(validateBookingReference() and isSecondaryIdValid(identificationFormMap[rlCode]))
                return true
            }

            ticketCode -> {
                if(validateETicket() and isSecondaryIdValid(identificationFormMap[eTicketKey]))
                    return true
            }

            frequentFlyerCode -> {
                if(validateFrequentFlyer() and isSecondaryIdValid(identificationFormMap[frequentFlyerKey]))
                    return true
            }

            else -> return true
        }
        return false
    }

    /**
     * Rejects empty text or text longer than eTicketLength, both with the same cached error;
     * shorter numbers are accepted. With eTicketLength 13, a 14-character entry fails and a
     * 10-character one passes.
     */
    private fun validateETicket(): Boolean {
        var isvalid = true
        val strTicket = requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText().text.toString()
        val maxTicketLength = ResourceCache.instance.getConfig("eTicketLength").toIntOrZero()
        if (TextUtils.isEmpty(strTicket)) {
            try {
                requireView().findViewById<TextInput>(R.id.eticketNumber).setError(ResourceCache.instance.getErrorResult("2130405")!!.message)
                isvalid = false

            } catch (ex: JSONException) {
                Logger.log(ex)
                isvalid = false

            }
        }else {
            if (strTicket.length > maxTicketLength) {
                try {
                    requireView().findViewById<TextInput>(R.id.eticketNumber).setError(ResourceCache.instance.getErrorResult("2130405")!!.message)
                    isvalid = false

                } catch (ex: JSONException) {
                    Logger.log(ex)
                    isvalid = false

                }
            }else{
                requireView().findViewById<TextInput>(R.id.eticketNumber).clearError()
            }
        }
        return isvalid

    }

    /**
     * Only checks that the number is not empty; any non-empty text clears the error.
     */
    private fun validateFrequentFlyer(): Boolean {
        var isvalid = true
        val strFreqFlyer = requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText().text.toString()

        if (TextUtils.isEmpty(strFreqFlyer)) {
            try {
                requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).setError(ResourceCache.instance.getErrorResult("119120")!!.message)
                isvalid = false

            } catch (ex: JSONException) {
                Logger.log(ex)
                isvalid = false

            }
        }else{
            requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).clearError()
        }
        return isvalid
    }

    /**
     * Walks the secondary codes for one form. Only SN runs a check, on the last name, while DD, BP
     * and any other code keep the current result. A null list, such as a form key absent from
     * identificationFormMap, counts as valid; once the result is false it stays false, and &&
     * stops any further last-name checks.
     */
    private fun isSecondaryIdValid(list: List<String>?): Boolean {
        var validationResult = true
        list?.forEach { item ->
            validationResult = when (item) {
                surnameCode -> validationResult && validateLastName()
                departureDateCode, boardingPointCode -> validationResult
                else -> {
                    validationResult
                }

            }
        }
        return validationResult
    }

    /**
     * Connects and subscribes on every resume; onPause reverses only the subscription.
     */
    override fun onResume() {
        super.onResume()
        checkinService.connect()
        checkinService.subscribe()
    }

    override fun onPause() {
        super.onPause()
        checkinService.unsubscribe()
    }

    /**
     * Replaces the button's click handler with one bound to obj. A click validates first and
     * submits only when the form is valid and obj is not already submitting. isSubmitting is set
     * before the submit and is not reset in this file, so repeat clicks on the same obj do
     * nothing.
     */
    private fun setupCheckinButton(obj: CheckinObject) {
        requireView().findViewById<ActionButton>(R.id.checkinActionButton).setOnClickListener {
            val isValid = validateIdentification()
            if (isValid && !obj.isSubmitting) {
                obj.isSubmitting = true
                val lastName = requireView().findViewById<TextInput>(R.id.lastName).getTextInputEditText().text.toString()

                // A hidden first-name input is sent as an empty string, whatever text it holds.
                val firstName = if (requireView().findViewById<TextInput>(R.id.firstName).visibility == View.VISIBLE)requireView().findViewById<TextInput>(R.id.firstName).getTextInputEditText().text.toString() else ""
                val eTicketNumber = requireView().findViewById<TextInput>(R.id.eticketNumber).getTextInputEditText().text.toString()
                val bookingRef = requireView().findViewById<TextInput>(R.id.bookingReference).getTextInputEditText().text.toString()
                val freqFlyerNumber = requireView().findViewById<TextInput>(R.id.frequentFlyerNumber).getTextInputEditText().text.toString()

                // The names are stored before the submit; bindPassenger reads CHECKIN_LAST_NAME
                // back into the last-name input.
                AppPreferences.prefs().edit().putString("CHECKIN_LAST_NAME", lastName).putString("CHECKIN_FIRST_NAME", firstName).apply()
                submitCheckin(
                    obj,
                    lastName,
                    firstName,
                    eTicketNumber,
                    bookingRef,
                    freqFlyerNumber,
                    identificationFormMap
                )
            }
        }
    }

    /**
     * Runs after the framework restores view state, so clearing here discards any restored
     * identifier text and errors.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        clearInputFields()
    }

    /**
     * Opens the configured checkinWebUrl only when isOpenUrlInner accepts it, sending check-in
     * parameters built from the passenger as request parameters; otherwise nothing happens.
     */
    internal fun openCheckinWebUrl(passengerDetails: CheckinObject) {
        val checkinWebUrl: String =  ResourceCache.instance.getConfig("checkinWebUrl")
        if (isOpenUrlInner(checkinWebUrl)) {
            val checkinResult = AvailabilityResult(ResourceCache.instance.getLabel("tx_merciapps_mytrip_checkin"), checkinWebUrl, CheckInUrls.buildCheckInParams(passengerDetails), "SSCI")
            openWebView(checkinResult)
        }
    }

    /**
     * Attaches the click handler, so it must run before the check-in button responds. It also sets
     * currentIdType for validation and refills the last name saved by the previous submit, or
     * empty text when none was saved.
     */
    internal fun bindPassenger(obj: CheckinObject) {
        currentIdType = obj.formOfIdentification
        setupCheckinButton(obj)
        requireView().findViewById<TextInput>(R.id.lastName).getTextInputEditText().setText(
            AppPreferences.prefs().getString("CHECKIN_LAST_NAME", "")
        )
    }

    /**
     * Loads a URL built from the passenger and the native check-in type, but decides whether to
     * open it from the checkinWebUrl config rather than from that URL; no request parameters are
     * sent because params is empty.
     */
    internal fun openWebUrl(passengerDetails: CheckinObject) {
        val url = CheckInUrls.buildCheckInUrl(passengerDetails, FlightParamKeys.getTypeNativeCheckin())
        if (isOpenUrlInner(ResourceCache.instance.getConfig("checkinWebUrl"))) {
            val checkinResult = AvailabilityResult(ResourceCache.instance.getLabel("tx_merciapps_mytrip_checkin"), url, "", "SSCI")
            openWebView(checkinResult)
        }
    }

    /**
     * Requires safeContext to be an AppCompatActivity, since the cast throws otherwise; the
     * request holds the activity only weakly. The URL and its metadata travel in a bundle under
     * request params, and WV_REQ_PARAMS is added only when there are parameters.
     */
    private fun openWebView(result: AvailabilityResult) {
        val reference = WeakReference(safeContext as AppCompatActivity)
        val request = WebViewRequest(reference)
        // The page carries the check-in hash that the submit asked for, as the check-in button's
        // page does (ENC, ENCT=2).
        val url = Uri.parse(result.url).buildUpon().appendQueryParameter("ENC", AppPreferences.prefs().getString("ENCRYPTION", ""))
            .appendQueryParameter("ENCT", "2").toString()
        val bundle: Bundle = bundleOf("WV_TITLE" to result.title, "WV_REQ_URL" to url, "WV_TYPE" to result.type,
            "WV_SOURCE" to "CHECK-IN")
        if (result.params.isNotEmpty()) {
            bundle.putString("WV_REQ_PARAMS", result.params)
        }
        request.params["bundle"] = bundle
        Navigator.navigate(Navigator.route("webView"), request)
    }

    /**
     * Handles only a successful airport pick with request code 101. The airport extra is read as
     * text and split on #: "ABC#Some City,Country" selects ABC in the service and shows "Some
     * City". A missing extra becomes the text "null", which has no #, so it is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == airportRequestCode) {
            val bundle = data?.extras
            val result = "${bundle?.get("airport")}".split("#")
             if (result.size > 1) {
                 checkinService.selectAirport(result[0])
                 requireView().findViewById<TextView>(R.id.boardingPoint).text = result[1].split(",").dropLastWhile { it.isEmpty() }.toTypedArray()[0]
             }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the form values into obj before handing the same values and the identification map to
     * the service, so obj reflects what was submitted.
     */
    private fun submitCheckin(obj: CheckinObject,lastName: String, firstName: String, eTicketNumber: String, bookingRef: String, freqFlyerNumber: String, map: Map<String, List<String>>) {
        obj.lastName = lastName
        obj.firstName = firstName
        obj.eTicketNumber = eTicketNumber
        obj.bookingRef = bookingRef
        obj.freqFlyerNumber = freqFlyerNumber
        obj.identificationFormMap = map
        checkinService.submit(
            lastName,
            firstName,
            eTicketNumber,
            bookingRef,
            freqFlyerNumber,
            map
        )
    }
    /**
     * Tells the host the check-in page is shown; when callbacks is unset nothing is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<Fragment>.onCreate(savedInstanceState)
        callbacks?.onTagShown("CHECKIN_FRAGMENT")
    }

    /**
     * Captures the context and the DISPLAY_BACK flag before inflating; configureInputs reads both
     * later, from onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let { safeContext = it }
        displayBack = this.arguments?.getBoolean("DISPLAY_BACK")?:false
        return inflater.inflate(R.layout.layout_checkin_page, container, false)
    }

    /**
     * The order of setup matters: the service exists before onResume uses it, recLocConfig is
     * loaded before any booking-reference validation, and identificationFormMap is created before
     * setupIdentificationForms writes to it. The host is told the page is loaded only after all
     * setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)
        pageHeader = requireView().findViewById(R.id.checkinHeader)
        applyLabels()
        checkinService = CheckinService()
        checkinService.setListener(CheckinServiceListener(this))
        configureInputs()
        loadPnrConfig()
        identificationFormMap =  HashMap()
        setupTabSelector()
        setupIdentificationForms()
        setupAirlineSpinner()
        callbacks?.onTagLoaded("CHECKIN_FRAGMENT")
    }

    /**
     * Left empty: this fragment's own tag events go to callbacks, not to these methods.
     */
    override fun onTagShown(tag: String) {

    }

    override fun onTagLoaded(tag: String) {

    }

    /**
     * The only shown way to set callbacks; a fragment the framework recreates through the
     * no-argument constructor has none.
     */
    companion object {
        fun createInstance(fragmentCallbacks: StringCallback) =
            CheckinFragment().apply {
                callbacks = fragmentCallbacks
            }
    }
}
