package app.search.ui;

import android.view.View;

/**
 * Click listener for the back button in MilesStatementPresenter; navigates back.
 */
final class BackClickListener implements View.OnClickListener {
    final MilesStatementPresenter presenter;

    @Override
    public final void onClick(View view) {
        // Uses the activity given to the presenter, so back handling is the activity's.
        MilesStatementPresenter.getActivity(this.presenter).onBackPressed();
    }

    BackClickListener(MilesStatementPresenter milesStatementPresenter) {
        this.presenter = milesStatementPresenter;
    }
}
