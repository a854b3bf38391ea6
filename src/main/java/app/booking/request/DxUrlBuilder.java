package app.booking.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.core.network.ApiRequest;
import app.cache.bridge.SessionState;
import app.countries.CountryLookup;
import app.resources.cache.ResourceCache;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.Properties;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds base URLs and common POST parameters for requests to the DX site.
 */
public final class DxUrlBuilder
{
    public static final DxUrlBuilder INSTANCE = new DxUrlBuilder();

    /**
     * Loaded once on first read and reused. If loading returns null, the next read tries again.
     */
    private static Properties configProperties;

    private DxUrlBuilder()
    {
    }

    /**
     * Creates the host site's base URL for POST requests to the DX back-end.
     */
    public final String buildBaseUrl(String host,
                                     String siteName,
                                     String protocol)
    {
        return protocol + "://" + host + "/" + "plnext" + "/" + siteName + "/" + "Override.action" + "?";
    }

    /**
     * Returns an Uri containing the base URL of the host site.
     */
    public final Uri makeBaseUri(Context context)
    {
        // A missing DX_SITE_NAME gives an empty path segment, "plnext//Override.action".
        return Uri.parse(buildBaseUrl(ResourceCache.instance.getConfig("host"), readConfigValue(context, "DX_SITE_NAME"), ResourceCache.instance.getConfig("protocol")));
    }

    /**
     * Appends the international site's country and language data
     * to the DataMap that will be sent in a POST request to the DX site.
     *
     * @param postParamMap POST request data map
     */
    public final void addSiteParams(Context context, Map<String, String> postParamMap)
    {
        postParamMap.put("COUNTRY_SITE", SessionState.getCountry());
        postParamMap.put("SITE", INSTANCE.readConfigValue(context, "DX_SITE_CODE"));
        postParamMap.put("LANGUAGE", SessionState.getLanguage());
        String externalId = SiteUrlBuilder.INSTANCE.getSiteOverrideParams(context).get("EXTERNAL_ID");
        // Defaulting to "" means EXTERNAL_ID is always present in the POST data.
        if (externalId == null)
        {
            externalId = "";
        }
        postParamMap.put("EXTERNAL_ID", externalId);
        postParamMap.put("MRCVA", ApiRequest.RequestSender.getAppVersionName());

    }

    /**
     * Adds the encryption parameters when both values are set and the mode allows it.
     */
        public final void addEncParams(Map<String, String> postParamMap)
    {
        // Nothing is added when the country code is empty. Both ENC and ENCT need a non-empty
        // locale code and offline mode, so either both are added or neither.
        if (SessionState.getCountryCode().length() <= 0)
        {
            return;
        }
        if (SessionState.getLocaleCode().length() > 0 && SessionState.isOfflineMode())
        {
            postParamMap.put("ENC", SessionState.getCountryCode());
            postParamMap.put("ENCT", SessionState.getLocaleCode());
        }
    }
    /**
     * If json has jsonKey with a non-empty string, that string is parsed into a string map and put
     * into paramMap, overwriting clashing keys. Returns the same paramMap. Null json, a missing
     * key or an empty value leave it unchanged.
     */
    public final Map<String, String> mergeJsonParams(Map<String, String> paramMap,
                                                     JSONObject json,
                                                     String jsonKey) throws JSONException
    {
        if (json != null)
        {
            if (json.has(jsonKey))
            {
                if (!TextUtils.isEmpty(json.getString(jsonKey)))
                {
                    try
                    {
                        final Map map = (Map) new Gson().fromJson(json.getString(jsonKey), new MapTypeToken().getType());
                        paramMap.putAll(map);
                    } catch (JSONException e)
                    {
                        Timber.e(e);
                    } catch (JsonSyntaxException e)
                    {
                        Timber.e(e);
                    }
                }
            }
        }
        return paramMap;
    }

    /**
     * Reads the specified value from the 'config.properties' file.
     */
    public final String readConfigValue(Context context, String configKey)
    {
        if (configProperties == null)
        {
            configProperties = CountryLookup.INSTANCE.loadProperties(context, "www/config.properties");
        }
        Properties properties = configProperties;
        String property;
        if (properties != null)
        {
            property = properties.getProperty(configKey);
        } else
        {
            property = null;
        }

        String value = property;
        // Unknown keys and an unloaded file both yield "", never null.
        if (property == null)
        {
            value = "";
        }
        return value;
    }

    /**
     * Builds the preload action url string in order to force a cached session cookie.
     *
     * @param context Android context
     * @return the preload url
     */
    public final String buildPreloadUrl(Context context)
    {
        // Same path as the base URL but with Preload.action. Parameters travel in the query
        // string, and EXTERNAL_ID and the encryption values are not sent.
        String host = ResourceCache.instance.getConfig("host");
        String siteName = readConfigValue(context, "DX_SITE_NAME");
        String url = Uri.parse(ResourceCache.instance.getConfig("protocol") + "://" + host + "/" + "plnext" + "/" + siteName + "/" + "Preload.action" + "?")
                        .buildUpon()
                        .appendQueryParameter("LANGUAGE", SessionState.getLanguage())
                        .appendQueryParameter("COUNTRY_SITE", SessionState.getCountry())
                        .appendQueryParameter("SITE", readConfigValue(context, "DX_SITE_CODE"))
                        .appendQueryParameter("MRCVA", ApiRequest.RequestSender.getAppVersionName())
                        .build()
                        .toString();
        return url;
    }
}
