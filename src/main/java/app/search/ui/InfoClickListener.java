/*
 * On click, gets the presenter's activity through its static accessor and passes it, with a stack
 * from Navigator.buildStack(), to Navigator.navigate.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.Navigator;

final class InfoClickListener implements View.OnClickListener {
    final Context $context;
    /**
     * Used only to reach the activity through RetroClaimMilesPresenter.getActivity.
     */
    final RetroClaimMilesPresenter presenter;

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = RetroClaimMilesPresenter.getActivity(this.presenter);
        // Navigates one screen back (the route's default back stack) from the presenter's activity.
        Navigator.navigate(Navigator.buildStack(), activity);
    }

    InfoClickListener(Context context, RetroClaimMilesPresenter retroClaimMilesPresenter) {
        this.$context = context;
        this.presenter = retroClaimMilesPresenter;
    }
}
