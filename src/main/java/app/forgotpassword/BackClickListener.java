package app.forgotpassword;

import android.view.View;

import com.app.mobile.navigation.Navigator;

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
        Navigator.navigateTo(Navigator.defaultBackStack(null, 0, 3, null), ForgotPasswordPresenter.getActivity(this.fragment), null, null, null, 28, null);
    }

    final ForgotPasswordPresenter fragment;
}
