package com.dalrotia.mdp.forgotpassword.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import core.shared.app.LayoutIds
import app.view.ids.ViewIds
import app.checkin.listener.StringCallback
import c.a.a.F.constants.LoadingDialog
import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter
import app.forgotpassword.presenter.ForgotPasswordPresenter as ForgotPasswordStateHandler
import app.forgotpassword.view.ForgotPasswordView
import app.navigation.Navigator

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge

class ForgotPasswordFragment : Fragment(), ForgotPasswordView {
    override fun getTitleView(): TextView =
        forgotPasswordDescription2

    override fun getErrorView(): TextView =
        forgotPasswordDescription1

    override fun getPresenter(): ForgotPasswordStateHandler =
        forgotPasswordStateHandler

    override fun getNavigator(): LoadingDialog =
        loadingDialog

    override fun getMessageView(): TextView =
        forgotPasswordLabel

    override fun getHeader(): PageHeaderLarge =
        pageHeader

    override fun getSubmitButton(): ActionButton =
        goToHomeButton

    override fun getCancelButton(): ActionButton =
        sendEmailButton
    /**
     * Optional listener to notify when the forgot password fragment is loaded.
     */
    var fragmentListener : StringCallback? = null

    /**
     * Loading dialog for user feedback.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * State handler of the forgot password page.
     */
    lateinit var forgotPasswordStateHandler: ForgotPasswordStateHandler

    /**
     * Main app context.
     */
    private lateinit var safeContext: Context

    /**
     * Main app activity.
     */
    private lateinit var safeActivity: AppCompatActivity

    /**
     * Assistant of the forgot password page.
     */
    private lateinit var assistant: ForgotPasswordPresenter

    /**
     * Set when the navigator holds more than three entries.
     */
    private var hasMoreThanThreeItems: Boolean = false


    /**
     * Root layout for the forgot password page.
     */
    lateinit var forgotPasswordView: ConstraintLayout

    /**
     * Page header.
     */
    lateinit var pageHeader: PageHeaderLarge

    /**
     * Email input field.
     */
    private lateinit var emailInput: TextInput

    override fun getEmailInput(): TextInput = emailInput

    /**
     * Forgot password label.
     */
    lateinit var forgotPasswordLabel: TextView

    /**
     * Send email button.
     */
    lateinit var sendEmailButton: ActionButton

    /**
     * Second description text.
     */
    lateinit var forgotPasswordDescription2: TextView

    /**
     * First description text.
     */
    lateinit var forgotPasswordDescription1: TextView

    /**
     * Button to go to the home page.
     */
    lateinit var goToHomeButton: ActionButton

    /**
     * Forwards the lifecycle event to the assistant.
     */
    override fun onDestroy() {
        super.onDestroy()
        assistant.getNavigator()
    }

    /**
     * Forwards the lifecycle event to the assistant.
     */
    override fun onStart() {
        super.onStart()
        assistant.enableSubmitButton()
    }

    /**
     * Forwards the lifecycle event to the assistant.
     */
    override fun onStop() {
        super.onStop()
        assistant.getHeader()
    }

    /**
     * Sets up the view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // safeContext and safeActivity are assigned only when these calls return non-null, and
        // both must be set before the presenter below is built from them.
        context?. let {
            safeContext = it
        }
        activity?. let {
            safeActivity = it as AppCompatActivity
        }
        // This flag is set only when there are more than three entries (4 gives true, 3 leaves it
        // false), and it is never reset here.
        if (Navigator.getStack().size > 3) {
            hasMoreThanThreeItems = true
        }
        // The assistant is created during view creation, so it already exists when the
        // view-binding step calls setup() on it.
        assistant =
            ForgotPasswordPresenter(safeContext, this,safeActivity, this)
        // With attachToRoot false, the view is returned here instead of being added to container.
        return inflater.inflate(LayoutIds.layout_forgot_password, container, false)
    }

    /**
     * Binds the views and initializes the page assistant.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter getter reads this lateinit field, so reading it before this step throws
        // UninitializedPropertyAccessException.
        forgotPasswordStateHandler =
            ForgotPasswordStateHandler(this,safeContext)

        // All views are bound before assistant.setup(), because the overridden view getters read
        // these lateinit fields.
        pageHeader = view.findViewById(ViewIds.forgot_password_page_header)
        forgotPasswordView = view.findViewById(ViewIds.forgot_password_view)
        forgotPasswordDescription1 = view.findViewById(ViewIds.forgot_password_description1)
        emailInput = view.findViewById(ViewIds.email_input)
        forgotPasswordLabel = view.findViewById(ViewIds.forgot_password_label)
        sendEmailButton = view.findViewById(ViewIds.send_email)
        forgotPasswordDescription2 = view.findViewById(ViewIds.forgot_password_description2)
        goToHomeButton = view.findViewById(ViewIds.go_to_home)

        // The navigator getter returns this dialog, so it is valid only from here on.
        loadingDialog = LoadingDialog(safeContext)

        // setup() runs only after the state handler, views and dialog exist.
        assistant.setup()

        // Set an optional callback
        fragmentListener?.onCallback("forgot_password_fragment")
    }

    companion object {
        /**
         * The listener is kept as a plain field and is null by default, so no load notification is
         * sent unless one is given.
         */
        fun newInstance(listener: StringCallback? = null) =
            ForgotPasswordFragment().apply {
                // Set an optional callback
                fragmentListener = listener
            }
    }
}
