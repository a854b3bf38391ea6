/*
 * Declares the widgets and collaborators that the forgot-password screen exposes, so other code
 * can reach the email input, the buttons, the header, the text views, the presenter and the dialog
 * helper through one interface.
 */
package app.forgotpassword.view;

import android.widget.TextView;

import app.forgotpassword.presenter.ForgotPasswordPresenter;
import c.a.a.F.constants.LoadingDialog;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public interface ForgotPasswordView {

    TextInput getEmailInput();

    ActionButton getSubmitButton();

    ActionButton getCancelButton();

    PageHeaderLarge getHeader();

    TextView getTitleView();

    TextView getMessageView();

    TextView getErrorView();

    ForgotPasswordPresenter getPresenter();

    LoadingDialog getNavigator();

}
