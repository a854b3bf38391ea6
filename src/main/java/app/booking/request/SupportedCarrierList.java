/*
 * An ArrayList of flight parameter key names from FlightParamKeys, filled once in the constructor,
 * whose lookup and removal overrides accept only String arguments. Each override checks the
 * argument type and then delegates to a *Code helper that calls the ArrayList method. size is
 * routed through count, which returns the ArrayList size.
 */
package app.booking.request;

import app.cache.card.FlightParamKeys;

import java.util.ArrayList;

public final class SupportedCarrierList extends ArrayList<String>
{
    /**
     * Adds eight keys in fixed order, so indexOf results follow it: the language key is at 0 and
     * the carrier key at 7.
     */
    SupportedCarrierList()
    {
        add(FlightParamKeys.getLanguage());
        add(FlightParamKeys.getIdentification());
        add(FlightParamKeys.getPnrParam());
        add(FlightParamKeys.getLnameParam());
        add(FlightParamKeys.getFnameParam());
        add(FlightParamKeys.getFltnumParam());
        add(FlightParamKeys.getDepDate());
        add(FlightParamKeys.getFltcarrierParam());
    }

    public boolean containsCode(String s)
    {
        return super.contains(s);
    }

    public int indexOfCode(String s)
    {
        return super.indexOf(s);
    }

    public int lastIndexOfCode(String s)
    {
        return super.lastIndexOf(s);
    }

    /**
     * Any non-String, including null, gives false here without reaching ArrayList.contains;
     * indexOf, lastIndexOf and remove below follow the same pattern with -1 or false.
     */
    @Override
    public final boolean contains(Object obj)
    {
        if (obj instanceof String)
        {
            return containsCode((String) obj);
        }
        return false;
    }

    public boolean removeCode(String s)
    {
        return super.remove(s);
    }

    @Override
    public final int indexOf(Object obj)
    {
        if (obj instanceof String)
        {
            return indexOfCode((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj)
    {
        if (obj instanceof String)
        {
            return lastIndexOfCode((String) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj)
    {
        if (obj instanceof String)
        {
            return removeCode((String) obj);
        }
        return false;
    }

    @Override
    public final int size()
    {
        return count();
    }

    public int count()
    {
        return super.size();
    }
}
