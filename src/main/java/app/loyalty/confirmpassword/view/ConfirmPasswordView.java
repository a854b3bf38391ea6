/*
 * Gives the presenter the screen's widgets: title and subtitle, two password inputs, submit and
 * login buttons, the loading dialog returned by getNavigator, and the confirmation controller
 * whose callbacks the presenter binds.
 */
package app.loyalty.confirmpassword.view;

import android.widget.TextView;

import app.password.confirm.PasswordConfirmObserver;
import c.a.a.F.constants.LoadingDialog;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

public interface ConfirmPasswordView {
    TextView getTitleView();

    TextView getSubtitleView();

    TextInput getOldPasswordInput();

    TextInput getNewPasswordInput();

    ActionButton getSubmitButton();

    ActionButton getConfirmButton();

    LoadingDialog getNavigator();

    PasswordConfirmObserver getConfirmationController();
}
