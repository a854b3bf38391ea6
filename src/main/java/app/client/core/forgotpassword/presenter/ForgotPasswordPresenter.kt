/*
 * Drives the forgot-password screen. It styles the labels, email field and buttons of a
 * ForgotPasswordView and fills them with ResourceCache strings. It also hands itself to listener
 * and callback objects from app.forgotpassword, which are attached to the view's buttons and to
 * the view's presenter. setup must run first, because it installs the request callbacks and every
 * listener. After that, the email is checked on each non-blank edit and on focus loss, and
 * showLinkSentState turns the same views into a confirmation layout.
 */
package app.client.core.forgotpassword.presenter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.resources.cache.ResourceCache
import ui.style.ViewStyler
import app.font.util.TextViewStyler
import app.util.DimensionUtils
import c.a.a.forgotpassword.data.ForgotPasswordRequestClient
import app.client.core.forgotpassword.validation.isEmailEmpty
import app.client.core.forgotpassword.validation.isValidEmail
import app.client.core.forgotpassword.validation.showEmailError
import app.forgotpassword.view.ForgotPasswordView
import app.forgotpassword.view.PasswordResetRequester
import app.client.core.widget.loading.showLoadingDialog
import es.dmoral.toasty.Toasty
import app.forgotpassword.BackClickListener
import app.forgotpassword.HideLoadingFunction
import app.forgotpassword.HomeClickListener
import app.forgotpassword.ShowEmailSentFunction
import app.forgotpassword.ShowErrorToastFunction
import app.forgotpassword.ShowLoadingFunction
import app.forgotpassword.SubmitClickListener

/**
 * The request client defaults to ForgotPasswordRequestClient, but any PasswordResetRequester can
 * be passed in. Outside code reaches it only through getRequestClient in the companion.
 */
class ForgotPasswordPresenter(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val forgotPasswordView: ForgotPasswordView,
    private val requestClient: PasswordResetRequester = ForgotPasswordRequestClient()
) {

    /**
     * The request callbacks are registered before any click listener is attached, so the view's
     * presenter has its handlers before a button can be tapped.
     */
    fun setup() {
        setupRequestListeners()
        setupPageHeader()
        setupLabels()
        setupButtons()
    }

    fun setupPageHeader() {
        // Makes the back arrow visible and sends its clicks to a BackClickListener that holds this
        // presenter.
        forgotPasswordView.header.pageBack.apply {
            visibility = View.VISIBLE
            setOnClickListener(BackClickListener(this@ForgotPasswordPresenter))
        }
    }

    fun setupButtons() {
        // Each button listener is built with this presenter as its only argument.
        forgotPasswordView.cancelButton.setOnClickListener(
            SubmitClickListener(this)
        )
        forgotPasswordView.submitButton.setOnClickListener(
            HomeClickListener(this)
        )
    }

    fun setupLabels() {
        // The message view gets the heading style, while the error and title views share the
        // content style. The texts set below are the request-screen copy, which showLinkSentState
        // later overwrites.
        ViewStyler.applyStyle(forgotPasswordView.messageView, "credentialsInfoHeading", context)
        ViewStyler.applyStyle(forgotPasswordView.errorView, "credentialsInfoContent", context)
        ViewStyler.applyStyle(forgotPasswordView.titleView, "credentialsInfoContent", context)
        forgotPasswordView.messageView.text = ResourceCache.instance.getString("tx_merci_loyalty_login_forgotpassword")
        forgotPasswordView.errorView.text = ResourceCache.instance.getString("tx_merciapps_enter_email_message")
        forgotPasswordView.titleView.text = ResourceCache.instance.getString("tx_merciapps_send_email_message")
        forgotPasswordView.emailInput.apply {
            textInputLabel.run {
                text = ResourceCache.instance.getString("tx_merciapps_email_ff")
            }
            textInputEditText.apply {
                hint = ResourceCache.instance.getString("tx_merciapps_email_ff_hint")
                // Combining the text class with the email-address variation asks the keyboard for
                // an email layout.
                inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // FocusChangeListener handles focus styling and the check on focus loss, and
                // UsernameTextWatcher checks the text while the user types.
                onFocusChangeListener = FocusChangeListener()
                addTextChangedListener(UsernameTextWatcher(this))
            }
            underline.apply {
                // The underline starts in the unfocused colour, and FocusChangeListener switches
                // it between inputTextLine and inputTextLineFocussed.
                val screenBackgroundColor = TextViewStyler.parseColor("inputTextLine")
                setBackgroundColor(screenBackgroundColor)
            }
        }
        forgotPasswordView.cancelButton.run {
            text = ResourceCache.instance.getString("tx_merciapps_request_password")
        }
    }

    fun enableSubmitButton() {
        // Delegates to subscribe on the view's presenter; getHeader performs the matching
        // unsubscribe.
        forgotPasswordView.presenter.subscribe()
    }

    fun getHeader() {
        forgotPasswordView.presenter.unsubscribe()
    }

    fun setupRequestListeners() {
        forgotPasswordView.presenter.apply {
            // The view's presenter maps its submit, failure, error and success callbacks to
            // ShowEmailSentFunction, HideLoadingFunction, ShowErrorToastFunction and
            // ShowLoadingFunction, and each of these wraps this presenter.
            setOnSubmitCallback(ShowEmailSentFunction(this@ForgotPasswordPresenter))
            setOnFailureCallback(HideLoadingFunction(this@ForgotPasswordPresenter))
            setOnErrorCallback(ShowErrorToastFunction(this@ForgotPasswordPresenter))
            setOnSuccessCallback(ShowLoadingFunction(this@ForgotPasswordPresenter))
        }
    }

    fun getNavigator () {
        // Turns off email remembering on the view's presenter and returns nothing.
        forgotPasswordView.presenter.setRememberEmail(false)
    }

    fun navigateBack() {
        forgotPasswordView.navigator.goBack()
    }

    fun showConfirmingPassword() {
        // Uses the same navigator dialog as showLoadingDialog, only with the confirming-password
        // text; hideLoadingDialog calls the navigator's dismiss.
        forgotPasswordView.navigator.showLoadingDialog(
            ResourceCache.instance.getString("tx_merciapps_confirming_password")
        )
    }

    /**
     * Shows a long error toast through Toasty, and the final false turns off its icon. The method
     * is private, so the listener classes reach it only through the companion's showToast
     * extension.
     */
    private fun display(message: String) {
        Toasty
            .error(context, message, Toast.LENGTH_LONG, false)
            .show()
    }

    fun showLoadingDialog() {
        forgotPasswordView.navigator.showLoadingDialog(
            ResourceCache.instance.getString("tx_merciapps_loading_message")
        )
    }

    fun hideLoadingDialog() {
        forgotPasswordView.navigator.dismiss()
    }

    /**
     * Gives the same result as showLinkSentState.
     */
    fun showEmailSentConfirmationScreen() = showLinkSentState()

    fun showLinkSentState() {
        forgotPasswordView.apply {
            messageView.text =
                ResourceCache.instance.getString("tx_merciapps_email_sent_label")
            errorView.text = ResourceCache.instance.getString("tx_merciapps_link_sent_message")
            titleView.apply {
                text = ResourceCache.instance.getString("tx_merciapps_check_spam_message")
                // The cast requires titleView's parent to be a ConstraintLayout, or it throws
                // ClassCastException. Assigning layoutParams back makes the 40 dp top margin take
                // effect.
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = DimensionUtils.dpToPx(40).toInt()
                layoutParams = params
            }
            // The input and the request button are hidden and the home button is shown. Nothing in
            // this class restores the form afterwards.
            emailInput.visibility = View.GONE
            cancelButton.visibility = View.GONE
            submitButton.apply {
                visibility = View.VISIBLE
                text = ResourceCache.instance.getString("tx_merciapps_go_to_home")
            }
        }
    }

    /**
     * Acts only for the email EditText. On focus it gives the label and underline the focused
     * look. On focus loss it first checks the trimmed text and then restores the normal look.
     */
    inner class FocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let {
                if (hasFocus) {
                    if (view == forgotPasswordView.emailInput.textInputEditText) {
                        ViewStyler.applyLabelStyle(forgotPasswordView.emailInput.textInputLabel, "inputTextTitleFocussed")
                        val screenBackgroundColor =
                            TextViewStyler.parseColor("inputTextLineFocussed")
                        forgotPasswordView.emailInput.underline.setBackgroundColor(screenBackgroundColor)
                    }
                } else {
                    if (view == forgotPasswordView.emailInput.textInputEditText) {
                        validateUserId(forgotPasswordView.emailInput.textInputEditText.text.toString().trim())
                        ViewStyler.applyLabelStyle(forgotPasswordView.emailInput.textInputLabel, "inputTextTitle")
                        val screenBackgroundColor = TextViewStyler.parseColor("inputTextLine")
                        forgotPasswordView.emailInput.underline.setBackgroundColor(screenBackgroundColor)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the input passes isValidEmail with the given pattern, which also
     * clears any shown error. The empty case and the failed case each show their own message and
     * return false. Callers pass trimmed text.
     */
    fun validateUserId(usernameText: String): Boolean {
        var validated = false
        if (usernameText.isEmailEmpty()) {
            forgotPasswordView.emailInput.showEmailError(ResourceCache.instance.getString("tx_merciapps_loyalty_username_required"))
        } else if (usernameText.isValidEmail("^[0-9]*")) {
            validated = true
            forgotPasswordView.emailInput.hideError()
        } else {
            forgotPasswordView.emailInput.showEmailError(ResourceCache.instance.getString("tx_merciapps_loyalty_incorrect_username"))
        }
        return validated
    }

    /**
     * Blank text is skipped, so clearing the field shows no error while typing. The empty-input
     * message then appears only on focus loss, through FocusChangeListener.
     */
    inner class UsernameTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val usernameText: CharSequence = s.toString()
            if (usernameText.isNotBlank()) {
                if (view == forgotPasswordView.emailInput.textInputEditText) {
                    // Reads the EditText itself instead of s, and trims it so that surrounding
                    // spaces do not fail the check.
                    validateUserId(forgotPasswordView.emailInput.textInputEditText.text.toString().trim())
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    companion object {
        // Gives the listener classes access to the private toast helper
        @JvmStatic
        fun ForgotPasswordPresenter.showToast(message: String) {
            display(message)
        }

        // The static forms the app.forgotpassword listeners reach the presenter by.
        @JvmStatic fun getActivity(presenter: ForgotPasswordPresenter) = presenter.activity
        @JvmStatic fun getContext(presenter: ForgotPasswordPresenter) = presenter.context
        @JvmStatic fun getForgotPasswordView(presenter: ForgotPasswordPresenter) = presenter.forgotPasswordView
        @JvmStatic fun getRequestClient(presenter: ForgotPasswordPresenter) = presenter.requestClient
    }
}
