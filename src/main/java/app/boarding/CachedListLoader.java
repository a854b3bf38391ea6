/*
 * Function0 that parses the string held in cacheKey as JSON text into an ArrayList of FlightID,
 * using the shared Gson instance; the string is not used to look anything up.
 */
package app.boarding;

import app.checkin.model.FlightID;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CachedListLoader extends Lambda<ArrayList<FlightID>> implements Function0<ArrayList<FlightID>> {

  @Override
  public final ArrayList<FlightID> invoke() {
    // ItemListTypeToken keeps the FlightID element type at runtime, so Gson builds FlightID
    // objects rather than generic maps.
    return
        (ArrayList)
            CoreUtilsKt.getGson()
                .fromJson(
                    cacheKey,
                    (new ItemListTypeToken()).getType());
  }

  CachedListLoader(String cacheKey) {
    super(0);
    this.cacheKey = cacheKey;
  }

  final String cacheKey;
}
