/*
 * On click, runs the presenter's mandatory-field check with a fresh MandatoryEmptyHandler, which
 * submits the claim or shows the empty-field toast.
 */
package app.search.ui;

import android.view.View;

/**
 * Runs the mandatory-field check of RetroClaimMilesPresenter when clicked.
 */
final class ValidateClickListener implements View.OnClickListener {
    final RetroClaimMilesPresenter presenter;

    @Override
    public final void onClick(View view) {
        RetroClaimMilesPresenter.validateMandatoryFields(this.presenter, new MandatoryEmptyHandler(this));
    }

    ValidateClickListener(RetroClaimMilesPresenter retroClaimMilesPresenter) {
        this.presenter = retroClaimMilesPresenter;
    }
}
