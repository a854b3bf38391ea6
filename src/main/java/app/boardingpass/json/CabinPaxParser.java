/*
 * Turns JSON strings shaped as arrays of arrays into lists of cabin and passenger-type models,
 * used through the single INSTANCE because the constructor is private. Both parse methods follow
 * the same path: build the outer JSONArray, read each inner array by position, build one model per
 * entry and add it to a fresh list. A JSONException at any point is logged with Timber and stops
 * the loop, so callers get the entries built before the failure rather than an exception.
 * Passenger entries also read their title and age labels from ResourceCache while parsing.
 */
package app.boardingpass.json;

import app.resources.cache.ResourceCache;
import app.search.model.CabinObject;
import app.search.model.Pax;
import app.util.StringUtilsKt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public final class CabinPaxParser
{
    public static final CabinPaxParser INSTANCE = new CabinPaxParser();

    private CabinPaxParser()
    {
    }

    /**
     * Expects an array of arrays such as [["code","name"], ...]. Element 0 becomes the code and
     * element 1 the name. On a JSONException the exception goes to Timber.e and the cabins parsed
     * before the failure are returned.
     */
    public final ArrayList<CabinObject> parseCabinList(String cabinListJson)
    {
        ArrayList<CabinObject> newCabinList = new ArrayList<CabinObject>();
        try
        {
            JSONArray cabinListArray = new JSONArray(cabinListJson);
            int i = 0;
            for (int count = cabinListArray.length(); i < count; ++i)
            {
                JSONArray cabinArray = cabinListArray.getJSONArray(i);
                // Inner arrays with fewer than two elements are skipped without error, so ["Y"]
                // adds nothing while ["Y","Economy"] adds one cabin.
                if (cabinArray.length() > 1)
                {
                    String code = cabinArray.getString(0);
                    String name = cabinArray.getString(1);
                    newCabinList.add(new CabinObject(code, name, false, null, 12, null));
                }
            }
        } catch (JSONException e)
        {
            Timber.e(e);
        }
        return newCabinList;
    }

    /**
     * Expects an array of [type, maxCount] arrays, for example [["ADT","9"],["CHD","4"]], and
     * returns one Pax per supported type in input order; on a JSONException the passengers built
     * so far are returned.
     */
    public final ArrayList<Pax> parsePaxList(String json)
    {
        ArrayList<Pax> newPaxList = new ArrayList<Pax>();
        try
        {
            JSONArray paxListArray = new JSONArray(json);
            int i = 0;
            for (int count = paxListArray.length(); i < count; ++i)
            {
                // A fresh default Pax is made for every entry, so no field set in one switch
                // branch leaks into the next passenger.
                Pax pax = new Pax(null, null, null, null, 0, 0, null, null, null, false, 1023, null);
                // getJSONArray throws when an element is not an array, which ends the whole parse
                // rather than skipping that element.
                JSONArray paxArray = paxListArray.getJSONArray(i);
                String paxType = paxArray.getString(0);
                if (paxType == null)
                {
                    pax = null;
                } else
                {
                    // Each supported type code fills the same five fields with its own text keys,
                    // except MIL, which sets no age label.
                    switch (paxType)
                    {
                        case "ADT":
                            pax.setTitle(ResourceCache.instance.getText("tx_merci_text_booking_adult"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_adtAge"));
                            // Only the adult type gets a minimum count of 1; every other branch
                            // uses 0.
                            pax.setMinCount(1);
                            pax.setType("ADT");
                            // Element 1 is read only inside a matched branch, so a supported type
                            // with no second element throws JSONException and ends parsing. For
                            // ["ADT","9"] this gives type ADT, minCount 1 and maxCount as
                            // StringUtilsKt.toIntOrZero returns it for "9".
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "B15":
                            pax.setTitle(ResourceCache.instance.getText("tx_merci_text_booking_ythAdt"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_ythAdtAge"));
                            pax.setMinCount(0);
                            pax.setType("B15");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "CHD":
                            pax.setTitle(ResourceCache.instance.getText("tx_merci_text_booking_child"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_chdAge"));
                            pax.setMinCount(0);
                            pax.setType("CHD");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "INF":
                            pax.setTitle(ResourceCache.instance.getText("tx_merci_text_booking_infant"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_infAge"));
                            pax.setMinCount(0);
                            pax.setType("INF");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "MIL":
                            pax.setTitle(ResourceCache.instance.getText("tx_mc_text_addPax_mlty"));
                            pax.setMinCount(0);
                            pax.setType("MIL");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "OFW":
                            pax.setTitle(ResourceCache.instance.getText("tx_merci_text_booking_ofw"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_ofwAge"));
                            pax.setMinCount(0);
                            pax.setType("OFW");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "STU":
                            pax.setTitle(ResourceCache.instance.getText("tx_mc_text_addPax_stdnt"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_stuAge"));
                            pax.setMinCount(0);
                            pax.setType("STU");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "YCD":
                            pax.setTitle(ResourceCache.instance.getText("tx_mc_text_addPax_snr"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_ycdAge"));
                            pax.setMinCount(0);
                            pax.setType("YCD");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        case "YTH":
                            pax.setTitle(ResourceCache.instance.getText("tx_mc_text_addPax_yth"));
                            pax.setAge(ResourceCache.instance.getText("tx_mc_text_addPax_ythAge"));
                            pax.setMinCount(0);
                            pax.setType("YTH");
                            pax.setMaxCount(StringUtilsKt.toIntOrZero(paxArray.getString(1)));
                            break;
                        default:
                            // unsupported passenger types are skipped
                            pax = null;
                            break;
                    }
                }
                // Entries that set pax to null (the default branch) are dropped here, so the
                // result can be shorter than the input array.
                if (pax != null)
                {
                    newPaxList.add(pax);
                }
            }
        } catch (JSONException e)
        {
            // Logging replaces rethrowing, so an invalid JSON string yields the list as far as it
            // got, which is empty when the outer array itself fails to parse.
            Timber.e(e);
        }
        return newPaxList;
    }
}
