package app.booking.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Builds the retrieve-booking request: the transaction goes in the URL query and everything else
 * in the POST body.
 */
public final class RetrievePnrRequest
{
    /**
     * Creates the URL and POST parameters for a Retrieve Booking PNR request.
     *
     * @param context   Android context
     * @param bookingRef     a booking reference
     * @param lastName last name
     * @return the request URL and its POST parameters
     */
    public static final Pair<String, HashMap<String, String>> buildRetrieveRequest(Context context,
                                                                                    String bookingRef,
                                                                                    String lastName)
    {
        String pnrUrl = DxUrlBuilder.INSTANCE.makeBaseUri(context)
                                             .buildUpon()
                                             .appendQueryParameter("EMBEDDED_TRANSACTION",
                                                                   "RetrievePNRServices")
                                             .toString();
        HashMap<String, String> postParamMap = new HashMap<String, String>();
        // Site parameters go in first, then encryption, then the retrieve fields. Put overwrites,
        // so a later key wins over an earlier one with the same name.
        DxUrlBuilder.INSTANCE.addSiteParams(context, postParamMap);
        DxUrlBuilder.INSTANCE.addEncParams(postParamMap);
        addRetrieveParams(bookingRef, lastName, postParamMap);
        return new Pair<String, HashMap<String, String>>(pnrUrl, postParamMap);
    }

    /**
     * Appends the necessary parameters for booking retrieval to the DataMap that will be sent in a POST request.
     *
     * @param bookingRef           a booking reference
     * @param lastName       last name
     * @param postParamMap POST request data map
     */
    public static final void addRetrieveParams(String bookingRef,
                                               String lastName,
                                               Map<String, String> postParamMap)
    {
        // Values are stored exactly as given, and existing values for these four keys are
        // replaced.
        postParamMap.put("DIRECT_RETRIEVE_LASTNAME", lastName);
        postParamMap.put("DIRECT_RETRIEVE", "TRUE");
        postParamMap.put("ACTION", "MODIFY");
        postParamMap.put("REC_LOC", bookingRef);
    }
}
