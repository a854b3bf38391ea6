/*
 * Relays the airport search outcome to the dialog's target fragment and then dismisses the dialog:
 * a cancel sends result code 0 with isBackClicked set, and a selection sends result code -1 with
 * the view's selected value under "airport".
 */
package com.dalrotia.mdp.uikit.autocomplete;

import android.content.Intent;

public final class AirportSelectionListener implements AutoCompleteView.ItemClickListener
{
	@Override
	public void onCancel()
	{
		Intent givenIntent = new Intent();
		givenIntent.putExtra("isBackClicked", true);
		androidx.fragment.app.Fragment fragment = owner.getTargetFragment();
		if(fragment == null)
		{
			kotlin.jvm.internal.Intrinsics.throwNpe();
			throw null;
		}
		Intent givenData = givenIntent;
		// The result goes straight to the target fragment before dismissal; with no target
		// fragment, throwNpe runs and the dialog stays open.
		fragment.onActivityResult(owner.getTargetRequestCode(), 0, givenData);
        owner.getDialog().dismiss();
	}
	
	@Override
	public void onItemSelected(String data)
	{
		Intent givenIntent = new Intent();
		// The data argument is not read; the value comes from the dialog's view.
		givenIntent.putExtra("airport", AirportSearchDialog.getAutoCompleteView(owner).getSelectedValue());
		androidx.fragment.app.Fragment fragment = owner.getTargetFragment();
		if(fragment == null)
		{
				kotlin.jvm.internal.Intrinsics.throwNpe();
				throw null;
		}
		Intent givenData = givenIntent;
		fragment.onActivityResult(owner.getTargetRequestCode(), -1, givenData);
        owner.getDialog().dismiss();
			
	}

    AirportSelectionListener(AirportSearchDialog $outer)
    {
        super();
        owner = $outer;
    }
	final AirportSearchDialog owner;
}
