/*
 * Hosts the confirm-password screen and hands its logic to ConfirmPasswordPresenter, with the
 * fragment acting as the presenter's view. onCreateView captures the context and activity and
 * builds the PasswordConfirmObserver and the presenter before the layout exists. onViewCreated
 * then binds every child view and the LoadingDialog before calling the presenter's onCreate, so
 * the getters return initialized properties by then. onStart and onStop are forwarded to the
 * presenter, and the optional tracker from newInstance is called once the screen is set up.
 */
package com.dalrotia.mdp.confirmpassword.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.mobile.base.ViewIds
import app.mobile.base.ViewLayouts
import app.loyalty.confirmpassword.ConfirmPasswordPresenter
import app.password.confirm.PasswordConfirmObserver
import app.loyalty.confirmpassword.view.ConfirmPasswordView
import app.checkin.listener.StringCallback
import c.a.a.F.constants.LoadingDialog
import app.navigation.Navigator
import app.account.password.PasswordChangeHandler

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

class ConfirmPasswordFragment : Fragment(), ConfirmPasswordView {

    /**
     * Assigned only when context is non-null in onCreateView; otherwise the read when the observer
     * is built throws because the lateinit property is still uninitialized.
     */
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var assistant: ConfirmPasswordPresenter
    var tracker: StringCallback? = null
    /**
     * Set when the Navigator stack holds more than three entries: a size of 4 sets it, and a size
     * of 3 leaves it false.
     */
    private var hasLongHistory = false
    lateinit var confirmPasswordStateHandler: PasswordConfirmObserver
    lateinit var confirmPasswordView: ConstraintLayout
    lateinit var pageHeader: PageHeaderLarge
    lateinit var confirmPageLabel: TextView
    lateinit var confirmPageDescription: TextView
    lateinit var passwordInput: TextInput
    lateinit var repeatPasswordInput: TextInput
    lateinit var confirmPasswordButton: ActionButton
    lateinit var goToLoginButton: ActionButton
    lateinit var loadingDialog: LoadingDialog

    // ConfirmPasswordView reads the page through these getters.
    override fun getConfirmationController() = confirmPasswordStateHandler
    override fun getTitleView() = confirmPageLabel
    override fun getSubtitleView() = confirmPageDescription
    override fun getOldPasswordInput() = passwordInput
    override fun getNewPasswordInput() = repeatPasswordInput
    override fun getSubmitButton() = confirmPasswordButton
    override fun getConfirmButton() = goToLoginButton
    override fun getNavigator() = loadingDialog

    companion object {
        /**
         * A null tracker makes the tracking call in onViewCreated do nothing.
         */
        fun newInstance(tracker: StringCallback? = null): ConfirmPasswordFragment {
            val fragment = ConfirmPasswordFragment()
            fragment.tracker = tracker
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter exists here because onCreateView, which creates it, runs before onStart.
        assistant.onStart()
    }

    override fun onStop() {
        super.onStop()
        assistant.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Get contexts safely
        context?.let { context ->
            safeContext = context
        }
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity?.let { activity ->
            safeActivity = activity as AppCompatActivity
        }

        if (Navigator.getStack().size > 3) {
            hasLongHistory = true;
        }

        confirmPasswordStateHandler = PasswordConfirmObserver(this, safeContext)
        assistant = ConfirmPasswordPresenter(safeContext, this, safeActivity, this, PasswordChangeHandler())
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ViewLayouts.layout_confirm_password, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound before the presenter's onCreate below, which reads them through the
        // getters.
        pageHeader = requireView().findViewById(ViewIds.confirm_password_page_header)
        confirmPasswordView = requireView().findViewById(ViewIds.confirm_password_view)
        confirmPageLabel = requireView().findViewById(ViewIds.confirm_password_label)
        confirmPageDescription = requireView().findViewById(ViewIds.confirm_password_description)
        passwordInput = requireView().findViewById(ViewIds.password_input)
        repeatPasswordInput = requireView().findViewById(ViewIds.confirm_password_input)
        confirmPasswordButton = requireView().findViewById(ViewIds.confirm_password_button)
        goToLoginButton = requireView().findViewById(ViewIds.login_button)

        // Built before the presenter's onCreate because getNavigator returns this dialog.
        loadingDialog = LoadingDialog(safeContext)

        assistant.onCreate()

        // Runs last, after the presenter has been initialized.
        tracker?.track("confirm_password_fragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
