/*
 * Keeps the profile activity's toolbar title in step with the app bar's scroll position, writing
 * the passenger's first and last name when the bar is collapsed and blank text at any other
 * offset.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.widget.TextView;

import app.miles.model.PassengerObject;
import app.resources.IdResources;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Activity whose cached toolbar view and profile are read on each offset change.
     */
    final ViewProfileActivity $receiver;

    AppBarOffsetListener(ViewProfileActivity $receiver) {
        this.$receiver = $receiver;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The name is shown in the toolbar only when the app bar is fully collapsed.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            TextView textView = (TextView) this.$receiver._$_findCachedViewById(IdResources.toolbarText);
            StringBuilder stringBuilder = new StringBuilder();
            PassengerObject profile = ViewProfileActivity.getProfile(this.$receiver);
            stringBuilder.append(profile != null ? profile.getFirstName() : null);
            stringBuilder.append(" ");
            PassengerObject profile2 = ViewProfileActivity.getProfile(this.$receiver);
            stringBuilder.append(profile2 != null ? profile2.getLastName() : null);
            textView.setText(stringBuilder.toString());
        } else {
            TextView textView2 = (TextView) this.$receiver._$_findCachedViewById(IdResources.toolbarText);
            textView2.setText("");
        }
    }
}
