package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import android.view.View;

import app.navigation.Navigator;

/**
 * Navigates again on every tap. It holds the presenter strongly for as long as the listener lives.
 */
public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(ForgotPasswordPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The back stack is built with all of its arguments left at their defaults
        Navigator.navigate(Navigator.buildStack(), ForgotPasswordPresenter.getActivity(this.fragment));
    }

    final ForgotPasswordPresenter fragment;
}
