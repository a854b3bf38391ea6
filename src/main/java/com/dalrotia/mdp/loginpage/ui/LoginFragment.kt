/*
 * Builds the login screen: it inflates a layout, binds its views, then labels and styles them from
 * ResourceCache strings and wires click listeners, each handed the fragment itself. Email and
 * password are checked either live as text changes or when a field loses focus, depending on the
 * loginCheckCont flag, and any error is shown on the matching TextInput. Lifecycle order matters:
 * onCreateView sets safeContext and the back-button flag, onViewCreated binds the views, creates
 * the loading dialog and calls setupViews, and onStart/onStop create and release a
 * SessionPresenter that receives this fragment as its ResultCallback. The optional StringCallback
 * from newInstance is told when the screen loads and when it starts.
 */
package com.dalrotia.mdp.loginpage.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import app.common.base.LayoutIds
import app.view.ids.ViewIds
import app.auth.AuthValidator
import app.auth.rx.SessionPresenter
import app.auth2.ProfileManager
import app.callbacks.ResultCallback
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import ui.style.parseColor
import app.util.formatValues
import app.util.toISOCode as toIsoLanguageCode
import app.navigation.Navigator
import app.checkin.listener.StringCallback
import app.cache.bridge.SessionState
import app.res.BackgroundDrawable
import c.a.a.F.constants.LoadingDialog
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

import es.dmoral.toasty.Toasty

/**
 * Login Fragment
 *
 * Displays Email and Password text input field with Login button to perform Login operation.
 * Also provide functionality to navigate to Register Page and Forgot Password page for a new user.
 */

class LoginFragment : Fragment(), ResultCallback {

    //View Element Initializations.
    lateinit var loginPageLayout: LinearLayout
    /**
     * Its pageBack view is shown and given a BackClickListener only when showBackButton is true.
     */
    lateinit var loginHeader: PageHeaderLarge
    lateinit var emailTextInput: TextInput
    lateinit var passwordTextInput: TextInput
    lateinit var forgotPasswordText: TextView
    lateinit var loginButton: ActionButton
    lateinit var registerButton: ActionButton
    lateinit var warningMessageText: TextView
    lateinit var warningCard: CardView
    lateinit var continueAsGuestText: TextView
    /**
     * Created in onViewCreated, so the null-safe calls in onComplete and onCancel do nothing
     * before then.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created in onViewCreated from the fragment's context; it is internal so other classes in
     * this package can reach it.
     */
    internal lateinit var loginService: ProfileManager
    /**
     * Read by the forgot-password and register listeners, by onError and by the loading dialog.
     */
    internal lateinit var safeContext: Context

    /**
     * Replaced on every onStart and released on every onStop, so it is valid only between the two.
     */
    private lateinit var loginPresenter: SessionPresenter
    /**
     * Stays null unless newInstance got a listener, and then the safe calls skip every screen
     * notification.
     */
    private var navigationListener: StringCallback? = null
    /**
     * Decided in onCreateView from the navigator stack depth and read in setupViews.
     */
    private var showBackButton:Boolean=false

    companion object {
        /**
         * Only this factory sets navigationListener, so a fragment made with the plain constructor
         * reports no screen events.
         */
        fun newInstance(listener: StringCallback?=null): LoginFragment {
            val loginFragment = LoginFragment()
            loginFragment.navigationListener = listener
            return loginFragment
        }
    }

    /**
     * This must run after the views are bound in onViewCreated, because every lateinit view is
     * read here.
     */
    private fun setupViews() {

        if(showBackButton){
            loginHeader.pageBack.visibility=View.VISIBLE
            loginHeader.pageBack.setOnClickListener(BackClickListener(this))
        }
        continueAsGuestText.setOnClickListener(ActivityClickListener(this))

        ViewStyler.applyStyle(loginPageLayout, "pageBg")
        // These query parameters are built once and handed to both the forgot-password and
        // register listeners, which send them only on the DP profile path.
        val param = mutableMapOf<String, String>()
        param["embedded"] = true.toString()
        param["postMessagesAPIVersion"] = "1.0"
        // lang joins the ISO code from toISOCode and the raw session language with a hyphen.
        param["lang"] =
            SessionState.language.toIsoLanguageCode() + "-" + SessionState.language
        val queryParams = param.buildPostString()

        emailTextInput.textInputLabel.text =
            ResourceCache.instance.getString("tx_merciapps_lbl_email")
        with(emailTextInput.textInputEditText) {
            hint =
                ResourceCache.instance.getString("tx_merciapps_hint_email")
            // The email variation is OR-ed with the text class because a variation applies only
            // together with its input class.
            inputType =
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            // loginCheckCont chooses between validating on each non-blank edit and validating only
            // when the field loses focus, and a field gets only one of the two.
            if (ResourceCache.instance.getStringOrNull("loginCheckCont").toBoolean()) {
                addTextChangedListener(InputTextWatcher(emailTextInput.textInputEditText))
            } else {
                onFocusChangeListener = FocusChangeListener()
            }
        }
        emailTextInput.underline.setBackgroundColor("inputTextLine".parseColor())

        passwordTextInput.textInputLabel.text =
            ResourceCache.instance.getString("tx_merci_dl_password")
        with(passwordTextInput.textInputEditText) {
            hint =
                ResourceCache.instance.getString("tx_merciapps_hint_password")
            // The password field follows the same loginCheckCont choice as email, so both fields
            // always validate the same way.
            if (ResourceCache.instance.getStringOrNull("loginCheckCont").toBoolean()) {
                addTextChangedListener(InputTextWatcher(passwordTextInput.textInputEditText))
            } else {
                onFocusChangeListener = FocusChangeListener()
            }
        }

        passwordTextInput.underline.setBackgroundColor("inputTextLine".parseColor())
        passwordTextInput.enablePasswordMode()

        forgotPasswordText.text =
            ResourceCache.instance.getString("tx_merci_forgot_pwd")
        ViewStyler.applyTextStyle(
            forgotPasswordText,
            "linkButton",
            context
        )
        // The link text doubles as the title of the page the listener opens.
        val title = ResourceCache.instance.getString("tx_merci_forgot_pwd")
        // The listener uses this subtitle only on the DP web path, and its other web path passes
        // an empty one.
        val subtitle = "REFEX"
        ViewStyler.applyStyle(forgotPasswordText, "linkButton")
        forgotPasswordText.setOnClickListener (
            ForgotPasswordClickListener(title,subtitle, this,queryParams))
        forgotPasswordText.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        loginButton.text =
            ResourceCache.instance.getString("tx_merci_dl_login")
        registerButton.text =
            ResourceCache.instance.getString("tx_merci_new_register")
        ViewStyler.applyTextStyle(registerButton, "btnSecondaryText", context)

        // As with forgot password, the title reuses the button text, and the subtitle reaches only
        // the DP web path.
        val registerTitle = ResourceCache.instance.getString("tx_merci_new_register")
        val registerSubtitle = "REFEX"
        registerButton.setOnClickListener (
            RegisterClickListener(registerTitle,registerSubtitle, this,queryParams))

        continueAsGuestText.text =
            ResourceCache.instance.getString("tx_merciapps_force_logout_standard_action")
        ViewStyler.applyStyle(continueAsGuestText, "linkButton")
        ViewStyler.applyTextStyle(
            continueAsGuestText,
            "linkButton",
            continueAsGuestText.context
        )
        // The listener receives the fragment, and through it validateCredentials and both text
        // inputs.
        loginButton.setOnClickListener (LoginClickListener(this))

        //Show warning message on login screen in case of reset password
        val message =
            ResourceCache.instance.getString("tx_merciapps_password_reset_warning_message")
        // When the resource is empty the warning card is left untouched and keeps whatever
        // visibility the layout gives it.
        if (message.isNotEmpty()) {
            // The border and fill use the customMessage1 style keys.
            val backgroundDrawable = BackgroundDrawable(
                "customMessage1Border", 1,
                "customMessage1Bg", "", ""
            )
            warningCard.visibility = View.VISIBLE
            warningCard.background = backgroundDrawable
            warningMessageText.text = message
            // After a reset, the card leads on to the change-password page (for the USER_ID the
            // reset kept), whose login button comes back here.
            warningCard.setOnClickListener {
                Navigator.navigate(Navigator.buildStack("ConfirmPasswordFragment"), activity as AppCompatActivity, mapOf("ADD_TO_BACKSTACK" to true))
            }
            ViewStyler.applyTextStyle(
                warningMessageText,
                "customMessage1Text",
                context
            )
        }

        loginPageLayout.setOnTouchListener(BlockTouchListener)
    }

    /**
     * Both checks run before their results are combined, so a bad email and a bad password each
     * show an error in a single pass, where a short-circuit would skip the second. For example, an
     * empty email with a valid password shows the email error, clears the password error and
     * returns false. The method returns true only when both checks pass.
     */
    internal fun validateCredentials(email: String, password: String): Boolean {
        val emailField = validateEmail(email)
        val passwordField = validatePassword(password)
        if (passwordField) {
            return emailField
        }
        return false
    }

    /**
     * This shows the required message when AuthValidator rejects the password and otherwise clears
     * any earlier error, so each call leaves the field's error in step with the text it was given.
     */
    private fun validatePassword(password: String): Boolean {
        return if (!AuthValidator.isValidPassword(password)) {
            showPasswordError(ResourceCache.instance.getString("tx_merciapps_password_required"))
            false
        } else {
            passwordTextInput.clearError()
            true
        }
    }

    /**
     * Branch order matters: emptiness is tested before format, so an empty id gets the required
     * message and not the incorrect one. Both messages have loginIDType filled in through
     * formatValues, and an empty string stands in when that key is missing.
     */
    private fun validateEmail(email: String): Boolean {
        return when {
            AuthValidator.isEmptyUserId(email) -> {
                val text = ResourceCache.instance.getString("tx_merciapps_username_required")
                val loginType= ResourceCache.instance.getStringOrNull("loginIDType")
                showEmailError(text.formatValues(listOf(loginType.orEmpty())))
                false
            }

            matchesLoginIdRegex(email) -> {
                emailTextInput.clearError()
                true
            }

            else -> {
                val text = ResourceCache.instance.getString("tx_merciapps_incorrect_username")
                val loginType= ResourceCache.instance.getStringOrNull("loginIDType")
                showEmailError(text.formatValues(listOf(loginType.orEmpty())))
                false
            }
        }
    }

    /**
     * The loginIDType value, lowercased, picks the check: email uses the email validator and
     * ignores loginIDRegex, while any other type matches the id against loginIDRegex. For example,
     * type Email checks the id as an email address.
     */
    private fun matchesLoginIdRegex(loginId: String): Boolean {
        val loginIdRegex = ResourceCache.instance.getStringOrNull("loginIDRegex")
        val loginIdType = ResourceCache.instance.getStringOrNull("loginIDType")
        return when (loginIdType!!.toLowerCase()) {
            "email" -> AuthValidator.isValidEmail(loginId)
            else -> AuthValidator.matchesRegex(loginIdRegex, loginId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with release() in onStop, so each onStart creates a fresh presenter.
        loginPresenter = SessionPresenter(this)
    }

    override fun onStop() {
        super.onStop()
        loginPresenter.release()
        // Both fields and their errors are emptied, so typed credentials do not stay on screen
        // past onStop.
        emailTextInput.apply {
            clearError()
            textInputEditText.text?.clear()
        }
        passwordTextInput.apply {
            clearError()
            textInputEditText.text?.clear()
        }
    }

    /**
     * This dismisses the loading dialog that onComplete shows.
     */
    override fun onCancel() {
        loadingDialog?.dismiss()
    }

    /**
     * Each error string is shown as a Toasty error toast on safeContext.
     */
    override fun onError(error: String) {
        Toasty.error(safeContext, error, 1, false).show()
    }

    /**
     * Public, so callers outside the validators can also put an error on the password field.
     */
    fun showPasswordError(message: String) {
        passwordTextInput.setError(message)
    }

    /**
     * Public, so callers outside the validators can also put an error on the email field.
     */
    fun showEmailError(message: String) {
        emailTextInput.setError(message)
    }

    /**
     * This shows the loading dialog with the logging-in text, and onCancel is the call that
     * dismisses it.
     */
    override fun onComplete() {
        loadingDialog?.show(
            ResourceCache.instance.getString("tx_merciapps_logging_in")
        )
    }


    /**
     * In the fragment lifecycle this runs after onViewCreated, so the listener hears
     * onScreenLoaded before onScreenStarted.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        navigationListener?.onScreenStarted("LOGIN_PAGE_FRAGMENT")
    }

    /**
     * Used when loginCheckCont is off. Gaining focus switches the label and underline to the
     * focused style, and losing focus validates the trimmed text and restores the normal style.
     * Views other than the two edit texts are ignored.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let { currentView ->
                if (hasFocus) {
                    when (currentView) {
                        emailTextInput.textInputEditText -> {
                            ViewStyler.applyStyle(
                                emailTextInput.textInputLabel,
                                "inputTextTitleFocussed"
                            )
                            emailTextInput.underline.setBackgroundColor(
                                "inputTextLineFocussed".parseColor()
                            )
                        }
                        passwordTextInput.textInputEditText -> {
                            ViewStyler.applyStyle(
                                passwordTextInput.textInputLabel,
                                "inputTextTitleFocussed"
                            )
                            passwordTextInput.underline.setBackgroundColor(
                                "inputTextLineFocussed".parseColor()
                            )
                        }
                    }
                } else {
                    when (currentView) {
                        emailTextInput.textInputEditText -> {
                            // Unlike the text watcher, this also validates blank text, so leaving
                            // an empty field shows the required message.
                            validateEmail(emailTextInput.textInputEditText.text.toString().trim())
                            ViewStyler.applyStyle(
                                emailTextInput.textInputLabel,
                                "inputTextTitle"
                            )
                            emailTextInput.underline.setBackgroundColor(
                                "inputTextLine".parseColor()
                            )

                        }
                        passwordTextInput.textInputEditText -> {
                            validatePassword(
                                passwordTextInput.textInputEditText.text.toString().trim()
                            )
                            ViewStyler.applyStyle(
                                passwordTextInput.textInputLabel,
                                "inputTextTitle"
                            )
                            passwordTextInput.underline.setBackgroundColor(
                                "inputTextLine".parseColor()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when loginCheckCont is on. Only afterTextChanged does work, and it validates the field
     * this watcher was built for.
     */
    inner class InputTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?, start: Int, count: Int,
            after: Int
        ) {
            /*NoOps*/
        }

        override fun afterTextChanged(editable: Editable) {
            // Blank edits are skipped, so clearing a field keeps any earlier error and shows no
            // required message until the next non-blank edit.
            if (!editable.isBlank()) {
                when (view) {
                    emailTextInput.textInputEditText -> {
                        validateEmail(emailTextInput.textInputEditText.text.toString().trim())
                    }
                    passwordTextInput.textInputEditText -> {
                        validatePassword(
                            passwordTextInput.textInputEditText.text.toString().trim()
                        )
                    }
                }
            }
        }


        override fun onTextChanged(
            charSequence: CharSequence?, start: Int, before: Int,
            count: Int
        ) {
            /*NoOps*/
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedandinstancelogin: Bundle?
    ): View? {
        // safeContext is set only when context is non-null. onError, the loading dialog and the click
        // listeners all read it, so it must be set by then.
        context?.let { safeContext = it }
        // The back button appears only when the navigator stack holds more than three entries, so
        // four entries show it and three do not.
        if(Navigator.getStack().size>3){
            showBackButton= true
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            LayoutIds.layout_login_page, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every binding here must come before setupViews, which reads all of these lateinit
        // fields.
        loginPageLayout = view.findViewById(ViewIds.login_page)
        loginHeader = view.findViewById(ViewIds.page_header_large)
        emailTextInput = view.findViewById(ViewIds.email)
        passwordTextInput = view.findViewById(ViewIds.password)
        forgotPasswordText = view.findViewById(ViewIds.forgot_pwd)
        loginButton = view.findViewById(ViewIds.login)
        registerButton = view.findViewById(ViewIds.register)
        warningMessageText = view.findViewById(ViewIds.warningMessage)
        warningCard = view.findViewById(ViewIds.warningCardView)
        continueAsGuestText = view.findViewById(ViewIds.continue_as_guest)

        loginService = ProfileManager(context)

        // Relies on safeContext having been set in onCreateView(inflater, container, savedandinstancelogin).
        loadingDialog = LoadingDialog(safeContext)

        setupViews()
        // This is sent only after setupViews, so the listener sees a fully configured screen.
        navigationListener?.onScreenLoaded("LOGIN_PAGE_FRAGMENT")
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
