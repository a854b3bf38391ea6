/*
 * Node in an org.rekotlinrouter route tree. Push and pop requests for child segments go to Router:
 * pushes create the child from the stored Context, and pops are logged and then handed to
 * Router.handleBack.
 */
package com.dalrotia.mercimdp.navigation;

import android.content.Context;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlinrouter.Routable;
import timber.log.Timber;

/**
 * push returns what Router.createRoute builds for the stored context. pop passes a message to
 * Timber.d, then calls Router.handleBack.
 */
public final class HotelRouteNavigator implements Routable {
   /**
    * Stored once by the constructor and reused for each child route created here.
    */
   private final Context context;

   @Override
   public Routable changeRouteSegment(String from, String to, boolean animated, Function0<Unit> completionHandler) {
      Intrinsics.checkParameterIsNotNull(from, "from");
      Intrinsics.checkParameterIsNotNull(to, "to");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      throw new NotImplementedError("An operation is not implemented: not implemented");
   }

   @Override
   public Routable pushRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      // Both checks throw on null before a Router is made, so no half-built route results.
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      // Each push builds a new Router, and the child Routable it returns stands for this segment.
      return (new Router()).createRoute(this.context, routeElementIdentifier);
   }

   @Override
   public void popRouteSegment(String routeElementIdentifier, boolean animated, Function0<Unit> completionHandler) {
      Intrinsics.checkParameterIsNotNull(routeElementIdentifier, "routeElementIdentifier");
      Intrinsics.checkParameterIsNotNull(completionHandler, "completionHandler");
      // Example: popping "hotels" writes "Popping hotels" to the debug log before handleBack runs.
      Timber.d("Popping " + routeElementIdentifier, new Object[0]);
      (new Router()).handleBack(routeElementIdentifier);
   }

   public HotelRouteNavigator(Context context) {
      // A null context fails here rather than later inside createRoute.
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
   }
}
