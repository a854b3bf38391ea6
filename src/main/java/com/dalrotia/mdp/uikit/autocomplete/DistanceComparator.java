package com.dalrotia.mdp.uikit.autocomplete;

import com.dalrotia.mdp.uikit.autocomplete.model.AirportItem;

import java.util.Comparator;

public final class DistanceComparator<T> implements Comparator<T>
{
	@Override
	public final int compare(T num1, T num2)
	{
        // Both items must be AirportItem, or the cast fails. The nearest comes first.
        return Double.compare(Double.parseDouble(((AirportItem)num1).getDistance()), Double.parseDouble(((AirportItem)num2).getDistance()));
    }
}
