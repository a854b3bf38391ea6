/*
 * Callback for the cached airport list. It parses the delivered object's text as JSON, takes the
 * array under "array" and passes it, with the bound search's airport data, to
 * RecentSearchCardBinder.updateAirportData, which copies matching airport names into that data.
 */
package app.boarding;

import app.search.model.AirportData;
import app.search.model.SearchData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

/** Fills in the airport names of a recent search from the cached airport list. */
final class AirportListCallback extends Lambda implements Function1 {

  public final void handleAirports(Object it) {
    try {
      // A null delivery is ignored, and the airport data keeps its current names.
      if (it != null) {
        JSONArray jsonArray =
            CoreUtilsKt.toJsonObject(it.toString(), null, 1, null)
                .getJSONArray("array");
        AirportData airportData = this.search.getAirportData();
        Intrinsics.checkExpressionValueIsNotNull(jsonArray, "jsonArray");
        RecentSearchCardBinder.updateAirportData(airportData, jsonArray);
      }
    } catch (Throwable thrown) {
      // A JSONException from a missing "array" key or a malformed entry escapes unchecked instead
      // of being handled here.
      throw sneakyThrow(thrown);
    }
  }

  AirportListCallback(SearchData search) {
    super(1);
    this.search = search;
  }

  @Override
  public Object invoke(Object o) {
    handleAirports(o);
    return Unit.INSTANCE;
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  final SearchData search;
}
