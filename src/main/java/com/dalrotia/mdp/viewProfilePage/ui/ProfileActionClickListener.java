/*
 * Click handler that opens the miles search from the profile screen through the activity's static
 * openMilesSearchOf accessor.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.view.View;

final class ProfileActionClickListener implements View.OnClickListener {
    final ViewProfileActivity activity;

    ProfileActionClickListener(ViewProfileActivity viewProfileActivity) {
        this.activity = viewProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewProfileActivity.openMilesSearchOf(this.activity);
    }
}
