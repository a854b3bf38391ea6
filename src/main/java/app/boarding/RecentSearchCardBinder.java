/*
 * Static helpers for recent-search cards. The bind methods copy one SearchData's legs, cabin,
 * passenger count, city codes and dates into a DHPRecentCard's views. formatDates,
 * localizeTripTypes and fetchAirports instead rewrite fields of the SearchData itself.
 * fetchAirports does this through AirportListCallback, which calls back into updateAirportData
 * with the cached airport list.
 */
package app.boarding;

import android.view.View;
import android.widget.TextView;

import app.resources.cache.ResourceCache;
import app.util.DateUtilsKt;
import app.util.StringUtilsKt;
import app.search.model.AirportData;
import app.search.model.CabinData;
import app.search.model.CalendarData;
import app.search.model.ItemList;
import app.search.model.MultiCityData;
import app.search.model.SearchData;
import app.search.model.TripTypeOption;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecentSearchCardBinder {

  /**
   * True only when the selected trip type code is "M" and at least one multi-city leg exists; an
   * "M" search with no legs counts as not multi-city.
   */
  public static final boolean isMultiCity(SearchData searchData) {
    Intrinsics.checkParameterIsNotNull(searchData, "$this$isMultiCity");
    return Intrinsics.areEqual(searchData.getTripTypes().getSelected().getCode(), "M") && !searchData.getMultiCityList().isEmpty();
  }

  /**
   * Shows only the first leg. The multi-city list must not be empty, or get(0) throws; a true
   * result from isMultiCity rules that out.
   */
  public static final void bindMultiCity(DHPRecentCard card, SearchData data) {
    Intrinsics.checkParameterIsNotNull(card, "$this$setMultiCityUI");
    Intrinsics.checkParameterIsNotNull(data, "data");
    MultiCityData firstCityData = data.getMultiCityList().get(0);
    card.getDhpSourceCityText().setText(firstCityData.getDepartureCode());
    card.getDhpDestinationCityText().setText(firstCityData.getArrivalCode());
    TextView dateText = card.getJourneyDateDetailsText();
    Date date = StringUtilsKt.toDate(firstCityData.getDateParamString(), "yyyyMMdd", Locale.getDefault());
    String dateLabel;
    // The leg's date string is parsed with the pattern yyyyMMdd; if parsing fails, dateLabel stays
    // null and null is what setText receives.
    if (date != null) {
      dateLabel = DateUtilsKt.formatDate(date, "EEE, d MMM");
    } else {
      dateLabel = null;
    }

    dateText.setText(dateLabel);
    // The badge counts the legs after the first: with three legs, "2" fills the localized
    // template, and a single leg hides the badge.
    if (data.getMultiCityList().size() > 1) {
      card.getCityCountView().setVisibility(View.VISIBLE);
      String value =
           StringUtilsKt.formatValues(
              ResourceCache.instance.getString("tx_merciapps_tripcard_multicity"),
              kotlin.collections.CollectionsKt.listOf(new String[] {String.valueOf(data.getMultiCityList().size() - 1)}));
      card.getCityCountView().setText(value);
    } else {
      card.getCityCountView().setVisibility(View.GONE);
    }

  }

  public static final void bindCabinClass(DHPRecentCard card, SearchData data) {
    Intrinsics.checkParameterIsNotNull(card, "$this$setRecentSearchCabinClass");
    Intrinsics.checkParameterIsNotNull(data, "data");
    CabinData cabinData = data.getCabinData();
    // When the appHideCabinClass setting reads as true, both the fare text and its separator are
    // hidden; otherwise the fare text receives the selected cabin's name.
    if (StringUtilsKt.toBoolean(ResourceCache.instance.getSetting("appHideCabinClass"))) {
      card.getFareFamilyText().setVisibility(View.GONE);
      card.getVerticalSeparator2().setVisibility(View.GONE);
    } else {
      card.getFareFamilyText().setText(cabinData.getSelectedCabin().getName());
    }

  }

  public static final void bindPaxCount(DHPRecentCard card, SearchData data) {
    Intrinsics.checkParameterIsNotNull(card, "$this$setRecentSearchPaxCount");
    Intrinsics.checkParameterIsNotNull(data, "data");
    TextView paxCountText = card.getPaxCount();
    // countPassengers gives the total, which is shown as a plain decimal string.
    paxCountText.setText(String.valueOf(data.getPaxData().countPassengers()));
  }

  /**
   * bindMultiCity writes these same two views from the first leg instead of from the airport data.
   */
  public static final void bindCityCodes(DHPRecentCard card, SearchData data) {
    Intrinsics.checkParameterIsNotNull(card, "$this$setRecentSearchSourceAndDestinationCityCodes");
    Intrinsics.checkParameterIsNotNull(data, "data");
    card.getDhpSourceCityText().setText(data.getAirportData().getDepCode());
    card.getDhpDestinationCityText().setText(data.getAirportData().getArrCode());
  }

  public static final void bindTravelDates(DHPRecentCard card, SearchData data) {
    Intrinsics.checkParameterIsNotNull(card, "$this$setRecentSearchTravelDates");
    Intrinsics.checkParameterIsNotNull(data, "data");

    Locale locale = Locale.getDefault();
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
    DateFormatter dateFormatter = new DateFormatter("EEE, d MMM", locale);
    CalendarData calendarData = data.getCalendarData();
    // Both the departure date and, below, the return date are formatted in the time zone held in
    // the second element of depTimePair.
    dateFormatter.setTimeZone(calendarData.getDepTimePair().getSecond());
    long depTime = calendarData.getDepTime();
    Date depDate = new Date(depTime);
    card.getJourneyDateDetailsText().setText(dateFormatter.format(depDate));
    // The range is shown only when arrDate is non-empty and the trip type is not "O"; an empty
    // arrDate or trip type "O" returns after the departure date alone.
    checkReturnDate: {
      String value = calendarData.getArrDate();
      if (value.length() > 0) {
        value = calendarData.getTripType();
        if (!Intrinsics.areEqual(value, "O")) {
          break checkReturnDate;
        }
      }

      return;
    }

    long arrTime = calendarData.getArrTime();
    Date arrDate = new Date(arrTime);
    TextView dateText = card.getJourneyDateDetailsText();
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    // The text becomes "<departure> - <return>", each part in the pattern EEE, d MMM, and replaces
    // the departure-only text set above.
    Object[] args = new Object[]{dateFormatter.format(depDate), " - ", dateFormatter.format(arrDate)};
    String format = "%s%s%s";
    String range = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkExpressionValueIsNotNull(range, "java.lang.String.format(format, *args)");
    dateText.setText(range);
  }

  /**
   * Splits the arrival and departure times into day-name, two-digit-day, short-month and
   * four-digit-year strings and stores them on the CalendarData. Names follow the default locale.
   */
  public static final void formatDates(SearchData data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    String dateFormat = "dd";
    SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
    String monthFormat = "MMM";
    SimpleDateFormat monthFormatter = new SimpleDateFormat(monthFormat, Locale.getDefault());
    String yearFormat = "yyyy";
    SimpleDateFormat yearFormatter = new SimpleDateFormat(yearFormat, Locale.getDefault());
    String dayFormat = "EEEE";
    SimpleDateFormat dayFormatter = new SimpleDateFormat(dayFormat, Locale.getDefault());
    CalendarData calendarData = data.getCalendarData();
    // The zone comes from the second element of depTimePair and is applied to all four formatters,
    // so the arrival fields also use the departure's zone.
    TimeZone timeZone = TimeZone.getTimeZone(calendarData.getDepTimePair().getSecond());
    dayFormatter.setTimeZone(timeZone);
    dateFormatter.setTimeZone(timeZone);
    monthFormatter.setTimeZone(timeZone);
    yearFormatter.setTimeZone(timeZone);
    // DateFormat.format takes a Long as epoch milliseconds; the pattern EEEE gives the full
    // weekday name.
    calendarData.setArrDay(dayFormatter.format(Long.valueOf(calendarData.getArrTime())).toString());
    calendarData.setDepDay(dayFormatter.format(Long.valueOf(calendarData.getDepTime())).toString());
    // With the pattern dd, day 5 of a month becomes "05". Setting arrDate here also makes it
    // non-empty, which bindTravelDates checks before showing a range.
    String depArrTime = dateFormatter.format(Long.valueOf(calendarData.getArrTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "dateFormatter.format(arrTime)");
    calendarData.setArrDate(depArrTime);
    depArrTime = dateFormatter.format(Long.valueOf(calendarData.getDepTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "dateFormatter.format(depTime)");
    calendarData.setDepDate(depArrTime);
    depArrTime = monthFormatter.format(Long.valueOf(calendarData.getArrTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "monthFormatter.format(arrTime)");
    calendarData.setArrMonth(depArrTime);
    depArrTime = monthFormatter.format(Long.valueOf(calendarData.getDepTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "monthFormatter.format(depTime)");
    calendarData.setDepMonth(depArrTime);
    depArrTime = yearFormatter.format(Long.valueOf(calendarData.getArrTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "yearFormatter.format(arrTime)");
    calendarData.setArrYear(depArrTime);
    depArrTime = yearFormatter.format(Long.valueOf(calendarData.getDepTime()));
    Intrinsics.checkExpressionValueIsNotNull(depArrTime, "yearFormatter.format(depTime)");
    calendarData.setDepYear(depArrTime);
  }

  /**
   * Relies on item order: index 0 gets the round-trip title and index 1 the one-way title. A list
   * with fewer than two items is left untouched.
   */
  public static final void localizeTripTypes(SearchData data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    ItemList tripTypes = data.getTripTypes();
    if (tripTypes.getItems().size() > 1) {
      tripTypes.getItems().get(0).setTitle(ResourceCache.instance.getString("tx_merci_text_tt_round_trip"));
      tripTypes.getItems().get(1).setTitle(ResourceCache.instance.getString("tx_merci_text_tt_one_way"));
      // A third item is retitled only when it exists and the siteAllowMulticity setting is true;
      // otherwise its title stays as it was.
      if ((tripTypes.getItems().size() > 2) && (StringUtilsKt.toBoolean(ResourceCache.instance.getSetting("siteAllowMulticity")))) {
        // multi city tab present
        tripTypes.getItems().get(2).setTitle(ResourceCache.instance.getString(
            "tx_merci_multiCity"));
      }
    }

  }

  public static final void fetchAirports(SearchData data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // The callback is bound to this SearchData, so the names it finds land in this search's
    // AirportData.
    ResourceCache.instance.fetchResource("airportList", new AirportListCallback(data));
  }

  /**
   * Scans every entry. An entry whose code equals the arrival code sets arrDesc from its name, and
   * one equal to the departure code sets depDesc; for example, an entry with code "AAA" and name
   * "Alpha" that matches the departure gives depDesc "Alpha". Later matches overwrite earlier
   * ones, codes with no entry keep their old description, and an entry lacking "code" or "name"
   * throws JSONException to the caller.
   */
  public static final void updateAirportData(AirportData airportData, JSONArray jsonArray) throws JSONException {
    Intrinsics.checkParameterIsNotNull(airportData, "$this$updatingAirportData");
    Intrinsics.checkParameterIsNotNull(jsonArray, "jsonArray");
    int index = 0;

    for (int length = jsonArray.length(); index < length; ++index) {
      JSONObject getRouteRestrictionJsonObject = jsonArray.getJSONObject(index);
      if (Intrinsics.areEqual(getRouteRestrictionJsonObject.getString("code"), airportData.getArrCode())) {
        String arrValue = getRouteRestrictionJsonObject.getString("code");
        Intrinsics.checkExpressionValueIsNotNull(arrValue, "getRouteRestrictionJsonObject.getString(\"code\")");
        // Writes back the same string the code was just found equal to, so the code itself does
        // not change.
        airportData.setArrCode(arrValue);
        arrValue = getRouteRestrictionJsonObject.getString("name");
        Intrinsics.checkExpressionValueIsNotNull(arrValue, "getRouteRestrictionJsonObject.getString(\"name\")");
        airportData.setArrDesc(arrValue);
      }

      if (Intrinsics.areEqual(getRouteRestrictionJsonObject.getString("code"), airportData.getDepCode())) {
        String depValue = getRouteRestrictionJsonObject.getString("code");
        Intrinsics.checkExpressionValueIsNotNull(depValue, "getRouteRestrictionJsonObject.getString(\"code\")");
        airportData.setDepCode(depValue);
        depValue = getRouteRestrictionJsonObject.getString("name");
        Intrinsics.checkExpressionValueIsNotNull(depValue, "getRouteRestrictionJsonObject.getString(\"name\")");
        airportData.setDepDesc(depValue);
      }
    }

  }
}
