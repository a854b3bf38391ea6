package com.dalrotia.mdp.uikit.autocomplete;

import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem;

import java.util.Comparator;

public final class DistanceComparator<T> implements Comparator<T>
{
	@Override
	public final int compare(T num1, T num2)
	{
        // Both items must be AirportItem, or the cast fails. The order comes from their names.
        return f.b.a_2.a(((AirportItem)num1).getName(), ((AirportItem)num2).getName());
    }
}
