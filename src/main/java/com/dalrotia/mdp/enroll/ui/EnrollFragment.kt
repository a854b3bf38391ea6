/*
 * Builds the enrolment form in code and fills the title once the configuration arrives after the
 * view exists. It also runs a chain of pickers in which each address level depends on the level
 * above. Picks come back through onActivityResult, routed by request code, and are kept as indices
 * into the current lists; picked turns an index back into an item. submit checks the trimmed
 * fields, including against the stored password rules, builds an EnrollUserObject from the fields
 * and picks, and disables the button until the enrolment callback answers.
 */
package com.dalrotia.mdp.enroll.ui

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.checkin.listener.StringCallback
import app.context.actions.MerciApiClient
import app.enrolment.model.CabinItem
import app.enrolment.model.ConfigData
import app.enrolment.model.EmailData
import app.enrolment.model.EnrollUserObject
import app.enrolment.model.PhoneData
import app.enrolment.model.SimpleContentData
import app.enrolment.model.UserAddressObject
import app.ids.api.MerciApi
import app.preferences.AppPreferences
import org.json.JSONObject
import app.navigation.Navigator
import app.resources.cache.ResourceCache

/**
 * The loyalty enrolment form (route "EnrollUserFragment"). It loads the form configuration
 * (titles and other lists) from the ALMS config call, lets the member pick a title and the
 * address's country, state and city (the states and cities asked of the ALMS calls for the picked
 * country and state) in the ActionSheetFragment, checks the fields and sends the enrolment; on
 * success it goes to login.
 */
class EnrollFragment : Fragment() {

    /**
     * Told when the view is created and when enrolment succeeds. It is also passed to each picker
     * sheet.
     */
    var fragmentListener: StringCallback? = null
    /**
     * May be set before the view is created; otherwise onViewCreated creates a MerciApiClient and
     * keeps it here.
     */
    var api: MerciApi? = null
    /**
     * Stays null until the config call succeeds, so titles and countries are empty lists until
     * then.
     */
    var config: ConfigData? = null
    /**
     * Index into titles(). The default 0 shows the first title as soon as the config arrives.
     */
    var titleSelection = 0
    /**
     * Replaced by each states fetch, which runs every time the state picker opens.
     */
    var states = ArrayList<CabinItem>()
    /**
     * Replaced by each cities fetch, which runs every time the city picker opens.
     */
    var cities = ArrayList<CabinItem>()
    /** The picked index of the countries, states and cities; -1 while none is picked. */
    val addressSelection = intArrayOf(-1, -1, -1)

    /**
     * These views are all created in onCreateView and must not be touched before it runs.
     */
    lateinit var titleField: TextView
    lateinit var addressFields: List<TextView>
    lateinit var fields: Map<String, EditText>
    lateinit var errorText: TextView
    lateinit var submitButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val form = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        titleField = TextView(ctx).apply { tag = "title"; setOnClickListener { showTitles() } }
        form.addView(titleField)
        val addressLabels = listOf("tx_merciapps_country", "tx_merciapps_state", "tx_merciapps_label_city")
        // The list index is the address level (0 country, 1 state, 2 city), which showAddress and
        // onActivityResult use to pick the field.
        addressFields = listOf("country", "state", "city").mapIndexed { level, key ->
            TextView(ctx).apply {
                tag = key; hint = ResourceCache.instance.getString(addressLabels[level]); setOnClickListener { showAddress(level) }
            }
        }
        addressFields.forEach { form.addView(it) }
        // associateWith keeps FIELD_KEYS order, so the inputs appear in that order. Each hint
        // comes from the resource key "tx_merciapps_enroll_" plus the field key.
        fields = FIELD_KEYS.associateWith { key ->
            EditText(ctx).apply { tag = key; hint = ResourceCache.instance.getString("tx_merciapps_enroll_$key") }
        }
        fields.values.forEach { form.addView(it) }
        errorText = TextView(ctx).apply { tag = "error" }
        form.addView(errorText)
        submitButton = Button(ctx).apply {
            tag = "submit"
            text = ResourceCache.instance.getString("tx_merciapps_enroll")
            setOnClickListener { submit() }
        }
        form.addView(submitButton)
        return ScrollView(ctx).apply { addView(form) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentListener?.onFragmentViewCreated(TAG)
        val client = api ?: MerciApiClient(requireContext()).also { api = it }
        // The result is applied on the UI thread. If the fragment is detached, activity is null
        // and the update is dropped.
        client.fetchConfigData { success, data ->
            if (success && data != null) {
                config = data
                activity?.runOnUiThread { showTitle() }
            }
        }
    }

    private fun titles(): ArrayList<CabinItem> = config?.titles ?: ArrayList()

    private fun showTitle() {
        // getOrNull turns an out-of-range index, or an empty title list, into an empty field
        // instead of an exception.
        titleField.text = titles().getOrNull(titleSelection)?.name ?: ""
    }

    private fun showTitles() = pick(titles(), titleSelection, TITLE_REQUEST)

    /**
     * An empty list opens no sheet. The request code, carried by the target fragment, is how
     * onActivityResult tells the title picker from the three address pickers.
     */
    private fun pick(items: ArrayList<CabinItem>, selection: Int, request: Int) {
        if (items.isEmpty()) return
        val sheet = ActionSheetFragment.Companion(null).newInstance(items, selection, fragmentListener)
        sheet.setTargetFragment(this, request)
        sheet.show(requireFragmentManager(), "item_dialog")
    }

    private fun countries() = ArrayList(config?.country.orEmpty().map { CabinItem(it.code, it.name) })

    /** The address list of this level (0 country, 1 state, 2 city) and the picked entry. */
    private fun addressList(level: Int) = listOf(countries(), states, cities)[level]

    /**
     * An index of -1, meaning nothing picked, gives null through getOrNull.
     */
    private fun picked(level: Int) = addressList(level).getOrNull(addressSelection[level])

    /** Offers the countries, or asks for the picked country's states or the picked state's cities first. */
    private fun showAddress(level: Int) {
        // Levels 1 and 2 need a picked country; without one the tap does nothing.
        val country = picked(0)?.code
        when {
            level == 0 -> pick(countries(), addressSelection[0], ADDRESS_REQUEST)
            country == null -> return
            // Example: with a country picked, tapping the state field fetches that country's
            // states and opens them under request 103 (ADDRESS_REQUEST + 1).
            level == 1 -> api?.fetchStatesByCountry(country) { ok, list ->
                if (ok && list != null) activity?.runOnUiThread {
                    states = ArrayList(list.map { CabinItem(it.code, it.name) })
                    pick(states, addressSelection[1], ADDRESS_REQUEST + 1)
                }
            }
            else -> picked(1)?.code?.let { state ->
                api?.fetchCitiesByState(state, country) { ok, list ->
                    if (ok && list != null) activity?.runOnUiThread {
                        cities = ArrayList(list.map { CabinItem(it.code, it.name) })
                        pick(cities, addressSelection[2], ADDRESS_REQUEST + 2)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // A missing extra reads as 0, which selects the first entry.
        val selection = data.getIntExtra("selection_key", 0)
        if (requestCode == TITLE_REQUEST) {
            titleSelection = selection
            showTitle()
        } else if (requestCode - ADDRESS_REQUEST in 0..2) {
            val level = requestCode - ADDRESS_REQUEST
            // A new country or state clears what was picked below it.
            for (below in level until 3) addressSelection[below] = -1
            // This runs after the clearing loop, because that loop starts at this level and would
            // otherwise wipe the new pick.
            addressSelection[level] = selection
            // Redraws this level and every level below it; the cleared lower levels show as empty.
            for (shown in level until 3) addressFields[shown].text = picked(shown)?.name ?: ""
        }
    }

    private fun text(key: String) = fields.getValue(key).text.toString().trim()

    /** The first failed check's message key, or null when the form can be sent. */
    fun validate(): String? {
        // All six fields are required after trimming, so whitespace alone counts as empty.
        if (FIELD_KEYS.any { text(it).isEmpty() }) return "tx_merciapps_enroll_fill_all"
        if (!Patterns.EMAIL_ADDRESS.matcher(text("email")).matches()) return "tx_merciapps_invalid_email"
        // The password rules the config call stored (minLength, maxLength, requireDigit, requireLetter).
        val rules = JSONObject(AppPreferences.getPreferences().getString("passwordValidationObject", null) ?: "{}")
        val pwd = text("password")
        // Without stored rules the object is empty, so the defaults (0, Int.MAX_VALUE, false,
        // false) accept any non-empty password. Example: with minLength 8, "abc12" fails on
        // length.
        val broken = pwd.length < rules.optInt("minLength", 0) || pwd.length > rules.optInt("maxLength", Int.MAX_VALUE) ||
            (rules.optBoolean("requireDigit") && pwd.none { it.isDigit() }) ||
            (rules.optBoolean("requireLetter") && pwd.none { it.isLetter() })
        return if (broken) "tx_merciapps_invalid_password" else null
    }

    fun submit() {
        val error = validate()
        if (error != null) {
            // The returned key is resolved to its text before it is shown.
            errorText.text = ResourceCache.instance.getString(error)
            return
        }
        errorText.text = ""
        val user = EnrollUserObject().apply {
            // The code of the picked title, or empty text when no title list is loaded.
            title = titles().getOrNull(titleSelection)?.code ?: ""
            name = text("name")
            surname = text("surname")
            birthDate = text("birthDate")
            emails = arrayListOf(EmailData("HOME", "true", text("email")))
            phones = arrayListOf(PhoneData("MOBILE", "true", "", text("phone")))
            setSimpleContent(arrayListOf(SimpleContentData("PASSWORD", text("password"))))
            address = arrayListOf(UserAddressObject().apply {
                // Levels left unpicked are sent as empty text.
                country = picked(0)?.code ?: ""
                state = picked(1)?.code ?: ""
                city = picked(2)?.code ?: ""
            })
        }
        // Disabled so the form can't be sent twice while the call is pending; the callback
        // re-enables it whatever the outcome.
        submitButton.isEnabled = false
        api?.enrollUser(user) { success ->
            activity?.runOnUiThread {
                submitButton.isEnabled = true
                if (success) {
                    fragmentListener?.onResult(TAG)
                    // Back to the login page that opened the form, where the new member signs in.
                    Navigator.navigate(Navigator.buildStack())
                }
            }
        }
    }

    companion object {
        const val TAG = "ENROLL PAGE FRAGMENT"
        /**
         * The title picker's request code, kept apart from the address range 102..104.
         */
        const val TITLE_REQUEST = 101
        /** The country picker's request; the state's and the city's follow it. */
        const val ADDRESS_REQUEST = 102
        /**
         * These keys name the inputs, their hint resources and the values read by text(); validate
         * requires every one.
         */
        val FIELD_KEYS = listOf("name", "surname", "birthDate", "email", "phone", "password")

        @JvmStatic
        fun newInstance(listener: StringCallback? = null) = EnrollFragment().apply { fragmentListener = listener }
    }
}
