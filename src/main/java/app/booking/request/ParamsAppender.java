package app.booking.request;

import java.util.Map;

/**
 * Appends the base country, language and app version parameters to a Map<String,String>
 */
public final class ParamsAppender
{

    /**
     * Existing values for these three keys are replaced.
     */
    public static final void appendBaseParams(Map<String, String> appendParams, String countrySite, String langCode, String mrcva)
    {
        appendParams.put("COUNTRY_SITE", countrySite);
        appendParams.put("LANGUAGE", langCode);
        appendParams.put("MRCVA", mrcva);
    }
}
