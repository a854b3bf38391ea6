/*
 * On click, logs the user out. It clears the session flag, stores the login state and an empty
 * loyalty tier as preferences, removes both cached profile entries with no-op callbacks, then
 * navigates back.
 */
package com.dalrotia.mdp.viewProfilePage.ui;

import android.view.View;
import core.app.base.common.storage.DataStore;
import app.trips.UpcomingTripStore;
import app.cache.bridge.SessionState;

final class LogoutClickListener implements View.OnClickListener {
    final ViewProfileActivity activity;

    LogoutClickListener(ViewProfileActivity viewProfileActivity) {
        this.activity = viewProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        SessionState.setLoggedIn(false);
        // Reads back the flag just cleared, so the stored value is "false".
        UpcomingTripStore.putPreference("login", String.valueOf(SessionState.isLoggedIn()));
        UpcomingTripStore.putPreference("loyaltyTier", "");

        DataStore.cacheEditor.remove("DB_USERPROFILES", ClearProfilesCallback.INSTANCE);
        DataStore.cacheEditor.remove("DB_USERPROFILES_RESPONSE", ClearProfilesResponseCallback.INSTANCE);

        ViewProfileActivity.navigateBackOf(this.activity);
    }
}
