/*
 * Forwards a back-button click on the autocomplete view to that view's item click listener as a
 * cancel.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view)
    {
        AutoCompleteView.getItemClickListener(this.view).onCancel();
    }

    BackClickListener(AutoCompleteView $outer)
    {
        super();
        this.view = $outer;
    }

    final AutoCompleteView view;
}
