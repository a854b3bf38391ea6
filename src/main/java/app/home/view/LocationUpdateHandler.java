/*
 * Location callback that stores the last location of each LocationResult on the owning
 * HomeFragment and then passes it to the fragment's geocodeLocation.
 */
package app.home.view;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationUpdateHandler extends Lambda implements Function1 {

  @Override
  public Object invoke(Object o) {
    handleLocationResult((LocationResult) o);
    return Unit.INSTANCE;
  }

  public final void handleLocationResult(LocationResult it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    Location location = it.getLastLocation();
    // A null last location throws here, so neither the stored location nor geocodeLocation is
    // reached.
    Intrinsics.checkExpressionValueIsNotNull(location, "it.lastLocation");
    this.owner.setLocation(location);
    HomeFragment fragment = this.owner;
    // geocodeLocation receives the value just stored, read back through getLocation.
    fragment.geocodeLocation(fragment.getLocation());
  }

  LocationUpdateHandler(HomeFragment owner) {
    super(1);
    this.owner = owner;
  }

  final HomeFragment owner;
}
