/*
 * Empties the search box text first, then notifies the view through onClearClicked.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import android.view.View;
import android.widget.EditText;

final class ClearSearchClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view)
    {
        EditText $receiver = this.view.getSearchBoxEditText();
        // With no search box, throwNpe runs, so neither the clear nor the notification happens.
        if($receiver == null)
        {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else
        {
            $receiver.getText().clear();
            AutoCompleteView.onClearClicked(this.view);
            return;
        }
    }

    ClearSearchClickListener(AutoCompleteView $outer)
    {
        super();
        view = $outer;
    }

    final AutoCompleteView view;
	}
