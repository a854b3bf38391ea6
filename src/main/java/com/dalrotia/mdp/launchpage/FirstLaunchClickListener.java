/*
 * On click, records in shared preferences that the selection screen has been shown, then starts
 * loading on the owner with a LaunchCompleteAction that runs the owner's confirm action.
 */
package com.dalrotia.mdp.launchpage;

import android.content.SharedPreferences;
import android.view.View;
import app.preferences.AppPreferences;

final class FirstLaunchClickListener implements View.OnClickListener {
    final CountryLanguageFragment owner;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
        editor.putBoolean("isSelectionScreenShown", true);
        // commit writes synchronously, so the flag is stored before loading begins.
        editor.commit();

        CountryLanguageFragment.startLoading(this.owner, new LaunchCompleteAction(this));
    }

    FirstLaunchClickListener(CountryLanguageFragment owner) {
        this.owner = owner;
    }
}
