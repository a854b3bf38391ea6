package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.resources.cache.ResourceCache;
import app.preferences.AppPreferences;
import logging.core.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CoreUtilsKt {
   private static final Gson gson = new Gson();
   /**
    * Last resolved session expiry interval, in seconds, as text.
    */
   private static String sessionExpiryValue = "";

   // Default-argument bridge: bit 0 of mask means clazz was omitted.
   public static JSONArray toJsonArray$default(Object value, Class clazz, int mask, Object marker) {
      if ((mask & 1) != 0) {
         clazz = null;
      }

      return toJsonArray(value, clazz);
   }

   // Starts a new instance id from the install id and the current time.
   public static final void refreshInstanceId() {
      Object[] args = new Object[]{StringStore.getPrimary(), System.currentTimeMillis()};
      String instanceId = String.format("%s_%s", Arrays.copyOf(args, args.length));
      StringStore.setSecondary(instanceId);
   }

   /**
    * The install id is generated once and stored under "install_id". Later calls reuse the stored
    * value. StringStore is updated even though apply() writes to disk asynchronously.
    */
   public static final void ensureInstallId() {
      String localInstallId = AppPreferences.Companion.getPreferences().getString("install_id", "");
      if (localInstallId.length() == 0) {
         localInstallId = UUID.randomUUID().toString();
         SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
         editor.putString("install_id", localInstallId);
         editor.apply();
      }

      StringStore.setPrimary(localInstallId);
   }

   /**
    * Keeps each comma-separated entry of cornerType that occurs as a case-sensitive substring of
    * requiredCornerType, e.g. "top,left,bottom" against "top,bottom" gives "top,bottom". Substring
    * matching means "top" also matches "topLeft". With no match the result is "".
    */
   public static final String filterCornerTypes(String cornerType, String requiredCornerType) {
      StringBuilder cornersBuilder = new StringBuilder();
      List<String> corners = StringsKt.split(cornerType, new String[]{","}, false, 0);
      Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(corners, 10));
      Iterator<String> iterator = corners.iterator();

      while (iterator.hasNext()) {
         String corner = iterator.next();
         if (StringsKt.contains(requiredCornerType, corner, false)) {
            cornersBuilder.append(corner).append(",");
         }

         results.add(Unit.INSTANCE);
      }

      String filtered = cornersBuilder.toString();
      // Drops the trailing separator.
      return StringsKt.dropLast(filtered, 1);
   }

   public static final String formatDate(long timeStamp, String pattern, Locale locale) {
      Date date = new Date(timeStamp);
      // A new formatter per call, so no formatter state is shared between callers. The device's
      // default time zone applies.
      SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
      pattern = formatter.format(date);
      return pattern;
   }

   // Default-argument bridge: bit 1 defaults the pattern, bit 2 the locale.
   public static String formatDate$default(long timeStamp, String pattern, Locale locale, int mask, Object marker) {
      if ((mask & 2) != 0) {
         // The default pattern gives eight digits, year then month then day.
         pattern = "yyyyMMdd";
      }

      if ((mask & 4) != 0) {
         locale = Locale.US;
      }

      return formatDate(timeStamp, pattern, locale);
   }

   public static final String formatDateWithZone(long timeStamp, String pattern, String timeZone, Locale locale) {
      SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
      // An unknown zone ID falls back to GMT rather than failing.
      formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
      // Formatting a Long treats it as epoch milliseconds.
      pattern = formatter.format(timeStamp);
      return pattern;
   }

   // Default-argument bridge: bit 1 defaults the pattern, bit 2 the time zone, bit 3 the locale.
   public static String formatDateWithZone$default(long timeStamp, String pattern, String timeZone, Locale locale, int mask, Object marker) {
      if ((mask & 2) != 0) {
         pattern = "yyyyMMdd";
      }

      if ((mask & 4) != 0) {
         TimeZone defaultZone = TimeZone.getDefault();
         timeZone = defaultZone.getID();
      }

      if ((mask & 8) != 0) {
         locale = Locale.US;
      }

      return formatDateWithZone(timeStamp, pattern, timeZone, locale);
   }

   // Default-argument bridge: bit 0 of mask means clazz was omitted.
   public static JSONObject toJsonObject$default(Object value, Class clazz, int mask, Object marker) {
      if ((mask & 1) != 0) {
         clazz = null;
      }

      return toJsonObject(value, clazz);
   }

   /**
    * Renews the instance id only after the app stayed paused for at least the expiry interval. The
    * default interval is 900 s (15 min). Example: paused at 1,000,000 ms, resumed at 1,900,000 ms
    * gives a gap of 900,000 ≥ 900 × 1000, so the id is renewed. A pause timestamp of 0 means no
    * recorded pause, so nothing changes. A non-numeric configured interval makes parseLong throw.
    */
   public static final void updateInstanceId(long timestamp) {
      String configuredInterval = ResourceCache.LocalizedStrings.getString("sessionExpiryInterval");
      boolean isIntervalEmpty = true;
      if (configuredInterval != null && configuredInterval.length() != 0) {
         isIntervalEmpty = false;
      }

      if (isIntervalEmpty) {
         configuredInterval = String.valueOf(900);
      } else {
         configuredInterval = ResourceCache.LocalizedStrings.getString("sessionExpiryInterval");
      }

      sessionExpiryValue = configuredInterval;
      long pauseTimestamp = AppPreferences.Companion.getPreferences().getLong("session_pause_timestamp", 0L);
      // The expiry interval is in seconds, the timestamps in milliseconds.
      if (!(sessionExpiryValue.length() == 0) && pauseTimestamp > 0L && timestamp - pauseTimestamp >= Long.parseLong(sessionExpiryValue) * 1000) {
         Object[] args = new Object[]{StringStore.getPrimary(), timestamp};
         String instanceId = String.format("%s_%s", Arrays.copyOf(args, args.length));
         SharedPreferences.Editor editor = AppPreferences.Companion.getPreferences().edit();
         editor.putString("instance_id", instanceId);
         editor.apply();
         StringStore.setSecondary(instanceId);
      } else {
         Logger.log("Failed to Update InstanceId.", new Object[0]);
      }

   }

   /**
    * Joins entries as "key=value&…" in the map's iteration order, e.g. {a=1, b=2} gives "a=1&b=2".
    * Keys and values are not URL-encoded, and a null value is written as "null". An empty map
    * gives "".
    */
   public static final String buildPostString(Map<String, String> params) {
      StringBuilder builder = new StringBuilder();
      Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         StringBuilder keyPart = builder.append(entry.getKey());
         StringBuilder valuePart = new StringBuilder();
         valuePart.append("=");
         valuePart.append(entry.getValue());
         keyPart.append(valuePart.toString()).append("&");
      }

      // Drops the trailing "&".
      if (builder.length() > 0) {
         builder.deleteCharAt(StringsKt.getLastIndex(builder));
      }
      String postString = builder.toString();
      return postString;
   }

   public static final Gson getGson() {
      return gson;
   }

   /**
    * Reads as many bytes as available() reports in a single read and decodes them with the
    * platform default charset. On IOException it logs and returns null.
    */
   public static final String readAsset(Context context, String jsonName) {
      String content = null;

      try {
         InputStream stream = context.getAssets().open(jsonName);
         int size = stream.available();
         byte[] buffer = new byte[size];
         stream.read(buffer);
         stream.close();
         Charset charset = Charset.defaultCharset();
         content = new String(buffer, charset);
      } catch (IOException e) {
         Logger.error("JSON Parsing: JSON Parsing Exception");
      }

      return content;
   }

   public static final HashMap<String, String> toHashMap(JSONObject json) {
      // Round-trips through JSON text with Gson. The cast to HashMap is unchecked.
      Object parsed = gson.fromJson(json.toString(), new StringMapTypeToken().getType());
      return (HashMap<String, String>) parsed;
   }

   /**
    * A String is parsed directly. An ArrayList is serialized with Gson, with clazz as the element
    * type when given, then re-parsed through the String branch. Any other value gives an empty
    * array. A JSONException is rethrown unchecked.
    */
   public static final <T> JSONArray toJsonArray(T value, Class<?> clazz) {
      try {
         JSONArray array;
         if (value instanceof String) {
            array = new JSONArray((String) value);
         } else if (value instanceof ArrayList) {
            if (clazz != null) {
               Gson converter = gson;
               TypeToken<?> typeToken = TypeToken.getParameterized(ArrayList.class, clazz);
               String json = converter.toJson(value, typeToken.getType());
               // Mask 1 drops clazz. The recursion ends because the value is now a String.
               return toJsonArray$default(json, null, 1, null);
            }

            Type type = (new ArrayListTypeToken()).getType();
            String json = gson.toJson(value, type);
            return toJsonArray$default(json, null, 1, null);
         } else {
            array = new JSONArray();
         }

         return array;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A String is parsed and a Map is copied. Other values are serialized through Gson only when
    * clazz is given; otherwise the result is an empty object. Exceptions are rethrown unchecked.
    */
   public static final <T> JSONObject toJsonObject(T value, Class<T> clazz) {
      try {
         JSONObject result;
         if (value instanceof String) {
            result = new JSONObject((String) value);
         } else if (value instanceof Map) {
            result = new JSONObject((Map) value);
         } else if (clazz != null) {
            String json = gson.toJson(value, clazz);
            result = toJsonObject$default(json, null, 1, null);
         } else {
            result = new JSONObject();
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
