package com.dalrotia.mdp.uikit.autocomplete;

import android.content.Intent;

public final class AirportSelectionListener implements AutoCompleteView.ItemClickListener
{
	@Override
	public void onCancel()
	{
		// Back path: result code 0 with isBackClicked=true. It matches the platform's
		// RESULT_CANCELED value.
		Intent givenIntent = new Intent();
		givenIntent.putExtra("isBackClicked", true);
		androidx.fragment.app.Fragment fragment = owner.sb();
		if(fragment == null)
		{
			kotlin.jvm.internal.Intrinsics.throwNpe();
			throw null;
		}
		Intent givenData = givenIntent;
		fragment.onActivityResult(owner.tb(), 0, givenData);
        owner._b().dismiss();
	}
	
	@Override
	public void onItemSelected(String data)
	{
		Intent givenIntent = new Intent();
		// The airport is taken from the view's selected value, not from data. Result code -1
		// matches RESULT_OK.
		givenIntent.putExtra("airport", AirportSearchDialog.getAutoCompleteView(owner).getSelectedValue());
		androidx.fragment.app.Fragment fragment = owner.sb();
		if(fragment == null)
		{
				kotlin.jvm.internal.Intrinsics.throwNpe();
				throw null;
		}
		Intent givenData = givenIntent;
		fragment.onActivityResult(owner.tb(), -1, givenData);
        // The dialog is dismissed only after the result has been delivered.
        owner._b().dismiss();
			
	}

    AirportSelectionListener(AirportSearchDialog $outer)
    {
        super();
        owner = $outer;
    }
	final AirportSearchDialog owner;
}
