package app.search.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.view.ids.navigation.Navigator;

final class InfoClickListener implements View.OnClickListener {
    final Context $context;
    final RetroClaimMilesPresenter presenter;

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = RetroClaimMilesPresenter.getActivity(this.presenter);
        // Navigates from the presenter's activity, passing only that activity to the Navigator
        // instance.
        Navigator.navigate$default(Navigator.getInstance$default(null, 0, 3, null), activity, null, null, null, 28, null);
    }

    InfoClickListener(Context context, RetroClaimMilesPresenter retroClaimMilesPresenter) {
        this.$context = context;
        this.presenter = retroClaimMilesPresenter;
    }
}
