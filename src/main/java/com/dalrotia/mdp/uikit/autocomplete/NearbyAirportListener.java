/*
 * Turns a clicked suggestion or nearby airport into a DestinationItem and selects it in the view.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem;
import com.dalrotia.mdp.uikit.autocomplete.model.AutocompleteListener;

import app.destination.DestinationItem;

/**
 * Selects the clicked suggestion or nearby airport in the view.
**/


public final class NearbyAirportListener implements AutocompleteListener
{
	NearbyAirportListener(AutoCompleteView autocompleteview)
	{
		view = autocompleteview;
	}
	
	@Override
	public void onItemSelected(DestinationItem destinationitem, int i1)
	{
		// With no item given, i1 indexes the saved list that includes injected headers, so it must
		// be within that list's range.
		if(destinationitem == null)
		{
            AutoCompleteView.selectItem(view, view.getObjectsWithInjectedHeadersSaved$uikit_release().get(i1));
        } 
		else
		{
			AutoCompleteView.selectItem(view, destinationitem);
		}
	}
	
	@Override
	public void onAirportSelected(AirportItem nearbyAirport) {
		
		// Only the primary name, taken from the city, and the code name are set; other fields keep
		// their defaults.
		DestinationItem item = new DestinationItem();
		item.setPrimaryName(nearbyAirport.getCity());
		item.setCodeName(nearbyAirport.getCode());
		
		AutoCompleteView.selectItem(view, item);
		
	}
	final AutoCompleteView view;
}
