/*
 * Builds and drives a form for claiming miles on a past flight. loadPages reads a JSON asset that
 * describes pages of fields, and addFields turns each entry into an autocomplete, text, selector
 * or date view. addFieldToLayout then records each view with its id, type, placeholder key and
 * mandatory flag in the shared datePresenter.fields list. Listeners, the date callback,
 * validation, onActivityResult and submitClaim all find their view by walking that list, so a
 * field must be registered there before anything can read or update it. submitClaim copies the
 * current view texts into a ClaimMilesRequest and passes it to datePresenter.setRequest.
 */
package app.search.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.util.DimensionUtils
import app.util.DrawableLoader
import app.util.toBoolean
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.font.util.TextViewStyler
import app.miles.model.ClaimMilesRequest
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.InputValidatorsKt.isEmpty
import app.resources.InputValidatorsKt.isValidEmail
import app.resources.InputValidatorsKt.isValidNumeric
import app.resources.InputValidatorsKt.isValidPhone
import app.resources.InputValidatorsKt.setEmailError
import app.claim.view.RetroClaimView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject as toJSON
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.autocomplete.AirportSearchDialog
import com.dalrotia.mdp.viewProfilePage.ui.AutoCompleteLayout
import com.dalrotia.mdp.viewProfilePage.ui.FieldSelectorLayout
import java.util.Locale
import timber.log.Timber
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the date-set listener for a DatePickerDialog, so a picked date reaches the FLIGHT_DATE
 * field through onDateSet. The RetroClaimView supplies the header, content layout, submit button
 * and the datePresenter whose fields list holds all form state.
 */
class RetroClaimMilesPresenter(private val context: Context,
                               private val fragment : Fragment,
                               private val activity: AppCompatActivity,
                               private val retroClaimMilesInterface: RetroClaimView) : DatePickerDialog.OnDateSetListener {

    private var lastViewId = 0

    fun validateField (view: TextInput, fieldType: String): Boolean {
        val textInputEditText = view.textInputEditText
        val text = textInputEditText.text.toString().trim()
        if (isEmpty(text)) {
            setEmailError(view, ResourceCache.getLabel("tx_merciapps_mandatory_field"))
            return false
        }
        return when (fieldType.uppercase(Locale.getDefault())) {
            "EMAIL" -> validateEmail(view, text)
            "PHONE_NUMBER" -> validatePhoneNumber(view, text)
            "PHONE_NUMBER_AREA_CODE" -> validateAreaCode(view, text)
            else -> {
                // Any other id, such as NAME, passes once it is non-empty, and any error shown
                // earlier is dropped.
                view.clearError()
                true
            }
        }
    }

    /**
     * Walks every registered field and reports through onResult, before returning, whether each
     * mandatory field with one of the ids listed below holds a value. Selector and autocomplete
     * views start with their placeholder label as their text, so a view still showing that label
     * counts as missing.
     */
    private fun validateMandatoryFields(onResult: (Boolean) -> Unit) {

        var allFilled = true
        var isMissing = false

        retroClaimMilesInterface.datePresenter.fields.forEach { field ->
            val mandatory = field["mandatory"] as Boolean
            if (mandatory) {
                val id = field.getString("id").uppercase(Locale.getDefault())
                when (id) {
                    "FLIGHT_DATE" -> {
                        val view = field["VIEW"] as FieldSelectorLayout
                        val value = view.selectorView.fieldSelectorText.text.toString()
                        val placeHolder = field.getString("placeHolderText")
                        // The date text starts as the placeholder label set by
                        // createDatePickerField, and only onDateSet replaces it, so equality with
                        // that label means no date was picked.
                        isMissing = value == ResourceCache.getLabel(placeHolder)
                    }

                    "CABIN_CLASS", "BOOKING_CLASS", "FLIGHT_NUMBER",
                    "MEMBER_ID", "PNR", "NAME", "LAST_NAME",
                    "TICKET_NUMBER", "COMPANY" -> {
                        val view = field["VIEW"] as TextInput
                        // Text inputs are checked here without trimming, so a value made only of
                        // spaces counts as filled, unlike in validateField.
                        isMissing = view.textInputEditText.text.toString().isEmpty()
                    }

                    "ORIGIN", "DESTINATION" -> {
                        val view = field["VIEW"] as AutoCompleteLayout
                        val value = view.autoCompleteValue.text.toString()
                        val placeHolder = field.getString("placeHolderText")
                        isMissing = value == ResourceCache.getLabel(placeHolder)
                    }
                }

                // One missing mandatory field fails the whole form
                if (isMissing) {
                    allFilled = false
                }

            }

        }

        onResult(allFilled)
    }

    @SuppressLint("SetTextI18n")
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        // Only the FLIGHT_DATE field is written. monthOfYear is zero-based, so month 0, day 5 of
        // year Y gives "Y/1/5", with no zero padding. submitClaim later copies this text as the
        // flight date.
        retroClaimMilesInterface.datePresenter.fields.forEach { field: JSONObject ->
            when (field.getString("id").uppercase(Locale.getDefault())) {
                "FLIGHT_DATE" -> {
                    val date = "$year/${monthOfYear + 1}/$dayOfMonth"
                    val starttypeView = field["VIEW"] as FieldSelectorLayout
                    starttypeView.selectorView.fieldSelectorText.text = date
                }
            }
        }

    }


    /**
     * Registers DynamicUiFunction with datePresenter, requests the airport list, then fills the
     * header and the submit button. The field views themselves are created by addFields, not here.
     */
    fun initView(showBackHeader : Boolean){
        setupFieldListener()
        loadAirportList()
        setupHeader(showBackHeader)
        setupClaimButton()
    }

    private fun loadAirportList(){
        // Passes three arguments: the key airportList, a callback that hands each delivered result
        // to a new DepartureListFunction bound to this presenter and then returns null, and an
        // empty list.
        retroClaimMilesInterface.datePresenter.eventTracker.storeAction.invoke("airportList",
            { DepartureListFunction(this).invoke(it); null },
            ArrayList())
    }

     fun setupFieldListener(){
        retroClaimMilesInterface.datePresenter.setInitializeUI(DynamicUiFunction(this))
    }

     /**
      * When showBackHeader is false the header is left unchanged. Otherwise it gets the claim
      * title and a visible back icon whose clicks go to InfoClickListener.
      */
     fun setupHeader(showBackHeader: Boolean){
        if (showBackHeader) {
            retroClaimMilesInterface.header.pageHeaderText.text = ResourceCache.getLabel("tx_merciapps_retro_claim_miles_header")
            val pageHeaderIcon = retroClaimMilesInterface.header.pageHeaderIcon
            pageHeaderIcon.visibility = View.VISIBLE
            pageHeaderIcon.setImageDrawable(DrawableLoader.getDrawable(context, DrawableIds.img_page_back))
            pageHeaderIcon.setOnClickListener(InfoClickListener(context, this))
        }
    }

      /**
       * The button label comes from the label cache, and its clicks go to a ValidateClickListener
       * that is given this presenter.
       */
      fun setupClaimButton(){
        retroClaimMilesInterface.submitButton.text = ResourceCache.getLabel("tx_merciapps_claim_miles")
                retroClaimMilesInterface.submitButton.setOnClickListener(ValidateClickListener(this))
    }

    /**
     * Builds a fresh request from whatever each view currently shows; ids with no branch are
     * skipped. An untouched selector or autocomplete field contributes its placeholder label as
     * its value.
     */
    fun submitClaim() {
        val claimRequest = ClaimMilesRequest()
        retroClaimMilesInterface.datePresenter.fields.forEach { field: JSONObject ->
            when(field.getString("id").uppercase(Locale.getDefault())){
                "ORIGIN" -> claimRequest.origin = (field["VIEW"] as AutoCompleteLayout).autoCompleteValue.text.toString()
                "DESTINATION" -> claimRequest.destination = (field["VIEW"] as AutoCompleteLayout).autoCompleteValue.text.toString()
                "CABIN_CLASS" -> claimRequest.cabinClass = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "BOOKING_CLASS" -> claimRequest.bookingClass = (field["VIEW"] as TextInput).textInputEditText.text.toString()
               "FLIGHT_NUMBER" -> claimRequest.flightNumber = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "TICKET_NUMBER" -> claimRequest.ticketNumber = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "MEMBER_ID" -> claimRequest.memberId = (field["VIEW"] as TextInput).textInputEditText.text.toString()
               "FLIGHT_DATE" -> claimRequest.flightDate = (field["VIEW"] as FieldSelectorLayout).selectorView.fieldSelectorText.text.toString()
                "NAME" -> claimRequest.name = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "LAST_NAME" -> claimRequest.lastName = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "PNR" -> claimRequest.pnr = (field["VIEW"] as TextInput).textInputEditText.text.toString()
                "COMPANY" -> claimRequest.company = (field["VIEW"] as TextInput).textInputEditText.text.toString()
            }
        }

        // Update the requestObject into the Datepresenter object.
        retroClaimMilesInterface.datePresenter.setRequest(claimRequest)
    }

     /**
      * Only the request held by datePresenter is replaced, with an empty one; the field views keep
      * their text.
      */
     fun resetForm(){
        retroClaimMilesInterface.datePresenter.setRequest(ClaimMilesRequest())
    }

    fun goBack(){
        retroClaimMilesInterface.datePresenter.start()
    }

     /**
      * A null asset read leaves the screen unchanged. Any parse or cast failure is logged and
      * swallowed, keeping whatever fields were added before it. Each page sets the header text and
      * calls addFields, which clears the layout first, so with several pages the screen ends up
      * showing the last page's header and fields.
      */
     fun loadPages(){
        try {
            val jsonString = context.readAsset("www/custom/json/retroClaimMilesField.json")
            if (jsonString != null) {
                val jsonObject: JSONObject = jsonString.toJSON()
                val pagesArray = jsonObject.getJSONArray("pages")
                for (i in 0 until pagesArray.length()) {
                    val pageObject: JSONObject = pagesArray.getJSONObject(i)
                    val headerLabel = pageObject.getString("headerLabel")
                    retroClaimMilesInterface.header.pageHeaderText.text = ResourceCache.getLabel(headerLabel.toString())
                    val pageFieldsArray = pageObject.getJSONArray("fields")
                    addFields(pageFieldsArray)
                }
            }
        }catch (exception: Exception){
            Timber.d("unable to load the json")
        }
    }

     fun addFields(pageFields: JSONArray) {
            // Clearing first means a view already registered under the same id has no parent when
            // addFieldToLayout adds it again; Android rejects adding a child that still has a
            // parent.
            if (retroClaimMilesInterface.contentLayout.childCount > 0){
                retroClaimMilesInterface.contentLayout.removeAllViews()
            }
            lastViewId=retroClaimMilesInterface.contentLayout.id
            val size = pageFields.length()
            for (i in 0 until size) {
                val fieldObject = pageFields.getJSONObject(i)
                // Types are matched case-insensitively. An entry whose type matches no branch is
                // skipped, with no view built or registered.
                val fieldType = fieldObject["type"].toString()

                when (fieldType.uppercase(Locale.getDefault())) {
                    "AUTOCOMPLETE" -> {
                        val autoCompleteField = createAutoCompleteField(fieldObject)
                        addFieldToLayout(fieldObject, autoCompleteField)
                        // The raw type string is passed on and upper-cased again inside
                        // setupClickListener.
                        setupClickListener(autoCompleteField, fieldObject["type"].toString(),
                            fieldObject.getString("dataKey"),
                            fieldObject.getString("placeHolderLabel")
                        )
                    }

                    "TEXT" -> {
                        val textField = createTextField(fieldObject)
                        addFieldToLayout(fieldObject, textField)
                    }

                    "ACTIONSHEET" -> {
                        val selectorField = createSelectorField(fieldObject)
                        addFieldToLayout(fieldObject, selectorField)
                        // ACTIONSHEET matches no branch in setupClickListener, so this call
                        // attaches no click listener to the selector view.
                        setupClickListener(selectorField, fieldObject["type"].toString(),
                            fieldObject.getString("dataKey")
                        )
                    }

                    "DATEPICKER" -> {
                        val datePickerField = createDatePickerField(fieldObject)
                        addFieldToLayout(fieldObject, datePickerField)
                        setupClickListener(datePickerField, fieldObject["type"].toString(),
                            fieldObject.getString("dataKey")
                        )
                    }

                }

            }
    }
    /**
     * Each field spans the full width of the content layout through start and end constraints,
     * with 10 dp of margin above and below; no vertical constraint is set.
     */
    private fun createLayoutParams() : ConstraintLayout.LayoutParams{
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.startToStart = retroClaimMilesInterface.contentLayout.id
        params.endToEnd = retroClaimMilesInterface.contentLayout.id
        params.bottomMargin = DimensionUtils.dpToPx(10).toInt()
        params.topMargin = DimensionUtils.dpToPx(10).toInt()
        return  params
    }

    /**
     * Appends the mandatory marker string to the resolved label when toBoolean of the entry's
     * mandatory value is true. The placeholder label is shown as the initial value, which
     * validateMandatoryFields treats as empty.
     */
    fun createAutoCompleteField(fieldObject: JSONObject): ConstraintLayout {
        val autoCompleteView = AutoCompleteLayout(context).also {
            it.id = View.generateViewId() }
        lastViewId = autoCompleteView.id

        val labelText = fieldObject.getString("labelText")
        val label = ResourceCache.getLabel(labelText)
        val labelWithMandatory = if (toBoolean(fieldObject.getString("mandatory"))) {
            label + autoCompleteView.context.getString(StringResourceIds.mandatory)
        } else {
            label
        }
        autoCompleteView.autoCompleteLabel.text = labelWithMandatory
        autoCompleteView.autoCompleteValue.text = ResourceCache.getLabel(fieldObject.getString("placeHolderLabel"))
        return autoCompleteView
    }

    /**
     * A text input shows the placeholder only as a hint, so its text starts empty. Each edit text
     * gets its own focus listener and text watcher; both find the owning field in
     * datePresenter.fields by comparing against this edit text.
     */
    fun createTextField(fieldObject: JSONObject): ConstraintLayout {
        val textInputView = TextInput(context).also { it.id = View.generateViewId() }

        val labelText = fieldObject.getString("labelText")
        val label = ResourceCache.getLabel(labelText)
        val labelWithMandatory = if (toBoolean(fieldObject.getString("mandatory"))) {
            label + context.getString(StringResourceIds.mandatory)
        } else {
            label
        }
        textInputView.textInputLabel.text = labelWithMandatory
        textInputView.textInputEditText.hint = ResourceCache.getLabel(fieldObject.getString("placeHolderLabel"))
        textInputView.textInputEditText.onFocusChangeListener = FocusChangeListener()
        textInputView.textInputEditText.addTextChangedListener(ErrorClearingWatcher(textInputView.textInputEditText))

        lastViewId = textInputView.id
        return textInputView
    }

    /**
     * Built like the date picker field but keeps the selector icon; the placeholder label becomes
     * the initial selector text.
     */
    fun createSelectorField(fieldObject: JSONObject) :
            ConstraintLayout{
                val fieldSelectorView = FieldSelectorLayout(context).also {
                it.id = View.generateViewId()
            }
            val labelText = fieldObject.getString("labelText")
            val label = ResourceCache.getLabel(labelText)
            val labelWithMandatory = if (toBoolean(fieldObject.getString("mandatory"))) {
                label + context.getString(StringResourceIds.mandatory)
            } else {
                label
            }
            fieldSelectorView.selectorTitle.text = labelWithMandatory
            lastViewId = fieldSelectorView.id
            fieldSelectorView.selectorView.fieldSelectorText.text = ResourceCache.getLabel(fieldObject.getString("placeHolderLabel"))
            return fieldSelectorView
    }

    /**
     * Hides the selector icon frame. The placeholder label shown as its text is what onDateSet
     * overwrites.
     */
    fun createDatePickerField(fieldObject: JSONObject) :
            ConstraintLayout {
                val fieldSelectorView = FieldSelectorLayout(context).also {
                it.id = View.generateViewId()
            }
                lastViewId = fieldSelectorView.id
                fieldSelectorView.selectorView.fieldSelectorIconFrame.visibility = View.GONE
            val labelText = fieldObject.getString("labelText")
            val label = ResourceCache.getLabel(labelText)

            val labelWithMandatory = if (toBoolean(fieldObject.getString("mandatory"))) {
                label + context.getString(StringResourceIds.mandatory)
            } else {
                label
            }
            fieldSelectorView.selectorTitle.text = labelWithMandatory
            fieldSelectorView.selectorView.fieldSelectorText.text = ResourceCache.getLabel(fieldObject.getString("placeHolderLabel"))
            return fieldSelectorView
    }

    /**
     * Registers the field with its dataKey as id, copying the type, placeholder key and mandatory
     * flag, then adds a view to the content layout. For a duplicate id, the existing entry and
     * view are kept and the newly built view is dropped, so listeners and later lookups keep
     * pointing at the first view.
     */
    private fun addFieldToLayout(fieldObject: JSONObject, fieldView: ConstraintLayout) {
        val fieldDetail = JSONObject().apply {
            put("VIEW", fieldView)
            put("type", fieldObject.getString("type").toString())
            put("placeHolderText", fieldObject["placeHolderLabel"].toString())
            put("id", fieldObject["dataKey"].toString())
            put("mandatory", fieldObject["mandatory"])
        }
        val layoutParams = createLayoutParams()
        var updatedFieldView: ConstraintLayout = fieldView
        var isFiledAdded = false
        // A field already registered under the same id reuses its existing view
        retroClaimMilesInterface.datePresenter.fields.forEach { existingField ->
            if (existingField.getString("id") == fieldDetail.getString("id")) {
                updatedFieldView = existingField["VIEW"] as ConstraintLayout
                isFiledAdded = true
            }
        }
        if (!isFiledAdded){
            retroClaimMilesInterface.datePresenter.fields.add(fieldDetail)
        }
        retroClaimMilesInterface.contentLayout.addView(updatedFieldView, layoutParams)
    }

    /**
     * Shows an AirportSearchDialog whose target is the fragment and the given request code, so its
     * result is delivered to that fragment. The hint text also serves as the fragment transaction
     * tag.
     */
    fun openAutoCompleteSearch(
        title: String,
        hintText: String,
        fieldType: String,
        dataKey: String,
        origin: String,
        destination: String,
        requestCode: Int
    ) {

        val dialog:AirportSearchDialog = AirportSearchDialog.newInstance(title, null,
            hintText, fieldType, dataKey, origin, destination,
            false, false, false, false)
        dialog.setTargetFragment(fragment, requestCode)

        dialog.show(fragment.requireFragmentManager(), hintText)
    }

     /**
      * Ignores any result other than RESULT_OK. Request code 3455 writes into the ORIGIN field,
      * and 3456 writes into the DESTINATION field and then rebuilds the request through
      * submitClaim. Other codes do nothing.
      */
     fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {

                3455 -> {
                    var newDepartureDataArray: ArrayList<JSONObject> = ArrayList()

                    for (field in retroClaimMilesInterface.datePresenter.fields) {
                        val fieldType = field.getString("id").uppercase(Locale.getDefault())
                        when (fieldType) {
                            "ORIGIN" -> {
                                newDepartureDataArray.add(field)
                            }
                        }
                    }
                    // The airport extra must contain a # separator. Only its second #-separated
                    // part is shown, in the first ORIGIN field found.
                    val keyValue = data?.extras?.get("airport").toString()
                    val list = keyValue.split("#")
                    val airportCode = list[0]
                    val airportName = list[1]
                    val departureView: AutoCompleteLayout = newDepartureDataArray[0]["VIEW"] as AutoCompleteLayout
                    departureView.autoCompleteValue.text = airportName
                }

                3456 -> {
                    var newArrivalDataArray: ArrayList<JSONObject> = ArrayList()

                    for (field in retroClaimMilesInterface.datePresenter.fields) {
                        val fieldType = field.getString("id").uppercase(Locale.getDefault())
                        when (fieldType) {
                            "DESTINATION" -> {
                                newArrivalDataArray.add(field)
                            }
                        }
                    }
                    // Parsed the same way as the origin. The destination text is set before
                    // submitClaim runs, so the rebuilt request carries it.
                    val keyValue = data?.extras?.get("airport").toString()
                    val list = keyValue.split("#")
                    val airportCode = list[0]
                    val airportName = list[1]
                    val arrivalView: AutoCompleteLayout = newArrivalDataArray[0]["VIEW"] as AutoCompleteLayout
                    arrivalView.autoCompleteValue.text = airportName
                    submitClaim()
                }
            }
                else -> {
                }
        }
    }
    /**
     * Needs a non-empty list and reads only its first element. A null there leaves datePresenter
     * untouched; otherwise its string form is stored as both selectedItem and selectedExtra.
     */
    private fun applySelectedAirport(result: ArrayList<Any?>) {
        result[0]?.let { airportName ->
            retroClaimMilesInterface.datePresenter.apply {
                selectedItem = airportName.toString()
                selectedExtra = airportName.toString()
            }
        }
    }
    fun onNextClicked(){
        retroClaimMilesInterface.datePresenter.stop()
    }

    /**
     * Only mandatory fields react, and they must be TextInput views. Losing focus runs
     * validateField with the field id as type, so an EMAIL id gets the email format check, then
     * restores the normal label and underline style. Gaining focus applies the focused styles
     * without validating. The validation result is not used here; only the error it shows matters.
     */
    private fun updateFieldStyle(hasFocus: Boolean,field: JSONObject){
        if (toBoolean(field.getString("mandatory"))) {
            val fieldView = field["VIEW"] as TextInput
            val fieldType = field["id"].toString()
            if (!hasFocus) {

                validateField(fieldView, fieldType)

                // Styling the TextView
                ViewStyler.applyStyle(fieldView.textInputLabel, "inputTextTitle")

                fieldView.underline.setBackgroundColor(TextViewStyler.parseColor("inputTextLine"))
            } else {
                ViewStyler.applyStyle(fieldView.textInputLabel, "inputTextTitleFocussed")
                fieldView.underline.setBackgroundColor(TextViewStyler.parseColor("inputTextLineFocussed"))
            }
        }
    }

    /**
     * Revalidates a mandatory text field as the user types, so an error shown on blur disappears
     * once the input becomes valid. Blank text is ignored, so a mandatory-field error stays until
     * the next blur.
     */
    inner class ErrorClearingWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable) {
            if (!s.isBlank()) {
                retroClaimMilesInterface.datePresenter.fields.forEach {
                    val fieldType = it.getString("type").uppercase(Locale.getDefault())

                    when (fieldType) {
                        "TEXT" -> {
                            val fieldView = it["VIEW"] as TextInput
                            // Fields are matched by reference to the edit text this watcher was
                            // created for, so each watcher validates only its own field.
                            if (view == fieldView.textInputEditText) {
                                val mandatory = it.getString("mandatory")
                                if (toBoolean(mandatory)) {
                                    val fieldType = it["id"].toString()
                                    validateField(fieldView, fieldType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener type serves all text inputs. It finds the changed input by matching the edit
     * text reference against each registered TEXT field before restyling it.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (view != null) {
                retroClaimMilesInterface.datePresenter.fields.forEach {
                    val fieldType = it.getString("type").uppercase(Locale.getDefault())
                    when (fieldType) {
                        "TEXT" -> {
                            val fieldView = it["VIEW"] as TextInput
                            if (view == fieldView.textInputEditText) {
                                updateFieldStyle(hasFocus,it)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Each format validator clears the error on success, or shows its own label through
     * setEmailError, which also handles phone and area-code errors.
     */
    private fun validatePhoneNumber(field: TextInput, text: String): Boolean {
        return if (isValidPhone(text)) {
            field.clearError()
            true
        } else {
            setEmailError(field, ResourceCache.getLabel("tx_merciapps_loyalty_incorrect_phone_number"))
            false
        }
    }

    private fun validateAreaCode(field: TextInput, text: String): Boolean {
        return if (isValidNumeric(text)) {
            field.clearError()
            true
        } else {
            setEmailError(field, ResourceCache.getLabel("tx_merciapps_loyalty_incorrect_area_code"))
            false
        }
    }

    private fun validateEmail(field: TextInput, text: String): Boolean {
        return if (isValidEmail(text)) {
            field.clearError()
            true
        } else {
            setEmailError(field, ResourceCache.getLabel("tx_merciapps_loyalty_incorrect_email"))
            false
        }
    }


    /**
     * Only AUTOCOMPLETE and DATEPICKER get a listener. The autocomplete listener carries the
     * dataKey and placeholder key, and the date picker listener gets the view itself.
     * placeHolderValue defaults to empty for callers that don't pass it.
     */
    private fun setupClickListener(view: View, fieldType: String, dataKey: String, placeHolderValue: String = "") {
        when (fieldType.uppercase(Locale.getDefault())) {
                "AUTOCOMPLETE" -> view.setOnClickListener(AirportSearchClickListener(this, dataKey, placeHolderValue))
                "DATEPICKER" -> view.setOnClickListener(DatePickerClickListener(this, view))
            }
        }

    // The screen the helpers of this package reach, and the private members their Java forms call.
    val callback: RetroClaimView get() = retroClaimMilesInterface

    /**
     * Static accessors for callers outside the class that need the view, activity or context, or
     * the private validation and airport helpers. Each one forwards to the presenter it is given.
     */
    companion object {
        @JvmStatic fun getCallback(presenter: RetroClaimMilesPresenter) = presenter.retroClaimMilesInterface
        @JvmStatic fun getActivity(presenter: RetroClaimMilesPresenter) = presenter.activity
        @JvmStatic fun getContext(presenter: RetroClaimMilesPresenter) = presenter.context
        @JvmStatic fun validateMandatoryFields(presenter: RetroClaimMilesPresenter, onResult: (Boolean) -> Unit) =
            presenter.validateMandatoryFields(onResult)
        @JvmStatic fun applySelectedAirport(presenter: RetroClaimMilesPresenter, result: ArrayList<Any?>) =
            presenter.applySelectedAirport(result)
    }
}
