package app.search.ui;

import android.view.View;

import java.util.Calendar;

/**
 * Click listener for the "Show Less" button in MilesStatementPresenter.
 * Resets the stored calendar to the current date and calls refresh() on the statement view's presenter.
 */
final class RefreshClickListener implements View.OnClickListener {
    final MilesStatementPresenter presenter;

    @Override
    public final void onClick(View view) {
        // Back to today, so the next Load More starts again from the month before the current one.
        MilesStatementPresenter.setCalendar(this.presenter, Calendar.getInstance());
        MilesStatementPresenter.getStatementView(this.presenter).getPresenter().refresh();
    }

    RefreshClickListener(MilesStatementPresenter milesStatementPresenter) {
        this.presenter = milesStatementPresenter;
    }
}
