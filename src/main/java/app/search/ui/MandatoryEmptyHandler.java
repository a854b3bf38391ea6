package app.search.ui;

import app.resources.cache.ResourceCache;

import es.dmoral.toasty.Toasty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the result of the mandatory-field check: submits the claim when it passed,
 * otherwise shows the "mandatory empty" message.
 */
final class MandatoryEmptyHandler extends Lambda implements Function1 {
    /**
     * Holds the click listener; the claim presenter is reached through that listener's presenter
     * field.
     */
    final ValidateClickListener presenter;

    @Override
    public Object invoke(Object obj) {
        handleValidation(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void handleValidation(boolean z) {
        // true builds the claim from the form and submits it; false only shows a toast and leaves
        // the form unchanged.
        if (z) {
            this.presenter.presenter.submitClaim();
            app.claim.presenter.RetroClaimMilesPresenter claim = RetroClaimMilesPresenter.getCallback(this.presenter.presenter).getDatePresenter();
            claim.submitRetroClaim(claim.getRequest());
        } else {
            Toasty.error(RetroClaimMilesPresenter.getContext(this.presenter.presenter), ResourceCache.instance.getLabel("tx_merciapps_mandatory_empty")).show();
        }
    }

    MandatoryEmptyHandler(ValidateClickListener validateClickListener) {
        super(1);
        this.presenter = validateClickListener;
    }
}
