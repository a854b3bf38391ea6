package app.forgotpassword;

import android.view.View;

import app.navigation.Navigator;

/**
 * Navigates again on every tap. It holds the presenter strongly for as long as the listener lives.
 */
final class BackClickListener implements View.OnClickListener {
    BackClickListener(ForgotPasswordPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The back stack is built with all of its arguments left at their defaults
        Navigator.navigate(Navigator.buildStack(), ForgotPasswordPresenter.getActivity(this.fragment));
    }

    final ForgotPasswordPresenter fragment;
}
