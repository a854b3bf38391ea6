/*
 * Drives a password confirmation screen. It labels and styles the two inputs, checks that both are
 * non-empty and equal, and submits through a request client. It can then switch to a "password
 * changed" layout with a login button. onCreate binds the confirmation controller's callbacks,
 * sets up the views and attaches the submit listener, while onStart and onStop register and
 * unregister that controller. The expired, mismatch, match and error callbacks map to showing the
 * changed screen, hiding loading, showing loading and an error toast. Static accessors let the
 * listener and handler classes in this package reach the presenter's private state.
 */
package app.loyalty.confirmpassword;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.account.password.PasswordChangeHandler;
import app.font.util.TextViewStyler;
import app.loyalty.confirmpassword.view.ConfirmPasswordRequestClient;
import app.loyalty.confirmpassword.view.ConfirmPasswordView;
import app.password.confirm.PasswordConfirmObserver;
import app.password.validation.PasswordFieldUtils;
import app.resources.cache.ResourceCache;
import androidx.fragment.app.Fragment;
import c.a.a.F.constants.LoadingDialog;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import es.dmoral.toasty.Toasty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.style.ViewStyler;

public final class ConfirmPasswordPresenter {
    private final Context context;
    private final Fragment fragment;
    private final AppCompatActivity activity;
    /**
     * Supplies every widget, the loading dialog and the confirmation controller this presenter
     * works on.
     */
    private final ConfirmPasswordView confirmPasswordInterface;
    /**
     * Used only by ConfirmClickListener, through getConfirmPasswordRequestClientInterface, to
     * verify the entered password.
     */
    private final ConfirmPasswordRequestClient confirmPasswordRequestClientInterface;

    // Re-validates both fields whenever the watched confirmation field gets non-blank text.
    public final  class PasswordTextWatcher implements TextWatcher {
        /**
         * The edit text this watcher was attached to; it is compared with the new-password edit
         * text to decide whether to validate.
         */
        private final View view;

        @Override
        public void afterTextChanged(Editable s) {
            Intrinsics.checkParameterIsNotNull(s, "s");
            // Blank or whitespace-only text skips re-validation, so clearing the field leaves the
            // current error state as it is.
            if(!StringsKt.isBlank(s)) {
                if(Intrinsics.areEqual(this.view, ConfirmPasswordPresenter.this.confirmPasswordInterface.getNewPasswordInput().getTextInputEditText())) {
                    Editable text = ConfirmPasswordPresenter.this.confirmPasswordInterface.getOldPasswordInput().getTextInputEditText().getText();
                    Intrinsics.areEqual(text, "confirmPasswordInterface\u2026ut.textInputEditText.text");
                    String oldPassword = StringsKt.trim(text).toString();
                    text = ConfirmPasswordPresenter.this.confirmPasswordInterface.getNewPasswordInput().getTextInputEditText().getText();
                    Intrinsics.areEqual(text, "confirmPasswordInterface\u2026ut.textInputEditText.text");
                    // The boolean result is ignored; the call is made only for its side effect of
                    // showing or clearing field errors.
                    ConfirmPasswordPresenter.this.validatePasswords(oldPassword, StringsKt.trim(text).toString());
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public  PasswordTextWatcher(View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;
        }
    }

    /**
     * Meant to run once per screen creation: setupViews adds a text watcher each time it runs, so
     * a second call would validate twice per edit.
     */
    public final void onCreate() {
        this.bindRequestCallbacks();
        this.setupViews();
        this.bindConfirmClick();
    }

    /**
     * Installed as the mismatch callback in bindRequestCallbacks.
     */
    public final void hideLoadingDialog() {
        this.confirmPasswordInterface.getNavigator().hide();
    }

    /**
     * Styles the title and subtitle with named style keys and fills all texts from ResourceCache.
     * Each TextInput gets its label, hint and underline color before setup() is called on it.
     */
    public final void setupViews() {
        ViewStyler.applyStyle(this.confirmPasswordInterface.getTitleView(), "credentialsInfoHeading", this.context);
        ViewStyler.applyStyle(this.confirmPasswordInterface.getSubtitleView(), "credentialsInfoContent", this.context);
        this.confirmPasswordInterface.getTitleView().setText(ResourceCache.Companion.getString("tx_merciapps_loyalty_cnfrm_pwd_label"));
        this.confirmPasswordInterface.getSubtitleView().setText(ResourceCache.Companion.getString("tx_merciapps__loyalty_cnfrm_pwd_desc"));
        TextInput inputViewInterface = this.confirmPasswordInterface.getOldPasswordInput();
        TextView textView = inputViewInterface.getTextInputLabel();
        String text = ResourceCache.Companion.getString("tx_merci_loyalty_change_password");
        textView.setText(text);
        textView = inputViewInterface.getTextInputEditText();
        text = ResourceCache.Companion.getString("tx_merci_loyalty_change_passwordPlaceholder");
        textView.setHint(text);
        inputViewInterface.getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputTextLine"));
        inputViewInterface.setup();
        inputViewInterface = this.confirmPasswordInterface.getNewPasswordInput();
        textView = inputViewInterface.getTextInputLabel();
        text = ResourceCache.Companion.getString("tx_merci_loyalty_change_confirmPassword");
        textView.setText(text);
        textView = inputViewInterface.getTextInputEditText();
        text = ResourceCache.Companion.getString("tx_merci_loyalty_change_confirmPasswordPlaceholder");
        textView.setHint(text);
        // Only the new-password field gets a watcher, so typing in the old-password field does not
        // re-validate until the other field changes or submit is clicked.
        inputViewInterface.getTextInputEditText().addTextChangedListener(new PasswordTextWatcher(inputViewInterface.getTextInputEditText()));
        inputViewInterface.getUnderline().setBackgroundColor(TextViewStyler.parseColor("inputTextLine"));
        inputViewInterface.setup();
        // The submit button reuses the confirm-password label key; the confirm button, which is
        // hidden until the changed screen appears, gets the login label.
        this.confirmPasswordInterface.getSubmitButton().setText(ResourceCache.Companion.getString("tx_merci_loyalty_change_confirmPassword"));
        this.confirmPasswordInterface.getConfirmButton().setText(ResourceCache.Companion.getString("tx_merciapps_login"));
        // With the password changed, the login button opens the login page.
        this.confirmPasswordInterface.getConfirmButton().setOnClickListener(v -> app.navigation.Navigator.navigate(kotlin.collections.CollectionsKt.arrayListOf("LaunchActivity", "MainActivity", "HomePageFragment", "LoginFragment"), this.activity));
    }

    /**
     * Checks run in order and only the first failure is flagged. For example, both empty flags
     * only the old field. ("abc", "") flags the new field as required. ("abc", "abd") clears the
     * old field's error and marks the new one as not matching. ("abc", "abc") clears both and
     * returns true. Callers pass values that are already trimmed.
     */
    public final boolean validatePasswords(String oldPassword, String newPassword) {
        Intrinsics.checkParameterIsNotNull(oldPassword, "oldPassword");
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        boolean valid;
        if(PasswordFieldUtils.isEmpty(oldPassword)) {
            PasswordFieldUtils.showError(this.confirmPasswordInterface.getOldPasswordInput(), ResourceCache.Companion.getString("tx_merciapps_password_required"));
            valid = false;
        } else if(PasswordFieldUtils.isEmpty(newPassword)) {
            PasswordFieldUtils.showError(this.confirmPasswordInterface.getNewPasswordInput(), ResourceCache.Companion.getString("tx_merciapps_password_required"));
            valid = false;
        } else if(Intrinsics.areEqual((Object) oldPassword, (Object) newPassword)) {
            this.confirmPasswordInterface.getOldPasswordInput().clearError();
            this.confirmPasswordInterface.getNewPasswordInput().clearError();
            valid = true;
        } else {
            this.confirmPasswordInterface.getOldPasswordInput().clearError();
            PasswordFieldUtils.showError(this.confirmPasswordInterface.getNewPasswordInput(), ResourceCache.Companion.getString("tx_merciapps_password_not_same"));
            valid = false;
        }

        return valid;
    }

    /**
     * Wires controller outcomes to screen changes: expired shows the changed screen, mismatch
     * hides loading, match shows loading, and error shows a toast with the given message.
     */
    public final void bindRequestCallbacks() {
        PasswordConfirmObserver confirmationController = this.confirmPasswordInterface.getConfirmationController();
        confirmationController.setOnExpiredCallback(new PasswordChangedScreenFunction(this));
        confirmationController.setOnMismatchCallback(new HideLoadingFunction(this));
        confirmationController.setOnMatchCallback(new ShowLoadingFunction(this));
        confirmationController.setOnErrorCallback(new ShowErrorToastFunction(this));
    }

    public final void bindConfirmClick() {
        this.confirmPasswordInterface.getSubmitButton().setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Call from the host's onStart; it is paired with the unregister in onStop.
     */
    public final void onStart() {
        this.confirmPasswordInterface.getConfirmationController().register();
    }

    public final void onStop() {
        this.confirmPasswordInterface.getConfirmationController().unregister();
    }

    public final void showLoadingDialog() {
        LoadingDialog.showWithDefaults(this.confirmPasswordInterface.getNavigator(), ResourceCache.Companion.getString("tx_merciapps_confirming_password"), null, 2, null);
    }

    /**
     * Swaps to the success layout: new title and subtitle texts, both inputs and the submit button
     * gone, and the login button shown. This runs as the expired callback.
     */
    public final void showPasswordChangedConfirmationScreen() {
        TextView textView = this.confirmPasswordInterface.getTitleView();
        String text = ResourceCache.Companion.getString("tx_merciapps_cnfrm_pwd_login_label");
        textView.setText(text);
        textView = this.confirmPasswordInterface.getSubtitleView();
        text = ResourceCache.Companion.getString("tx_merciapps_cnfrm_pwd_login_desc");
        textView.setText(text);
        this.confirmPasswordInterface.getOldPasswordInput().setVisibility(View.GONE);
        this.confirmPasswordInterface.getNewPasswordInput().setVisibility(View.GONE);
        this.confirmPasswordInterface.getSubmitButton().setVisibility(View.GONE);
        this.confirmPasswordInterface.getConfirmButton().setVisibility(View.VISIBLE);
    }

    private final void showErrorToast(final String message) {
        // A duration of 1 is Toast.LENGTH_LONG; false shows the error toast without its icon.
        Toasty.error(this.context, message, 1, false).show();
    }

    /**
     * Static bridge that lets ConfirmResultHandler and ShowErrorToastFunction reach the private
     * showErrorToast.
     */
    public static final void showErrorToastFor(ConfirmPasswordPresenter presenter, String message) {
        presenter.showErrorToast(message);
    }

    /**
     * Every argument must be non-null; each check fails fast before any field is set.
     */
    public  ConfirmPasswordPresenter(Context context, Fragment fragment, AppCompatActivity activity, ConfirmPasswordView confirmPasswordInterface, ConfirmPasswordRequestClient confirmPasswordRequestClientInterface) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(confirmPasswordInterface, "confirmPasswordInterface");
        Intrinsics.checkParameterIsNotNull(confirmPasswordRequestClientInterface, "confirmPasswordRequestClientInterface");
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.confirmPasswordInterface = confirmPasswordInterface;
        this.confirmPasswordRequestClientInterface = confirmPasswordRequestClientInterface;
    }

    // Bit 16 of the mask means the request client was omitted and PasswordChangeHandler is used.
    public ConfirmPasswordPresenter(Context context, Fragment fragment, AppCompatActivity activity, ConfirmPasswordView confirmPasswordInterface, ConfirmPasswordRequestClient confirmPasswordRequestClientInterface, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With mask 16 a new PasswordChangeHandler replaces the passed client. With mask 0 the
        // passed value is kept, so a null client is rejected by the chained constructor's check.
        this(context, fragment, activity, confirmPasswordInterface, (defaultsMask & 16) != 0 ? new PasswordChangeHandler() : confirmPasswordRequestClientInterface);
    }

    /**
     * Package helpers like this and the two below give ConfirmClickListener direct access to the
     * private fields.
     */
    public static final ConfirmPasswordView getConfirmPasswordInterface(ConfirmPasswordPresenter presenter) {
        return presenter.confirmPasswordInterface;
    }

    public static final ConfirmPasswordRequestClient getConfirmPasswordRequestClientInterface(ConfirmPasswordPresenter presenter) {
        return presenter.confirmPasswordRequestClientInterface;
    }

    public static final Context getContext(ConfirmPasswordPresenter presenter) {
        return presenter.context;
    }
}
