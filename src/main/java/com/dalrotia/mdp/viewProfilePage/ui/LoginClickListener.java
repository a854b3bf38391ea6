/*
 * Click handler that sends the user back from the profile screen through the activity's static
 * navigateBackOf accessor.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final ViewProfileActivity activity;

    LoginClickListener(ViewProfileActivity viewProfileActivity) {
        this.activity = viewProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewProfileActivity.navigateBackOf(this.activity);
    }
}
