/*
 * Click handler that dismisses the alert dialog fragment passed to its constructor; it ignores the
 * clicked view, so it can be attached to any button.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.view.View;

import app.res.alert.AlertDialogFragment;

final class AcceptCookiesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        this.target.dismiss();
    }

    final AlertDialogFragment target;

    AcceptCookiesClickListener(AlertDialogFragment target) {
        this.target = target;
    }
}
