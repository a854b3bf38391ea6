/*
 * A click handler that hands Navigator a fixed three-entry screen list together with the
 * presenter's activity, ending at HomePageFragment.
 */
package app.forgotpassword;

import app.client.core.forgotpassword.presenter.ForgotPasswordPresenter;

import android.view.View;

import app.navigation.Navigator;

public final class HomeClickListener implements View.OnClickListener {
    public HomeClickListener(ForgotPasswordPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Returns to the home page through the launch and main screens
        Navigator.navigate(kotlin.collections.CollectionsKt.listOf(new String[]{"LaunchActivity", "MainActivity", "HomePageFragment"}), ForgotPasswordPresenter.getActivity(this.fragment));
    }

    /**
     * This supplies the activity that navigation runs from.
     */
    final ForgotPasswordPresenter fragment;
}
